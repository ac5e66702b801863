/*
 * Forwards seller-side requests to the REST API obtained from an AiGrowService and hands the API's
 * Observable back to the caller. The forwarding methods call the same or a similarly named method
 * on aiGrowService.getApi() with the arguments as given. They then append observeOn with the
 * Android main-thread scheduler, so downstream operators and the subscriber run on the UI thread.
 * Nothing here validates, caches or maps responses, and the stored AiGrowService is the only
 * state.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SellerHomeServiceImplementation implements SellerHomeService {
    /**
     * The only state. getApi() is read from it on each forwarding call rather than cached, and a
     * null value makes those calls throw NullPointerException.
     */
    private AiGrowService aiGrowService;

    /**
     * Stores the given AiGrowService as it is; no request is made until one of the methods is
     * called.
     */
    public SellerHomeServiceImplementation(AiGrowService aiGrowService) {
        this.aiGrowService = aiGrowService;
    }

    /**
     * observeOn moves only the delivery of items, errors and completion to the main thread. No
     * subscribeOn is applied here, so the thread that performs the request is set by the API
     * object or by the caller.
     */
    @Override
    public Observable<SellerHomeResponce> getHarvestingStageRackList(String userId, String token) {
        return aiGrowService.getApi().getHarvestingStageRackList(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SellerHomeResponce> getVerityAccordingToRack(String userId, String rackId) {
        return aiGrowService.getApi().getVerityAccordingToRack(userId, rackId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doSaveHarvestRequest(String userId, String verityId, String rackId, String unit, String quantity, String token) {
        // Arguments go to the API in the order userId, verityId, unit, rackId, quantity, token,
        // which is not this method's parameter order. All six are Strings, so the compiler cannot
        // catch a swap; check the API's parameter order before changing either list.
        return aiGrowService.getApi().doSaveHarvestRequest(userId, verityId, unit, rackId, quantity, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doSubVerityPostRequest(String sellerId, String token, String verityId, String description) {
        return aiGrowService.getApi().doSubVerityPostRequest(sellerId, token, verityId, description).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doPostAsSellingOrder(String userId, String token, String verityId) {
        return aiGrowService.getApi().doPostAsSellingOrder(userId, token, verityId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> performGetMySellingHistoryrequest(String sellerId, String token) {
        return null;
    }

    @Override
    public Observable<BaseResponse> performeGetHarvestedCropVerityRequest(String userId, String token) {
        return aiGrowService.getApi().performeGetHarvestedCropVerityRequest(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * search, sorting, verityId and start are passed through without parsing or checks, so empty
     * or null values reach the API call as they are.
     */
    @Override
    public Observable<SellerHomeResponce> getCropCycleHarvestRequest(String userId, String search, String sorting, String verityId, String start) {
        return aiGrowService.getApi().getCropCycleHarvestRequest(userId, search, sorting, verityId, start).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SellerHomeResponce> performGetMySellingorders(String userId, String token) {
        return aiGrowService.getApi().performGetMySellingorders(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> performGetMyConfirmedOrders(String userId, String token) {
        return aiGrowService.getApi().performGetMyConfirmedOrders(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SellerHomeResponce> getBuyerRequstedOrders(String userId, String token) {
        return aiGrowService.getApi().getBuyerRequstedOrders(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SellerHomeResponce> performeGetAvilableCropCycleHarvestAmount(String userId, String token, String cropCycleId) {
        return aiGrowService.getApi().performeGetAvilableCropCycleHarvestAmount(userId, token,cropCycleId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> doCancelOrderRequest(String userId, String token, String orderId, String reason) {
        // The API method called here is doCancelOrder; orderId and reason keep their positions as
        // third and fourth arguments.
        return aiGrowService.getApi().doCancelOrder(userId, token, orderId, reason).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> getOrdersAccordingToSeller(String userId, String status) {
        return aiGrowService.getApi().getOrdersAccordingToSeller(userId, status).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doOrderStatusChange(String userId, String token, String postId,String status) {
        // Forwards to the API's doBuyerOrderStatusChange, with postId and status passed as the
        // third and fourth arguments in the order received.
        return aiGrowService.getApi().doBuyerOrderStatusChange(userId, token,postId,status).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> sendNotification(String userId, String token, String title, String content, String notificationType, String verityId) {
        // All six Strings go to the API in the order received, so title, content, notificationType
        // and verityId must already be in the form the API expects.
        return aiGrowService.getApi().sendNotification(userId, token, title, content, notificationType, verityId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerCancellationRequestsResponse> performGetBuyersCancellationRequests(String userId, String token) {
        return aiGrowService.getApi().performGetBuyersCancellationRequests(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> performChangeCancellationRequestStatus(String userId, String token, String requestId) {
        return aiGrowService.getApi().performChangeCancellationRequestStatus(userId, token, requestId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SellerCancellationRequestsResponse> performGetSellersCancellationRequests(String userId, String token) {
        return aiGrowService.getApi().performGetSellersCancellationRequests(userId, token).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BuyerHomeResponce> doCancelOrderRequestBySeller(String userId, String token, String orderId, String reason, String cPassword, String orderType) {
        return aiGrowService.getApi().doCancelOrderRequestByBuyer(userId, token, orderId, reason, cPassword, orderType).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<SoilPostResponse> doSaveHarvestBySoilFarmer(String userId, String token, String rackId, String verityId, String amount) {
        // Unlike the other harvest save, this yields a SoilPostResponse, so subscribers receive
        // that type rather than BaseResponse. amount is passed as a String without parsing.
        return aiGrowService.getApi().doSaveHarvestBySoilFarmer(userId, token, rackId, verityId, amount).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResponse> addImageToRackByQRCode(String theme, String token, String rackQrCode) {
        // The first argument, named theme, is forwarded in the first position, with token and
        // rackQrCode after it; only these three Strings are sent by this method.
        return aiGrowService.getApi().addImageToRackByQRCode(theme,token,rackQrCode).observeOn(AndroidSchedulers.mainThread());
    }
}
