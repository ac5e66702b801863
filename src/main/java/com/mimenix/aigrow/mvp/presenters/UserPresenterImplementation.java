/*
 * Sends account requests to the user service and turns each response into a UserView callback.
 * Every public method calls a private helper that builds an RxJava chain, subscribes a matching
 * observer on the background scheduler with delivery on the main scheduler, and stores the result
 * in the inherited disposable field. The methods share state through the inherited preferences
 * store: a successful login writes the login id, token, user id and profile values that later
 * requests read back, and account creation overwrites the user id. attachView must have been given
 * a UserView before any response arrives, because the observers call mUserView without checking
 * it.
 */
package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;

import com.mimenix.aigrow.domain.UserService;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;
import com.mimenix.aigrow.mvp.views.UserView;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.observers.DisposableObserver;

public class UserPresenterImplementation extends BasePresenter implements UserPresenter {

    /**
     * Typed alias of the inherited mView, set only by attachView.
     */
    private UserView mUserView;

    /**
     * Accepts only a UserService, which getService later casts back from the inherited mService.
     */
    public UserPresenterImplementation(Activity context, UserService service, IScheduler scheduler) {

        super(context, service, scheduler);

    }

    @Override
    public void attachView(View view) {

        if (view instanceof UserView) {

            this.mView = this.mUserView = ((UserView) view);

        }

    }

    @Override
    public void doLogin(String LOGIN, String PASSWORD, String DEVICETYPE, String DEVICETOKEN) {

        // Replaces whatever disposable held from an earlier request, with this observer or with
        // null if the request could not be built.
        disposable = doLoginObservable(LOGIN, PASSWORD, DEVICETYPE, DEVICETOKEN);

    }

    private DisposableObserver<LoginResponse> doLoginObservable(String login, String Password, String deviceType, String deviceToken) {

        try {

            // String.valueOf turns a null login, password or device token into the text "null"
            // before sending, while a null deviceType is passed on unchanged. Any exception while
            // building the chain is dropped and the helper returns null.
            return getService().doLoginService(String.valueOf(login), String.valueOf(Password), deviceType, String.valueOf(deviceToken))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doLoginObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<LoginResponse> doLoginObserver() {

        return new DisposableObserver<LoginResponse>() {

            @Override
            public void onError(Throwable e) {
                // Transport or parsing failures are reported under the LOGIN tag with a fixed
                // message.
                mUserView.showErrorMessage("LOGIN", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onNext(LoginResponse baseResponse) {

                // A null response shows nothing. A non-null error message counts as failure,
                // whatever else the response holds.
                if (baseResponse != null) {

                    if (baseResponse.getErrorMessage() != null) {

                        mUserView.showMessage(baseResponse.getErrorMessage());

                    } else {

                        // Each value is written in its own edit. The loginID, token and userID
                        // saved here are what logout, device registration, profile and
                        // notification requests read later, and they send empty strings for any
                        // key that was never saved.
                        preferences.edit().putString("loginID", baseResponse.getLoginID()).apply();
                        preferences.edit().putString("token", baseResponse.getToken()).apply();
                        preferences.edit().putString("userName", baseResponse.getUserName()).apply();
                        preferences.edit().putString("userID", baseResponse.getUserID()).apply();
                        preferences.edit().putString("roleID", baseResponse.getUserRole()).apply();
                        preferences.edit().putString("buyerRating",baseResponse.getBuyer_rating()).apply();
                        preferences.edit().putString("sellerRating",baseResponse.getSeller_rating()).apply();
                        preferences.edit().putString("noOfGreenHouses",baseResponse.getNoOfGreenhouses()).apply();
                        // The view learns of the login only after all eight values have been
                        // written.
                        mUserView.showLoginResponse(baseResponse);

                    }

                }

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void doCheckEmail(String roleID, String email) {
        disposable = doCheckEmailObservable(roleID, email);
    }

    private DisposableObserver<BaseResponse> doCheckEmailObservable(String roleID, String email) {

        try {

            return getService().doCheckEmail(String.valueOf(roleID), email.toUpperCase())
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doCheckEmailObserver());
        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<BaseResponse> doCheckEmailObserver() {

        return new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {

                // Only a positive error code counts as failure; a zero or negative code, and also
                // a null response, go to showCheckEmailResponse, the null response as null.
                if (baseResponse != null && baseResponse.getErrorCode() > 0) {

                    mUserView.showMessage(baseResponse.getErrorMessage());

                } else {

                    mUserView.showCheckEmailResponse(baseResponse);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Transport failures use the CHECK_EMAIL tag with a fixed message, while
                // server-side rejections above show the server's own text.
                mUserView.showErrorMessage("CHECK_EMAIL", "Error", "Something went wrong. Please try again");
            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void doCheckUsername(String username) {
        // The username is checked independently of any role, unlike the email check.
        disposable = doCheckUsernameObservable(username);
    }

    private DisposableObserver<BaseResponse> doCheckUsernameObservable(String username) {

        try {

            return getService().doCheckUsername(String.valueOf(username))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doCheckUsernameObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<BaseResponse> doCheckUsernameObserver() {

        return new DisposableObserver<BaseResponse>() {

            @Override
            public void onNext(BaseResponse baseResponse) {

                // Same rule as the email check: a positive error code shows the message, and
                // everything else goes to showCheckUsernameResponse.
                if (baseResponse != null && baseResponse.getErrorCode() > 0) {

                    mUserView.showMessage(baseResponse.getErrorMessage());

                } else {

                    mUserView.showCheckUsernameResponse(baseResponse);

                }

            }

            @Override
            public void onError(Throwable e) {

                mUserView.showErrorMessage("CHECK_USER", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void doCreateAccount(String name, String email, String phone, String street, String city, String state, String Country, String zipCod, String dob, String password, String loginName, String roleID, String deviceType, String token,String referral) {
        // Forwards the fifteen fields to the helper in declaration order.
        disposable = doCreateAccountObservable(name,email,phone,street,city,state,Country,zipCod,dob,password,loginName,roleID,deviceType,token,referral);
    }

    /**
     * Registers a device token against the user id, login id and token already stored by login.
     */
    public void doAddDeviceByUserId(String deviceToken){
        disposable = doAddDeviceObservable(deviceToken);
    }

    private DisposableObserver<BaseResponse> doAddDeviceObservable(String deviceToken) {

        try {

            // Service argument order is stored user id, device token, stored login id, stored
            // token.
            return getService().doAddDeviceByUserId(preferences.getString("userID",""),deviceToken,preferences.getString("loginID",""),preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doAddDeviceObserver());
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }

        return null;

    }

    private DisposableObserver<BaseResponse> doAddDeviceObserver() {

        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {

                // Both this branch and onError report under the RESEND_PIN tag; a positive code
                // shows the server's message instead of the fixed one.
                if (baseResponse != null && baseResponse.getErrorCode() > 0) {

                    mUserView.showErrorMessage("RESEND_PIN", "Error", baseResponse.getErrorMessage());

                } else {

                    mUserView.showAddDeviceResponse(baseResponse);
                }

            }

            @Override
            public void onError(Throwable e) {
                mUserView.showErrorMessage("RESEND_PIN", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    private DisposableObserver<BaseResponse> doCreateAccountObservable(String name,String email,String phone,String street,String city,String state,String country,String zipCode,
                                                                       String dob,String password,String userName,String roleID,String deviceType,String deviceToken,String referralCode) {

        try {

            // Every account field except deviceType, deviceToken and referralCode goes through
            // String.valueOf, so a null among those fields is sent as "null".
            return getService().doCreateAccountService(String.valueOf(name),String.valueOf(email),String.valueOf(phone),String.valueOf(street),String.valueOf(city),
                    String.valueOf(state),String.valueOf(country),String.valueOf(zipCode),String.valueOf(dob),String.valueOf(password),String.valueOf(userName),String.valueOf(roleID),deviceType,deviceToken,referralCode)
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doCreateAccountObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<BaseResponse> doCreateAccountObserver() {

        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {

                // An error message means failure. Otherwise a non-null message is taken as the new
                // user id: with a message of "42", userID becomes "42" and only then is
                // showCreateAccountResponse called. If both are null, nothing is shown.
                if (baseResponse != null && baseResponse.getErrorMessage() != null) {

                    mUserView.showMessage(baseResponse.getErrorMessage());

                } else if(baseResponse.getMessage()!=null){

                    preferences.edit().putString("userID",baseResponse.getMessage()).apply();

                    mUserView.showCreateAccountResponse(baseResponse);

                }

            }

            @Override
            public void onError(Throwable e) {
                mUserView.showErrorMessage("CREATE_ACCOUNT", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void doGetUserRoles() {
        disposable = doGetUserRolesObservable();
    }

    private DisposableObserver<UserRolesResponce> doGetUserRolesObservable() {

        try {

            // Only the stored token is sent, so before any login it goes out as an empty string.
            return getService().doGetUserRolesService(preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doGetUserRolesObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<UserRolesResponce> doGetUserRolesObserver() {

        return new DisposableObserver<UserRolesResponce>() {
            @Override
            public void onNext(UserRolesResponce responce) {

                // Roles reach the view only when errorMessage and message are both null; a
                // response carrying only a message is dropped without any callback.
                if (responce != null && responce.getErrorMessage() != null) {

                    mUserView.showMessage(responce.getErrorMessage());

                } else if(responce.getMessage()==null){

                    mUserView.doGetUserRolesResponse(responce);

                }

            }

            @Override
            public void onError(Throwable e) {
                // Reported under the CREATE_ACCOUNT tag, the same tag the account creation
                // observer uses.
                mUserView.showErrorMessage("CREATE_ACCOUNT", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void getUserDetails() {
        disposable = getUserDetailsObservable();
    }

    private DisposableObserver<UserResponse> getUserDetailsObservable() {

        try {

            // Fetches the logged-in user's own details by the stored user id and token.
            return getService().getUserDetailsService(preferences.getString("userID",""),preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getUserDetailsObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<UserResponse> getUserDetailsObserver() {

        return new DisposableObserver<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {

                // Same filter as the roles lookup: an error message is shown, a null message
                // delivers the details, and a response with only a message produces no callback.
                if (response != null && response.getErrorMessage() != null) {

                    mUserView.showMessage(response.getErrorMessage());

                } else if(response.getMessage()==null){

                    mUserView.getUserDetailsResponse(response);

                }

            }

            @Override
            public void onError(Throwable e) {
                mUserView.showErrorMessage("GET_USER_DETAILS", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void getUserDetailsById(String userId) {
        disposable = getUserDetailsByIdObservable(userId);
    }

    private DisposableObserver<UserResponse> getUserDetailsByIdObservable(String userId) {

        try {

            // Fetches any user by the given id, still authorised by the stored token.
            return getService().getUserDetailsByIdService(userId,preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getUserDetailsByIdObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<UserResponse> getUserDetailsByIdObserver() {

        return new DisposableObserver<UserResponse>() {
            @Override
            public void onNext(UserResponse response) {

                if (response != null && response.getErrorMessage() != null) {

                    mUserView.showMessage(response.getErrorMessage());

                } else if(response.getMessage()==null){

                    // Goes to getUserDetailsByIDResponse rather than getUserDetailsResponse, while
                    // onError reuses the GET_USER_DETAILS tag of the own-details lookup.
                    mUserView.getUserDetailsByIDResponse(response);

                }

            }

            @Override
            public void onError(Throwable e) {
                mUserView.showErrorMessage("GET_USER_DETAILS", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void getNotificationTypes() {
        disposable = getNotificationTypesObservable();
    }

    private DisposableObserver<NotificationsResponse> getNotificationTypesObservable() {

        try {

            // Sends the stored user id and token; the notification types come back for that user.
            return getService().getNotificationTypes(preferences.getString("userID",""),preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getNotificationTypesObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<NotificationsResponse> getNotificationTypesObserver() {

        return new DisposableObserver<NotificationsResponse>() {
            @Override
            public void onNext(NotificationsResponse response) {

                // Failure is judged here by a positive error code, not by a non-null error message
                // as in the profile lookups.
                if (response.getErrorCode()>0) {

                    mUserView.showMessage(response.getErrorMessage());

                } else {

                    mUserView.getNotificationTypesResponse(response);

                }

            }

            @Override
            public void onError(Throwable e) {
                // The notification requests reuse the GET_USER_DETAILS tag for transport failures.
                mUserView.showErrorMessage("GET_USER_DETAILS", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void performChanageNotificationMethod(String type,String method , String status) {
        disposable = performChanageNotificationMethodObservable(type,method,status);
    }

    private DisposableObserver<NotificationsResponse> performChanageNotificationMethodObservable(String type,String method,String status) {

        try {

            // Service argument order is stored user id, type, method, status, stored token.
            return getService().performChangeNotificationMethod(preferences.getString("userID",""),type,method,status,preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performChanageNotificationMethodObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<NotificationsResponse> performChanageNotificationMethodObserver() {

        return new DisposableObserver<NotificationsResponse>() {
            @Override
            public void onNext(NotificationsResponse response) {

                // A positive error code shows the server's message; a zero or negative code passes
                // the response to getNotificationMethodChangeResponse.
                if (response.getErrorCode()>0) {

                    mUserView.showMessage(response.getErrorMessage());

                } else {

                    mUserView.getNotificationMethodChangeResponse(response);

                }

            }

            @Override
            public void onError(Throwable e) {
                mUserView.showErrorMessage("GET_USER_DETAILS", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    @Override
    public void doLogOut() {
        disposable = doLogOutObservable();
    }

    private DisposableObserver<BaseResponse> doLogOutObservable() {

        try {

            // The session to end is identified by the stored login id and token, not by the user
            // id.
            return getService().doLogOut(preferences.getString("loginID",""),preferences.getString("token",""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doLogOutObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<BaseResponse> doLogOutObserver() {

        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {

                // Any non-zero code, negative included, counts as failure, and the text shown
                // comes from getMessage rather than getErrorMessage.
                if (response.getErrorCode()!=0) {

                    mUserView.showErrorMessage("LOG_OUT", "Error", response.getMessage());

                } else {

                    // The stored login values are not cleared here, so they stay in preferences
                    // after a successful logout.
                    mUserView.showLogOutResponse(response);

                }

            }

            @Override
            public void onError(Throwable e) {
                mUserView.showErrorMessage("LOG_OUT", "Error", "Something went wrong. Please try again");

            }

            @Override
            public void onComplete() {

            }
        };

    }

    /**
     * Casts the inherited mService back to the UserService type that the constructor accepts.
     */
    private UserService getService() {
        return ((UserService) mService);
    }
}
