package com.mimenix.aigrow.mvp.presenters;

/**
 * Marketplace requests of the buyer (and a seller's offer); each result reaches the attached
 * BuyerHomeView.
 */
public interface BuyerHomePresenter {
    void doCancelOrderRequest(String orderId, String feedBack, String userType, String userId);

    void getMostlyViewedSellingOrderList();

    void submitFeedbacks(String orderId, String feedBack);

    void getBuyerRequestedOrderList(String sellerId);

    void getOrdersAccordingToUser();

    void getCategoryList();

    void getSellingOrderListAccordingToVariety(String category);

    void doPostOffer(String buyerId, String sellerId, String price, String category, String quantity, String ammount, String location, String remarks);

    void placeOrders(String offerId, String category, String location, String quantity, String amount, String price, String remarks, String orderId, String oderStatus, String filteredDate);

    void doPostARequest(String category, String variety, String price, String quantity, String ammount, String location, String remarks, String reqId, String reqStatus);

    void doOrderStatusChange(String oderId, String status);

    void doOfferStatusChange(String oderId, String status);
}
