/*
 * Callbacks a presenter uses to report account replies to the screen: login, sign-up, logout, user
 * details, device registration, role lists, username and email checks, and notification settings.
 */
package com.mimenix.aigrow.mvp.views;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;

public interface UserView extends View {
    void showLoginResponse(LoginResponse response);

    void showCreateAccountResponse(BaseResponse response);

    void showLogOutResponse(BaseResponse response);

    /**
     * Both user-detail callbacks take a UserResponse; the second answers a lookup by id.
     */
    void getUserDetailsResponse(UserResponse response);

    void getUserDetailsByIDResponse(UserResponse response);

    void showAddDeviceResponse(BaseResponse response);

    void doGetUserRolesResponse(UserRolesResponce responce);

    void showCheckUsernameResponse(BaseResponse response);

    void showCheckEmailResponse(BaseResponse response);

    void getNotificationMethodChangeResponse(NotificationsResponse response);

    void getNotificationTypesResponse(NotificationsResponse response);
}
