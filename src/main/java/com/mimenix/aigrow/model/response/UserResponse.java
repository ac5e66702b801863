package com.mimenix.aigrow.model.response;

/**
 * One user's details; profile_pic_url is null when the user has no picture.
 */
public class UserResponse extends BaseResponse {
    /**
     * Names follow the answer's JSON keys. Any field the answer leaves out is null here.
     */
    private String profile_pic_url;
    private String email;
    private String mobile;
    private String address;

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
