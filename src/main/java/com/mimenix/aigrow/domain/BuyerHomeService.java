/*
 * Declares the marketplace calls as Observables that each emit one parsed answer:
 * BuyerRequestResponce for a buyer's requests, BaseResponse for feedback, placed orders and
 * offers, and BuyerHomeResponce for the rest. The presenter fills the String slots in the API's
 * field order, so a slot's name need not match the value it carries.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;

import io.reactivex.Observable;

/**
 * Marketplace calls of the buyer and of a seller's offer. Each returns an Observable, and nothing
 * is sent until it is subscribed.
 */
public interface BuyerHomeService extends Service {
    /**
     * Called with the token alone, in the slot named userId.
     */
    Observable<BuyerHomeResponce> getCategoryList(String userId);

    Observable<BuyerHomeResponce> getMostlyViewedSellingOrderList(String userId, String token);

    Observable<BuyerHomeResponce> getSellingOrderListAccordingToVariety(String userId, String varietyId);

    Observable<BuyerRequestResponce> getBuyerRequestedOrderList(String buyerId, String token);

    Observable<BuyerHomeResponce> doRequestStatusChange(String requestId, String buyerId, String status, String token);

    /**
     * Has no slot named for a token; the presenter passes the offer id, the status and the token
     * in these three slots.
     */
    Observable<BuyerHomeResponce> doOfferStatusChange(String offerId, String buyerId, String status);

    Observable<BuyerHomeResponce> doOrderStatusChange(String orderId, String buyerId, String status);

    /**
     * Eleven slots, filled with the request number, the stored user id, eight request fields and
     * the token.
     */
    Observable<BuyerHomeResponce> doPostARequest(String cropId, String varietyId, String quantityType, String quantity, String price, String currency, String loccation, String expectDate, String comment, String availabilityPeriod, String token);

    Observable<BaseResponse> submitFeedbacks(String jsonVal, String userId, String token);

    Observable<BuyerHomeResponce> getOrdersAccordingToUser(String userId, String token);

    Observable<BuyerHomeResponce> doCancelOrderRequestByBuyer(String orderId, String buyerId, String reason, String note, String status, String token);

    Observable<BaseResponse> placeOrders(String quantity, String price, String date, String cropID, String varietyID, String loccationID, String location, String comment, String currencyID, String status, String buyerID, String token);

    Observable<BaseResponse> doPostOffer(String orderId, String sellingPrice, String expectedDate, String comment, String availablePeriod, String sellerId, String quantity, String quantityType, String currency, String token);
}
