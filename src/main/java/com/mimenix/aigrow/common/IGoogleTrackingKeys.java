package com.mimenix.aigrow.common;

/**
 * Three string identifiers, one each for login, account creation and chat tracking.
 */
public interface IGoogleTrackingKeys {
    String LOGIN_ID = "GOOGLE_TRACKING_ANDROID_LOGIN";
    String CREATE_ACCOUNT_ID = "GOOGLE_TRACKING_ANDROID_CREATE_ACCOUNT";
    String CHAT_ID = "GOOGLE_TRACKING_ANDROID_CHAT";

}
