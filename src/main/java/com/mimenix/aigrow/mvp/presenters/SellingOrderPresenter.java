/*
 * Adds selling-order listing and favourite marking to the base presenter lifecycle.
 */
package com.mimenix.aigrow.mvp.presenters;

public interface SellingOrderPresenter extends Presenter {

    void getSellingOrderList(String  categoryId);

    void doFavourite(String favourite,String sellingOrderId,String buyerId);
}
