/*
 * Callbacks a presenter uses to deliver seller-side replies to the screen: the seller's orders,
 * buyer requests, cancellation requests from either side, harvest amounts and requests, rack
 * varieties and images, and notifications. Some response types are shared with the buyer side:
 * confirmed orders, per-seller orders and seller cancellation results arrive as BuyerHomeResponce.
 */
package com.mimenix.aigrow.mvp.views;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;

public interface SellerHomeView extends View {
    void showMySellingOrdersResponce(SellerHomeResponce responce);

    void showMyConfirmedOrdersResponce(BuyerHomeResponce responce);

    /**
     * Same signature as the buyer view's showStatusChangeResponce, so a class implementing both
     * interfaces needs only one method for it.
     */
    void showStatusChangeResponce(BaseResponse responce);

    void showCancelOrderResponce(BaseResponse responce);

    void showGertBuyersRequestsResponce(SellerHomeResponce responce);

    void showHarvestingStageRackResponce(SellerHomeResponce responce);

    void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce);

    void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce);

    void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce);

    void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce);

    void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce);

    void doSubverityPostrequestResponce(BaseResponse responce);

    void showVerityAccordingToRackResponce(SellerHomeResponce responce);

    void showChangeCancellationRequestStatusResponce(BaseResponse responce);

    void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce);

    void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce);

    void showSendNotificationResponce(BaseResponse responce);

    void showDoSaveHarvestRequestResponce(BaseResponse responce);

    /**
     * The only callback taking a SoilPostResponse, used for the soil farmer harvest save.
     */
    void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce);
}
