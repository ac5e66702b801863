/*
 * Declares the marketplace requests a presenter starts; each returns nothing, and its answer comes
 * back later through the attached view.
 */
package com.mimenix.aigrow.mvp.presenters;

/**
 * Marketplace requests of the buyer (and a seller's offer); each result reaches the attached
 * BuyerHomeView.
 */
public interface BuyerHomePresenter {
    /**
     * userId names the seller who is asked to cancel, and userType is sent as the request's type.
     */
    void doCancelOrderRequest(String orderId, String feedBack, String userType, String userId);

    void getMostlyViewedSellingOrderList();

    void submitFeedbacks(String orderId, String feedBack);

    /**
     * requestStatus is not sent; the implementation loads every request of the stored buyer.
     */
    void getBuyerRequestedOrderList(String requestStatus);

    void getOrdersAccordingToUser();

    void getCategoryList();

    void getSellingOrderListAccordingToVariety(String varietyId);

    void doPostOffer(String expectedDeliveryDate, String offerTotal, String requestId, String offerStatus, String offerAmount, String amountUnit, String firstImageUrl, String secondImageUrl);

    void placeOrders(String orderNo, String orderStatus, String orderTotal, String discount, String paymentMethod, String specialNotes, String deliveryAddress, String deliveryAgentId, String cycleUniqueId, String cartList);

    void doPostARequest(String requestNo, String varietyId, String expectedDate, String budget, String deliveryAddress, String deliveryAgentId, String status, String quantity, String unit);

    /**
     * Order and offer status answers both reach the view through showStatusChangeResponce.
     */
    void doOrderStatusChange(String oderId, String status);

    void doOfferStatusChange(String offerId, String status);
}
