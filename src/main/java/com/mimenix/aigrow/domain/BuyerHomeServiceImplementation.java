/*
 * Forwards buyer-side order, request, offer and feedback calls to the REST API obtained from
 * AiGrowService. Each method passes its arguments unchanged, in the same order, to the API method
 * of the same name, and appends observeOn(AndroidSchedulers.mainThread()) to the returned
 * Observable. Nothing is subscribed here: the caller subscribes, then receives results and errors
 * on the Android main thread, where views can be updated. The class keeps no state beyond the
 * AiGrowService reference.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BuyerHomeServiceImplementation implements BuyerHomeService {
    /**
     * This is the only state the class holds. getApi() is called again on every request rather
     * than cached, so each request uses whatever API object AiGrowService returns at that moment.
     */
    private AiGrowService aiGrowService;

    public BuyerHomeServiceImplementation(AiGrowService aiGrowService) {
        this.aiGrowService = aiGrowService;
    }

    @Override
    public Observable<BuyerHomeResponce> getCategoryList(String userId) {
        // observeOn moves only downstream delivery to the main thread and does not choose where
        // the request itself runs. API errors are also delivered there, as onError.
        return aiGrowService.getApi().getCategoryList(userId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> getMostlyViewedSellingOrderList(String userId, String token) {
        return aiGrowService.getApi().getMostlyViewedSellingOrderList(userId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> getSellingOrderListAccordingToVariety(String userId, String varietyId) {
        return aiGrowService.getApi().getSellingOrderListAccordingToVariety(userId, varietyId)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerRequestResponce> getBuyerRequestedOrderList(String buyerId, String token) {
        return aiGrowService.getApi().getBuyerRequestedOrderList(buyerId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doRequestStatusChange(String requestId, String buyerId, String status, String token) {
        // Unlike the offer and order status changes below, this variant also sends a token. status
        // is a plain String passed through without any checking.
        return aiGrowService.getApi().doRequestStatusChange(requestId, buyerId, status, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doOfferStatusChange(String offerId, String buyerId, String status) {
        return aiGrowService.getApi().doOfferStatusChange(offerId, buyerId, status)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doOrderStatusChange(String orderId, String buyerId, String status) {
        return aiGrowService.getApi().doOrderStatusChange(orderId, buyerId, status)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doPostARequest(String cropId, String varietyId, String quantityType, String quantity, String price, String currency, String loccation, String expectDate, String comment, String availabilityPeriod, String token) {
        // All eleven parameters are Strings, so a swapped argument still compiles. Keep this order
        // matched to the API method's parameter order.
        return aiGrowService.getApi().doPostARequest(cropId,varietyId,quantityType,quantity,price,currency,loccation,expectDate,comment,availabilityPeriod,token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> submitFeedbacks(String jsonVal, String userId, String token) {
        // jsonVal is forwarded as it is; nothing here builds or validates the JSON.
        return aiGrowService.getApi().submitFeedbacks(jsonVal, userId, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> getOrdersAccordingToUser(String userId, String token) {
        return aiGrowService.getApi().getOrdersAccordingToUser(userId,token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doCancelOrderRequestByBuyer(String orderId, String buyerId, String reason, String note, String status, String token) {
        return aiGrowService.getApi().doCancelOrderRequestByBuyer(orderId, buyerId, reason, note,status, token)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> placeOrders(String quantity, String price, String date, String cropID, String varietyID, String loccationID, String location, String comment, String currencyID, String status, String buyerID, String token) {
        // Twelve Strings are passed, with loccationID and location as separate arguments. The
        // result is a BaseResponse rather than a BuyerHomeResponce.
        return aiGrowService.getApi().placeOrders(quantity, price, date, cropID, varietyID, loccationID, location, comment, currencyID, status, buyerID, token).
                observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doPostOffer(String orderId, String sellingPrice, String expectedDate, String comment, String availablePeriod, String sellerId, String quantity, String quantityType, String currency, String token) {
        // The same pass-through is applied to ten Strings, ending with the token.
        return  aiGrowService.getApi().doPostOffer(orderId, sellingPrice, expectedDate, comment, availablePeriod, sellerId, quantity, quantityType, currency, token).observeOn(AndroidSchedulers.mainThread());
    }

}
