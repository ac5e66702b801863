/*
 * Adds no fields or methods, so it only gives BaseResponse a distinct subclass type.
 */
package com.mimenix.aigrow.model.response;

public class NotificationResponse extends BaseResponse {

}
