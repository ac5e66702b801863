package com.mimenix.aigrow.common;

/**
 * Sub-type strings for order, offer and cancellation notification events. Each value equals its
 * constant's own name, so a received value can be matched directly against these fields.
 */
public interface NotificationSubTypes {
    String order_placed_by_buyer = "order_placed_by_buyer";
    String offer_send_by_seller = "offer_send_by_seller";
    String offer_accepted_by_buyer = "offer_accepted_by_buyer";
    String offer_canceled_by_buyer = "offer_canceled_by_buyer";
    String order_accept_by_seller = "order_accept_by_seller";
    String order_cancel_by_seller = "order_cancel_by_seller";
    String order_completion_sent_by_buyer = "order_completion_sent_by_buyer";
    String cancellation_request_sent_by_buyer="cancellation_request_sent_by_buyer";
    String cancellation_request_sent_by_seller="cancellation_request_sent_by_seller";
    String cancellation_request_does_not_accept_by_seller = "cancellation_request_does_not_accept_by_seller";
    String cancellation_request_accept_by_seller = "cancellation_request_accept_by_seller";
    String cancellation_request_accept_by_buyer = "cancellation_request_accept_by_buyer";
    String cancellation_request_does_not_accept_by_buyer = "cancellation_request_does_not_accept_by_buyer";
    /**
     * This value is distinct from cancellation_request_accept_by_seller, so string comparisons
     * treat the two as separate sub-types.
     */
    String order_cancellation_request_accept_by_seller = "order_cancellation_request_accept_by_seller";
}
