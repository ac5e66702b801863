package com.mimenix.aigrow.common;

/**
 * Body text strings for order, offer and cancellation notifications.
 */
public interface NotificationMessages {
    String placed_a_order = "Placed a order";
    String accepted_a_order = "Accepted your order";
    String canceled_a_order = "Does not accepted your order";
    String accepted_a_offer = "accepted your offer";
    String canceled_a_offer = "Does not accepted your offer";
    /**
     * The buyer and seller variants hold identical text, as do the two does_not_accept constants
     * below, so the text alone cannot show which side acted.
     */
    String cancellation_request_accept_by_buyer = "accepted your cancellation request";
    String cancellation_request_accept_by_seller = "accepted your cancellation request";
    String cancellation_request_does_not_accept_by_buyer = "Does not accepted your cancellation request";
    String cancellation_request_does_not_accept_by_seller = "Does not accepted your cancellation request";
    String mark_your_order_is_completed = "mark your order is completed";
    String send_a_offer_for_your_request = "send a offer for your request";
    String send_a_cancellation_request = "Send a cancellation request";

}
