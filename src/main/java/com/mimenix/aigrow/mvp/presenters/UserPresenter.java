/*
 * Lists the account operations a user screen can request: login, email and username checks,
 * account creation, device registration, profile and notification-setting lookups, and logout.
 */
package com.mimenix.aigrow.mvp.presenters;

public interface UserPresenter extends Presenter {

    void doLogin(String username, String password, String deviceType, String deviceToken);
    void doGetUserRoles();
    void doCheckEmail(String roleId,String email);
    void doCheckUsername(String username);
    /**
     * Fifteen string arguments in a fixed order, which the implementation forwards in the same
     * order.
     */
    void doCreateAccount(String name,String email,String phone,String street,String city,String state,String Country,String zipCod,
                         String dob,String password,String loginName,String roleID,String deviceType,String token,String referral);
    void doAddDeviceByUserId(String deviceToken);

    void getUserDetails();
    void getUserDetailsById(String userId);
    void getNotificationTypes();
    void performChanageNotificationMethod(String userID,String deviceType,String status);
    void doLogOut();
}
