/*
 * Implements UserService by forwarding each call to the matching endpoint of the REST API returned
 * by aiGrowService.getApi(). It adds observeOn with the Android main-thread scheduler, so results
 * and errors reach subscribers on the UI thread. Nothing here caches, validates or maps responses;
 * the stored AiGrowService is the only state, and getApi() is read again on each call. Several
 * overrides name their parameters differently from UserService, but Java binds them by position,
 * so the interface's order decides what each value is.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A <code>Service</code> represents a set of computational methods that can execute business logic,
 * A service is where the investigator expresses the tasks a system should perform by combining domain objects.
 */

public class UserServiceImplementation implements UserService {
    /**
     * Set once by the constructor; a null value makes every method here throw
     * NullPointerException.
     */
    private AiGrowService aiGrowService;

    public UserServiceImplementation(AiGrowService aiGrowService) {
        this.aiGrowService = aiGrowService;
    }

    /**
     * The interface declares these two positions as deviceId then deviceToken; here they are named
     * deviceToken and deviceType, and both go to doLoginAPI in the same positions.
     */
    @Override
    public Observable<LoginResponse> doLoginService(String username, String password, String deviceToken, String deviceType) {
        return aiGrowService.getApi().doLoginAPI(username, password, deviceToken, deviceType)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doCheckUsername(String username) {
        return aiGrowService.getApi().doCheckUsername(username)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doCheckEmail(String email, String role) {
        return aiGrowService.getApi().doCheckEmail(email, role)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doCreateAccountService(String firstName, String lastName, String userName, String password, String email, String phone, String address, String city, String country, String zipCode, String state, String role, String dob, String referralCode, String questionID) {
        // Arguments are reordered into the API's sequence, which starts with userName, password,
        // dob, phone. All fifteen are Strings, so a misplaced one still compiles; check the API's
        // parameter list before editing either side.
        return aiGrowService.getApi().doCreateAccountAPI(userName, password, dob, phone, address, city, email, zipCode, state, lastName, firstName, role, country, referralCode, questionID)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserResponse> getUserDetailsService(String userId, String token) {
        return aiGrowService.getApi().getUserDetails(userId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserResponse> getUserDetailsByIdService(String id, String role) {
        return aiGrowService.getApi().getUserDetailsByID(id, role)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The second value, declared as token in UserService, is named userRole here and forwarded as
     * the second API argument.
     */
    @Override
    public Observable<NotificationsResponse> getNotificationTypes(String userId, String userRole) {
        return aiGrowService.getApi().getNotificationTypes(userId, userRole)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<NotificationsResponse> performChangeNotificationMethod(String userId, String userRole, String notificationType, String method, String status) {
        return aiGrowService.getApi().performChangeNotificationMethod(userId, userRole, notificationType, method, status)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserRolesResponce> doGetUserRolesService(String userId) {
        return aiGrowService.getApi().doGetUserRoles(userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * By position, the interface's deviceToken, deviceId and deviceType arrive here as deviceType,
     * deviceToken and userRole, and are forwarded in that same order.
     */
    @Override
    public Observable<BaseResponse> doAddDeviceByUserId(String userId, String deviceType, String deviceToken, String userRole) {
        return aiGrowService.getApi().doAddDeviceByUserId(userId, deviceType, deviceToken, userRole)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doLogOut(String userId, String token) {
        return aiGrowService.getApi().doLogOut(userId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
