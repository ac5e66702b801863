/*
 * Declares the account operations the app relies on: login and logout, username and email checks,
 * account creation, user detail lookups, notification settings, role lookup and device
 * registration. Each method returns an RxJava Observable of a response model, so callers subscribe
 * to get the result rather than receiving it directly. All parameters are Strings, including
 * dates, ids and statuses. Callers must therefore format values themselves, and the compiler
 * cannot catch an argument passed in the wrong position.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;

import io.reactivex.Observable;

public interface UserService extends Service {
    Observable<UserResponse> getUserDetailsService(String userId, String token);

    Observable<UserResponse> getUserDetailsByIdService(String id, String role);

    Observable<LoginResponse> doLoginService(String username, String password, String deviceId, String deviceToken);

    Observable<BaseResponse> doLogOut(String farmerId, String token);

    Observable<BaseResponse> doCheckUsername(String username);

    Observable<BaseResponse> doCheckEmail(String email, String role);

    Observable<BaseResponse> doCreateAccountService(String firstName, String lastName, String userName, String password, String email, String phone, String address,
                                                    String city, String country, String zipCode, String state, String role, String dob, String referralCode, String questionID);

    Observable<NotificationsResponse> getNotificationTypes(String userId, String token);

    Observable<NotificationsResponse> performChangeNotificationMethod(String userId, String token, String notificationType, String method, String status);

    Observable<UserRolesResponce> doGetUserRolesService(String userId);

    Observable<BaseResponse> doAddDeviceByUserId(String userId, String deviceToken, String deviceId, String deviceType);
}
