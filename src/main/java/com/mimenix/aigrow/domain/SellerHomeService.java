/*
 * Declares the seller-side operations as RxJava Observables: harvest lookups and saves, selling
 * and confirmed order lists, cancellation requests and their status changes, notifications, and
 * adding a rack image by QR code. Responses come in several types (SellerHomeResponce,
 * BuyerHomeResponce, BaseResponse, and specific cancellation and soil responses), so callers must
 * read each method's return type. Every parameter is a String.
 */
package com.mimenix.aigrow.domain;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;

import io.reactivex.Observable;

public interface SellerHomeService extends Service {

    Observable<SellerHomeResponce> getHarvestingStageRackList(String userId, String token);
    Observable<SellerHomeResponce> getCropCycleHarvestRequest(String userId, String cropId ,String rackId, String cycleId,  String token);
    Observable<SellerHomeResponce> performeGetAvilableCropCycleHarvestAmount(String userId, String rackId,  String token);
    /**
     * Takes six Strings, with harvestedData and postDate passed as text. Order matters because any
     * slot accepts any String.
     */
    Observable<BaseResponse> doSaveHarvestRequest(String userId,String harvestedData,String postDate, String availabilityPeriod,String cropId, String token);
    Observable<SellerHomeResponce> performGetMySellingorders(String userId,String token);
    /**
     * This confirmed-order method and the order and cancellation methods up to doOrderStatusChange
     * return BuyerHomeResponce, not SellerHomeResponce.
     */
    Observable<BuyerHomeResponce> performGetMyConfirmedOrders(String userId,String token);
    Observable<BuyerHomeResponce> getOrdersAccordingToSeller(String userId,String token);
    Observable<BuyerHomeResponce> doCancelOrderRequestBySeller(String selling_id,String buyer_id, String reason, String orderId,String requestedCancelledUserCode,String token);
    Observable<BuyerHomeResponce> doOrderStatusChange(String oderId,String sellingId,String status,String token);
    Observable<SellerHomeResponce> getBuyerRequstedOrders(String userId, String token);
    /**
     * Takes no token, as do doPostAsSellingOrder, doSubVerityPostRequest and
     * addImageToRackByQRCode.
     */
    Observable<SellerHomeResponce> getVerityAccordingToRack(String rackId, String userId);
    Observable<BaseResponse> doCancelOrderRequest(String conformOrderd, String source,String reason,String token);
    Observable<BaseResponse> doPostAsSellingOrder(String requestId, String sellingPrice,String harvestId);
    Observable<BaseResponse> doSubVerityPostRequest(String cropID, String harvestId, String Price,String userID);
    /**
     * The only method here that returns SoilPostResponse; it also takes a QR code and a token.
     */
    Observable<SoilPostResponse> doSaveHarvestBySoilFarmer(String cropID, String harvestId,String price,String qrCode, String token);
    /**
     * Seller and buyer cancellation requests use separate response types.
     */
    Observable<SellerCancellationRequestsResponse> performGetSellersCancellationRequests(String userID,String token);
    Observable<BuyerCancellationRequestsResponse> performGetBuyersCancellationRequests(String userID,String token);
    Observable<BaseResponse> performGetMySellingHistoryrequest(String userID,String token);
    Observable<BaseResponse> sendNotification(String targetedUserIds,String title,String message,String data,String filter,String token);
    Observable<BaseResponse>performeGetHarvestedCropVerityRequest(String cropId,String token);
    Observable<BaseResponse>performChangeCancellationRequestStatus(String selling_id,String status,String token);
    /**
     * byteCode and qrCode both arrive as Strings, with userId last and no token.
     */
    Observable<BaseResponse>addImageToRackByQRCode(String byteCode,String qrCode, String userId);
}
