/*
 * Declares the seller-side operations: harvest and sale requests, rack image uploads by QR code,
 * order status changes and cancellations, order and history lookups, and sending a notification.
 * It does not extend Presenter, so it carries no attachView or lifecycle methods of its own.
 */
package com.mimenix.aigrow.mvp.presenters;

public interface SellerHomePresenter {

    void doSubVerityPostRequest(String verityId,String requestCount);
    void doSaveHarvestRequest(String cropCycleId,String harvestRequestCount,String ratePerKG,String cropStageId,String requestRemarks);
    void addImageToRackByQRCode(String qrCodeString,String filePath);
    void getCropCycleHarvestRequest(String sellerId,int pageIndex,int pageSize);
    void doOrderStatusChange(String orderID,String Status);

    void getHarvestingStageRack();
    void getOrdersAccordingToFarmer();
    void getVerityAccordingToRack(String rackId);
    void doCancelOrderRequest(String orderHeaderId,String note);
    /**
     * The four-argument overload also takes the owning user and crop cycle stage, and it expects
     * the order header id last rather than first.
     */
    void doCancelOrderRequest(String belongsToUserId,String note,String cropCycleStageId,String orderHeaderId);

    void performChangeCancellationRequestStatus(String cancellationRequetId,String status);

    void performGetMyConfirmedOrders();

    void performGetBuyersCancellationRequests();

    void performGetSellersCancellationRequests();
    void performeGetAvilableCropCycleHarvestAmount(String rackId);
    void doSaveHarvestBySoilFarmer(String harvestCount,String harvestRate,String cropCycleStageId);
    void performGetMySellingorders();

    void performGetMySellingHistoryrequest();

    void getBuyerRequstedOrders();

    void sendNotification(String Title,String message,String sellerId,String currentUserID,String DeviceId);
}
