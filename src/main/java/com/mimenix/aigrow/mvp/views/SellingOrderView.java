/*
 * Callbacks for the selling orders screen: the full order list arrives as a
 * SellingOrderListResponce, a filtered result as a plain BaseResponse.
 */
package com.mimenix.aigrow.mvp.views;

import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.SellingOrderListResponce;

public interface SellingOrderView extends View {
    void showSellingOrdersResponse(SellingOrderListResponce responce);

    void showSellerlevelFilterOrdersResponce(BaseResponse responce);
}
