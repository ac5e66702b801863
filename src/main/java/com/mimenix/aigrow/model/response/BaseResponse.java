package com.mimenix.aigrow.model.response;

/**
 * Fields every server answer carries. Any non-null errorMessage, or an errorCode above 0, means the
 * call failed; message holds call-specific text such as "true" for a name that is taken.
 */
public class BaseResponse {
    private boolean success;
    /**
     * A field missing from the answer keeps its Java default, so errorCode reads 0 and success
     * reads false. Each presenter call tests one or the other.
     */
    private int errorCode;
    private String errorMessage;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return message;
    }
}
