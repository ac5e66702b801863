/*
 * Fetches selling orders for a category and marks an order as a favourite for the logged-in user,
 * reporting each result to an attached SellingOrderView. Each public call builds an RxJava request
 * from the service, reading the user id and token saved in the inherited preferences store. The
 * request runs on the background scheduler, its results arrive on the main scheduler, and the
 * returned observer is kept in the inherited disposable field. attachView must first receive a
 * SellingOrderView; any other view type is ignored and leaves mSellingOrderView unset.
 */
package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;

import com.mimenix.aigrow.domain.SellingOrdersService;
import com.mimenix.aigrow.domain.Service;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.SellingOrderListResponce;
import com.mimenix.aigrow.mvp.views.SellingOrderView;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.observers.DisposableObserver;

public class SellingOrderPresenterImplementation extends BasePresenter implements SellingOrderPresenter{

    /**
     * Holds the same object as the inherited mView once attached, typed so that callbacks can
     * reach selling-order methods without a cast.
     */
    SellingOrderView mSellingOrderView;

    public SellingOrderPresenterImplementation(Activity context, Service service, IScheduler scheduler) {
        super(context, service, scheduler);
    }

    @Override
    public void attachView(View view) {

        // Views of any other type are ignored, so both references keep their earlier values.
        if (view instanceof SellingOrderView) {
            this.mView = this.mSellingOrderView = ((SellingOrderView) view);
        }
    }

    @Override
    public void getSellingOrderList(String categoryID) {
        // The helper returns the subscribed observer, or null if the request could not be made.
        disposable = getSellingOrderListObservable(categoryID);
    }

    private DisposableObserver<SellingOrderListResponce> getSellingOrderListObservable(String categoryId) {

        try {

            // Argument order here is category, token, then user id, and a missing preference is
            // sent as an empty string. subscribeOn acts on the upstream wherever it sits in the
            // chain, so the request still runs on the background scheduler while onNext and
            // onError run on the main one.
            return getService().getSellingOrderList(categoryId,preferences.getString("token",""),preferences.getString("userID","") )
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getSellingOrderListObserver());

        } catch (Exception ex) {

        }

        // If the request could not be made, callers receive null.
        return null;
    }

    private DisposableObserver<SellingOrderListResponce> getSellingOrderListObserver() {

        return new DisposableObserver<SellingOrderListResponce>() {

            @Override
            public void onNext(SellingOrderListResponce baseResponse) {

                // Success is judged by isSuccess here, whereas the favourite response is judged by
                // an error code of zero.
                if (baseResponse.isSuccess()) {

                    mSellingOrderView.showSellingOrdersResponse(baseResponse);

                } else {

                    mSellingOrderView.showMessage(baseResponse.getErrorMessage());

                }

            }

            @Override
            public void onError(Throwable e) {

                // The CATEGORY_LIST tag lets the view tell which request failed; nothing is shown
                // if no view was attached.
                if (mSellingOrderView != null) {

                    mSellingOrderView.showErrorMessage("CATEGORY_LIST", "Error", "Something went wrong. Please try again");

                }

            }

            @Override
            public void onComplete() {

            }
        };

    }

    /**
     * The interface names the first argument favourite; here it arrives as cropStageId and is
     * forwarded as the last service argument.
     */
    public void doFavourite(String cropStageId,String sellingOrderId,String buyerId){

        disposable = doFavouriteObservable(cropStageId,sellingOrderId,buyerId);

    }

    private DisposableObserver<BaseResponse> doFavouriteObservable(String cropStageId,String sellingOrderId,String buyerId) {

        try {

            // Unlike the listing call, the user id comes before the token: order id, user id,
            // token, crop stage id.
            return getService().doFavourite(sellingOrderId,preferences.getString("userID",""),preferences.getString("token",""),cropStageId)
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doFavouriteObserver());

        } catch (Exception ex) {

        }

        return null;

    }

    private DisposableObserver<BaseResponse> doFavouriteObserver() {

        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {

                // An error code of exactly 0 counts as success and the response goes to
                // showSellerlevelFilterOrdersResponce; any other code, negative included, shows
                // the server's error message.
                if (baseResponse.getErrorCode()==0) {

                    mSellingOrderView.showSellerlevelFilterOrdersResponce(baseResponse);

                } else {

                    mSellingOrderView.showMessage(baseResponse.getErrorMessage());

                }

            }

            @Override
            public void onError(Throwable e) {

                if (mSellingOrderView != null) {

                    mSellingOrderView.showErrorMessage("FAVORITE", "Error", "Something went wrong. Please try again");

                }

            }

            @Override
            public void onComplete() {

            }
        };

    }

    /**
     * The call sits inside each helper's try block, so a presenter built with another service type
     * throws ClassCastException there and the helper returns null.
     */
    private SellingOrdersService getService() {
        return ((SellingOrdersService) mService);
    }
}
