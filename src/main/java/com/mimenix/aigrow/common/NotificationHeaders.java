package com.mimenix.aigrow.common;

/**
 * Upper-case title strings for order, offer and cancellation notifications, read by constant name
 * as implicitly public static final fields.
 */
public interface NotificationHeaders {
    String order_placed = "ORDER PLACED";
    String order_accepted = "SELLER ACCEPTED YOUR ORDER";
    String offer_accepted = "BUYER ACCEPTED THE OFFER";
    String offer_canceled = "BUYER CANCELLED THE OFFER";
    String order_canceled = "SELLER DOES NOT ACCEPTED YOUR ORDER";
    String order_completed = "ORDER COMPLETED";
    String offer_recieved = "OFFER RECEIVED";
    String cancellation_request = "CANCELLATION REQUEST";
}
