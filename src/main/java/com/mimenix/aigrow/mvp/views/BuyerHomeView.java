/*
 * Callbacks a presenter uses to hand buyer-side replies to the screen: categories, selling-order
 * lists, order cancellations, offers, feedback, cart submission and buyer requests. List-style
 * replies arrive as BuyerHomeResponce, and the other actions report through a BaseResponse.
 */
package com.mimenix.aigrow.mvp.views;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;

public interface BuyerHomeView extends View {
    void showCategoryResponse(BuyerHomeResponce responce);

    void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce);

    void doCancelOrderRequestResponse(BuyerHomeResponce responce);

    void showOrdersAccordingToBuyerResponse(BuyerHomeResponce responce);

    void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce);

    void doPostOfferResponce(BaseResponse responce);

    void showSubmitFeedbackResponce(BaseResponse responce);

    void showSubmitCartListResponce(BaseResponse responce);

    /**
     * The only callback here that receives a BuyerRequestResponce.
     */
    void showGetBuyerRequestResponse(BuyerRequestResponce responce);

    void showPostBuyerRequestResponse(BaseResponse responce);

    void showStatusChangeResponce(BaseResponse responce);
}
