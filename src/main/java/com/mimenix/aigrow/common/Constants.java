/*
 * Shared app-wide constants: service and page URLs, a default email value, role and tag strings,
 * user-facing error text, port strings and two socket timing values. Interface fields are
 * implicitly public static final, so classes read them by name or inherit them by implementing the
 * interface.
 */
package com.mimenix.aigrow.common;

public interface Constants {
    String BASE_URL = "https://portal.cropsite.example:12000/";
    String IDENTITY_SERVER_BASE_URL = "https://portal.cropsite.example:8090/";

    String IMAGE_BASE_URL = "https://s3-us-west-2.amazonaws.com/sample-bucket/test-images/";
    String EMAIL_ID = "user@mail.example";
    String REPORT_EMAIL = "REPORT";
    String USER_ROLE = "HOME_USER";
    String EMPTY_STRING = "";
    String SOME_WRONG = "Something went wrong. Please try again";
    String IDENTITY = "IDENTITY";
    String IDENTITYRES = "IDENTITYRES";
    String ERROR = "Error";
    String DATA_PORT="3002";
    String IDENTITY_PORT="3002";
    String HELP_URL="https://cropsite.example/";
    String QRCODEURL="https://cropsite.example/search/device?";
    long SOCKET_TIME_OUT = 5000L;
    int SOCKET_SCAN_TIME_OUT = 60;
    String CROP_SEARCH_URL = "https://cropsite.example/";
    String AIGROW_SHOP_URL = "https://cropsite.example/";
}
