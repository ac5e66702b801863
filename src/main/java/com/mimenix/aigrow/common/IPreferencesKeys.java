package com.mimenix.aigrow.common;

/**
 * Key strings, each naming a stored user value such as IDs, the access token, email, role,
 * password, push settings, ratings and greenhouse count.
 */
public interface IPreferencesKeys {
    String USER_ID = "userID";
    String LOGIN_ID = "loginID";
    String ACCESS_TOKEN = "token";
    String USER_NAME = "userName";
    String EMAIL = "email";
    String USER_ROLE = "roleID";
    String PASSWORD = "password";
    String PUSH_USER_ID = "pushUserID";
    String NOTIFICATION_TYPE = "notificationType";
    String SELLER_RATING="sellerRating";
    String BUYER_RATING="buyerRating";
    String PUSH_TOKEN="pushToken";
    String NO_OF_GREEN_HOUSES="noOfGreenHouses";
}
