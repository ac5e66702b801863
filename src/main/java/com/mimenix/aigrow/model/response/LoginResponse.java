/*
 * Carries the login answer as strings, the ratings and the greenhouse count included, on top of
 * the shared error fields.
 */
package com.mimenix.aigrow.model.response;

/**
 * Session values answered by a successful login; the login observer stores each in preferences.
 */
public class LoginResponse extends BaseResponse {
    /**
     * The field names match the JSON keys the Gson converter fills, so renaming one leaves its
     * getter returning null.
     */
    private String loginID;
    private String token;
    private String userName;
    private String userID;
    private String userRole;
    private String buyer_rating;
    private String seller_rating;
    private String noOfGreenhouses;

    public String getLoginID() {
        return loginID;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getBuyer_rating() {
        return buyer_rating;
    }

    public String getSeller_rating() {
        return seller_rating;
    }

    public String getNoOfGreenhouses() {
        return noOfGreenhouses;
    }
}
