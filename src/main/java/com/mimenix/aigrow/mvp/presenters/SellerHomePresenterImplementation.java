/*
 * Sends the seller screen's requests to the backend service and hands each result to the attached
 * SellerHomeView. These requests cover harvests, varieties, racks, orders, cancellations,
 * notifications and rack images. Every public request method has the same path: it calls a private
 * builder. The builder reads the stored user ID and token from preferences, calls
 * SellerHomeService, runs the call on the background scheduler, delivers results on the
 * main-thread scheduler, and subscribes a new observer. The public method then keeps the returned
 * observer in the inherited disposable field. Each observer checks the response and either
 * forwards it to a request-specific view method or shows the server's error message. Transport
 * failures become a tagged generic error. attachView must receive a SellerHomeView before results
 * arrive, because every observer reports through mSellerHomeView.
 */
package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;

import com.mimenix.aigrow.domain.SellerHomeService;
import com.mimenix.aigrow.domain.Service;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * The fields mView, mService, preferences, scheduler and disposable are used here but not declared
 * here, so they come from BasePresenter or its supertypes. This class only adds the typed view
 * reference and one request/observer pair per operation.
 */
public class SellerHomePresenterImplementation extends BasePresenter implements SellerHomePresenter {
    /**
     * Holds the same object as mView, typed as SellerHomeView so observers can call its
     * screen-specific methods. It stays null until attachView accepts a SellerHomeView.
     */
    SellerHomeView mSellerHomeView;
    /**
     * mService is passed up unchanged, but getService later casts it to SellerHomeService. The
     * instance given here must therefore implement that interface for any request to reach the
     * network.
     */
    public SellerHomePresenterImplementation(Activity activity, Service mService, IScheduler scheduler) {
        super(activity, mService, scheduler);
    }

    /**
     * Accepts only a SellerHomeView. Any other View is ignored, and mView and mSellerHomeView keep
     * whatever they held before. The chained assignment sets both fields to the same object in one
     * statement.
     */
    @Override
    public void attachView(View v) {
        if (v instanceof SellerHomeView) {
            this.mView = this.mSellerHomeView = (SellerHomeView) v;
        }    }
    /**
     * Narrows the generic service to SellerHomeService. If mService is another type the cast
     * throws ClassCastException. Every caller makes this call inside its try block, so that
     * failure ends in the builder returning null.
     */
    private SellerHomeService getService() {
        return (SellerHomeService) mService;
    }

    /**
     * Stores the observer returned by the builder in disposable, replacing any earlier reference.
     * After several calls, only the most recent request is reachable through that field.
     */
    @Override
    public void doSaveHarvestRequest(String cropCycleId, String harvesAmount, String harvestUnit, String availability, String harvestDate) {
        disposable = doSaveHarvestRequestObservable(cropCycleId, harvesAmount, harvestUnit, availability, harvestDate);
    }

    /**
     * Only the token comes from preferences here; the crop cycle and harvest details come from the
     * caller in the order received. subscribeOn moves the service subscription to the background
     * scheduler wherever it sits in the chain. observeOn moves onNext and onError to the
     * main-thread scheduler. subscribeWith returns the observer passed to it, and that observer is
     * the Disposable the caller keeps.
     */
    private DisposableObserver<BaseResponse> doSaveHarvestRequestObservable(String cropCycleId, String harvesAmount, String harvestUnit, String availability, String harvestDate)  {
        try {
            return getService().doSaveHarvestRequest(cropCycleId, harvesAmount, harvestUnit, availability, harvestDate, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doSaveHarvestRequestObserver());
        } catch (Exception e) {

        }
        // Reached only when an exception was caught while building or subscribing the chain. The
        // public method then stores null in disposable, and no observer callback will run for this
        // request.
        return null;
    }

    /**
     * A new observer is created for each request, so one request's callbacks never share state
     * with another's. An error code of 0 counts as success here.
     */
    private DisposableObserver<BaseResponse> doSaveHarvestRequestObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0){
                    mSellerHomeView.showDoSaveHarvestRequestResponce(responce);
                } else {
                    // For any nonzero error code the view gets the server-supplied error message
                    // instead of the response object.
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Covers network or parsing failures, as opposed to server-reported errors. The view
            // is checked for null first. The SAVE_HARVEST tag lets the view tell which request
            // failed; the title and message are fixed text.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("SAVE_HARVEST", "Error", "Something went wrong. Please try again");
                }
            }

            // Nothing to do on completion, because all results are handled in onNext and all
            // failures in onError.
            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Posts notes for a variety. The stored reference replaces whatever disposable held before.
     */
    @Override
    public void doSubVerityPostRequest(String verityId, String harvestNotes) {
        disposable = doSubVerityPostRequestObservable(verityId, harvestNotes);
    }

    private DisposableObserver<BaseResponse> doSubVerityPostRequestObservable(String verityId, String harvestNotes)  {
        try {
            // The stored user ID goes first, ahead of the caller's verity ID and notes, with the
            // token last.
            return getService().doSubVerityPostRequest(preferences.getString("userID",""), verityId, harvestNotes,  preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doSubVerityPostRequestObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BaseResponse> doSubVerityPostRequestObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                // Success is decided by isSuccess() here, not by an error code of 0 as in the
                // harvest-save observer.
                if (responce.isSuccess()){
                    mSellerHomeView.doSubverityPostrequestResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("SUB_VARIETY_POST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Requests one page of harvest requests for a variety. Both numbers reach the service as
     * strings.
     */
    @Override
    public void getCropCycleHarvestRequest(String verityId, int pageNo, int pageSize) {
        disposable = getCropCycleHarvestRequestObservable(verityId, pageNo, pageSize);
    }

    /**
     * Worked example: pageNo 2 and pageSize 10 reach the service as "10" then "2", followed by the
     * stored user ID and token.
     */
    private DisposableObserver<SellerHomeResponce> getCropCycleHarvestRequestObservable(String verityId, int pageNo, int pageSize)  {
        try {
            // the service takes the page size before the page number
            return getService().getCropCycleHarvestRequest(verityId, String.valueOf(pageSize), String.valueOf(pageNo), preferences.getString("userID",""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getCropCycleHarvestRequestObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<SellerHomeResponce> getCropCycleHarvestRequestObserver(){
        return new DisposableObserver<SellerHomeResponce>() {
            @Override
            public void onNext(@NonNull SellerHomeResponce responce) {
                if (responce != null){
                    // A non-empty harvest_list is shown. An empty list sends the response's error
                    // message to showMessage instead. The error code is not consulted in this
                    // observer, so only the list's size decides which branch runs.
                    if (responce.getHarvest_list().size() > 0){
                        mSellerHomeView.showGetCropCycleHarvestRequestResponce(responce);
                    } else {
                        mSellerHomeView.showMessage(responce.getErrorMessage());
                    }
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Uses the CATEGORY_LIST tag, which the selling-history and buyer-requested-orders
            // observers also use. A view that branches on the tag treats all three failures the
            // same way.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CATEGORY_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads the signed-in seller's selling orders. Only stored preferences are sent, so the method
     * takes no arguments.
     */
    @Override
    public void performGetMySellingorders() {
        disposable = performGetMySellingordersObservable();
    }
    private DisposableObserver<SellerHomeResponce> performGetMySellingordersObservable()  {
        try {
            return getService().performGetMySellingorders(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performGetMySellingordersObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<SellerHomeResponce> performGetMySellingordersObserver(){
        return new DisposableObserver<SellerHomeResponce>() {
            @Override
            public void onNext(@NonNull SellerHomeResponce responce) {
                // Decides success with isSuccess(), like the variety-post and soil-harvest
                // observers.
                if (responce.isSuccess()){
                    mSellerHomeView.showMySellingOrdersResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // MY_SELLING_ORDERS is shared with the confirmed-orders observer, so the tag alone
            // cannot separate these two failures.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("MY_SELLING_ORDERS", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Fetches confirmed orders using the stored user ID and token. The result type is
     * BuyerHomeResponce even though the call goes through SellerHomeService.
     */
    @Override
    public void performGetMyConfirmedOrders() {
        disposable = performGetMyConfirmedOrdersObservable();
    }
    private DisposableObserver<BuyerHomeResponce> performGetMyConfirmedOrdersObservable()  {
        try {
            return getService().performGetMyConfirmedOrders(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performGetMyConfirmedOrdersObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> performGetMyConfirmedOrdersObserver(){
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                // An error code of 0 passes the whole response to showMyConfirmedOrdersResponce;
                // any other code shows the server's message.
                if (responce.getErrorCode() == 0){
                    mSellerHomeView.showMyConfirmedOrdersResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("MY_SELLING_ORDERS", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Requests the selling history with the stored user ID and token.
     */
    @Override
    public void performGetMySellingHistoryrequest() {
        disposable = performGetMySellingHistoryrequestObservable();
    }

    private DisposableObserver<BaseResponse> performGetMySellingHistoryrequestObservable()  {
        try {
            return getService().performGetMySellingHistoryrequest(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performGetMySellingHistoryrequestObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BaseResponse> performGetMySellingHistoryrequestObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                // Only a nonzero error code reaches the view, as a message. A successful response
                // calls no view method, so on success this request shows nothing on screen.
                if (responce.getErrorCode() != 0){
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Reports transport failures with the CATEGORY_LIST tag, the same one used by the
                // crop-cycle harvest and buyer-requested-orders observers.
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CATEGORY_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Changes an order's status. The stored user ID is added between the request ID and the new
     * status.
     */
    @Override
    public void doOrderStatusChange(String requestId, String orderStatus) {
        disposable = doOrderStatusChangeObservable(requestId, orderStatus);
    }
    private DisposableObserver<BaseResponse> doOrderStatusChangeObservable(String requestId, String orderStatus)  {
        try {
            // Argument order at the service is request ID, stored user ID, order status, token.
            return getService().doOrderStatusChange(requestId, preferences.getString("userID", ""), orderStatus, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doOrderStatusChangeObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BaseResponse> doOrderStatusChangeObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                // A zero error code hands the response to showStatusChangeResponce; otherwise the
                // server's message is shown.
                if (responce.getErrorCode() == 0){
                    mSellerHomeView.showStatusChangeResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("STATUS_CHANGE", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Despite its own name, this method calls the service's getOrdersAccordingToSeller and
     * subscribes getOrdersAccordingToSellerObserver. Renaming either side needs the other kept in
     * step.
     */
    @Override
    public void getOrdersAccordingToFarmer() {
        disposable = getOrdersAccordingToFarmerObservable();
    }

    private DisposableObserver<BuyerHomeResponce> getOrdersAccordingToFarmerObservable()  {
        try {
            return getService().getOrdersAccordingToSeller(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getOrdersAccordingToSellerObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BuyerHomeResponce> getOrdersAccordingToSellerObserver(){
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.getErrorCode() == 0){
                    // Success goes to showOrdersAccordingToSellerResponse with the
                    // BuyerHomeResponce as returned.
                    mSellerHomeView.showOrdersAccordingToSellerResponse(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Failures are tagged ORDERS_ACCORDING_TO_BUYER, which differs from the method's
            // seller and farmer naming. A view matching on tags must use this exact string.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("ORDERS_ACCORDING_TO_BUYER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Asks how much harvest is still available for one crop cycle.
     */
    @Override
    public void performeGetAvilableCropCycleHarvestAmount(String cropCycle) {
        disposable = performeGetAvilableCropCycleHarvestAmountObservable(cropCycle);
    }
    private DisposableObserver<SellerHomeResponce> performeGetAvilableCropCycleHarvestAmountObservable(String cropCycle)  {
        try {
            // The crop cycle ID comes first, then the stored user ID and token.
            return getService().performeGetAvilableCropCycleHarvestAmount(cropCycle, preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performeGetAvilableCropCycleHarvestAmountObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<SellerHomeResponce> performeGetAvilableCropCycleHarvestAmountObserver(){
        return new DisposableObserver<SellerHomeResponce>() {
            @Override
            public void onNext(@NonNull SellerHomeResponce responce) {
                if (responce.getErrorCode() == 0){
                    // On error code 0 the response goes to
                    // performeGetAvilableCropCycleHarvestAmountResponce on the view.
                    mSellerHomeView.performeGetAvilableCropCycleHarvestAmountResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    // This failure has its own tag, AVAILABLE_CROP_CYCLE_HARVEST_AMOUNT, not
                    // shared with any other observer in this class.
                    mSellerHomeView.showErrorMessage("AVAILABLE_CROP_CYCLE_HARVEST_AMOUNT", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads orders that buyers have requested from this seller, using only stored preferences.
     */
    @Override
    public void getBuyerRequstedOrders() {
        disposable = getBuyerRequstedOrdersObservable();
    }

    private DisposableObserver<SellerHomeResponce> getBuyerRequstedOrdersObservable()  {
        try {
            return getService().getBuyerRequstedOrders(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getBuyerRequstedOrdersObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<SellerHomeResponce> getBuyerRequstedOrdersObserver(){
        return new DisposableObserver<SellerHomeResponce>() {
            @Override
            public void onNext(@NonNull SellerHomeResponce responce) {
                if (responce.getErrorCode() == 0){
                    // A zero error code goes to showGertBuyersRequestsResponce; the view must
                    // implement that name as spelled.
                    mSellerHomeView.showGertBuyersRequestsResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Shares the CATEGORY_LIST tag with two other observers.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CATEGORY_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Looks up varieties for a rack. Only the rack ID and token are sent; the stored user ID is
     * not.
     */
    @Override
    public void getVerityAccordingToRack(String rackId) {
        disposable = getVerityAccordingToRackObservable(rackId);
    }

    private DisposableObserver<SellerHomeResponce> getVerityAccordingToRackObservable(String rackId)  {
        try {
            return getService().getVerityAccordingToRack(rackId, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getVerityAccordingToRackObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<SellerHomeResponce> getVerityAccordingToRackObserver(){
        return new DisposableObserver<SellerHomeResponce>() {
            @Override
            public void onNext(@NonNull SellerHomeResponce responce) {
                if (responce.getErrorCode() == 0){
                    // On error code 0 the response goes to showVerityAccordingToRackResponce; any
                    // other code shows the server's message.
                    mSellerHomeView.showVerityAccordingToRackResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("GET_VARIETY_ACCORDING_TO_RACK", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Calls the service method getHarvestingStageRackList with the stored user ID and token.
     */
    @Override
    public void getHarvestingStageRack() {
        disposable = getHarvestingStageRackObservable();
    }

    private DisposableObserver<SellerHomeResponce> getHarvestingStageRackObservable()  {
        try {
            return getService().getHarvestingStageRackList(preferences.getString("userID",""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getHarvestingStageRackObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<SellerHomeResponce> getHarvestingStageRackObserver(){
        return new DisposableObserver<SellerHomeResponce>() {
            @Override
            public void onNext(@NonNull SellerHomeResponce responce) {
                // The rack list is shown only when the error code is 0 and rack_list is non-empty.
                // Worked cases: code 0 with three racks calls showHarvestingStageRackResponce.
                // Code 0 with an empty list, or any nonzero code, calls showMessage with the
                // response's error message.
                if (responce.getErrorCode() == 0){
                    if (responce.getRack_list().size() > 0){
                        mSellerHomeView.showHarvestingStageRackResponce(responce);
                    } else {
                        mSellerHomeView.showMessage(responce.getErrorMessage());
                    }
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("HARVESTING_STAGE_RACK", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * This two-argument overload sends a plain cancellation. The four-argument overload below goes
     * to a different service call and observer.
     */
    @Override
    public void doCancelOrderRequest(String orderId, String cancelReason) {
        disposable = doCancelOrderRequestObservable(orderId, cancelReason);
    }

    private DisposableObserver<BaseResponse> doCancelOrderRequestObservable(String orderId, String cancelReason)  {
        try {
            // The stored user ID comes first, then the order ID, the reason and the token. This
            // differs from the four-argument overload, where the order ID leads.
            return getService().doCancelOrderRequest(preferences.getString("userID",""), orderId, cancelReason, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doCancelOrderRequestObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BaseResponse> doCancelOrderRequestObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0){
                    // A zero error code calls showCancelOrderResponce, which is distinct from the
                    // seller-cancellation view callback.
                    mSellerHomeView.showCancelOrderResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CANCEL_ORDER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Sends the cancellation through doCancelOrderRequestBySeller and receives a
     * BuyerHomeResponce. The result reaches the view through
     * showCancelOrderRequestBySellerResponse rather than showCancelOrderResponce.
     */
    @Override
    public void doCancelOrderRequest(String orderId, String requestedBy, String cancelReason, String orderStatus) {
        disposable = doCancelOrderRequestObservable(orderId, requestedBy, cancelReason, orderStatus);
    }

    private DisposableObserver<BuyerHomeResponce> doCancelOrderRequestObservable(String orderId, String requestedBy, String cancelReason, String orderStatus)  {
        try {
            // The parameters are reordered on the way to the service. A call with (A, B, C, D)
            // sends A, the stored user ID, D, B, C and the token. The order status therefore goes
            // ahead of requestedBy and the reason.
            return getService().doCancelOrderRequestBySeller(orderId, preferences.getString("userID",""), orderStatus, requestedBy, cancelReason, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doCancelOrderRequestBySellerObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> doCancelOrderRequestBySellerObserver(){
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.getErrorCode() == 0){
                    mSellerHomeView.showCancelOrderRequestBySellerResponse(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Uses the tag CANCLE_ORDER_BY_USER, spelled as shown, which is separate from the
            // CANCEL_ORDER tag of the two-argument overload.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CANCLE_ORDER_BY_USER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads cancellation requests raised by buyers, using the stored user ID and token.
     */
    @Override
    public void performGetBuyersCancellationRequests() {
        disposable = performGetBuyersCancellationRequestsObservable();

    }
    private DisposableObserver<BuyerCancellationRequestsResponse> performGetBuyersCancellationRequestsObservable()  {
        try {
            return getService().performGetBuyersCancellationRequests(preferences.getString("userID",""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performGetBuyersCancellationRequestsObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerCancellationRequestsResponse> performGetBuyersCancellationRequestsObserver(){
        return new DisposableObserver<BuyerCancellationRequestsResponse>() {
            @Override
            public void onNext(@NonNull BuyerCancellationRequestsResponse responce) {
                if (responce.getErrorCode() == 0){
                    // A zero error code passes the BuyerCancellationRequestsResponse to
                    // showBuyerCancellationRequestsResponce.
                    mSellerHomeView.showBuyerCancellationRequestsResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }
            // ORDER_CANCELLATION_REQUESTS is shared with the seller-side variant below, so the tag
            // does not say which list failed.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("ORDER_CANCELLATION_REQUESTS", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Same shape as the buyer variant, but the service call, response type and view callback are
     * all seller-specific.
     */
    @Override
    public void performGetSellersCancellationRequests() {
        disposable = performGetSellersCancellationRequestsObservable();

    }

    private DisposableObserver<SellerCancellationRequestsResponse> performGetSellersCancellationRequestsObservable()  {
        try {
            return getService().performGetSellersCancellationRequests(preferences.getString("userID",""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performGetSellersCancellationRequestsObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<SellerCancellationRequestsResponse> performGetSellersCancellationRequestsObserver(){
        return new DisposableObserver<SellerCancellationRequestsResponse>() {
            @Override
            public void onNext(@NonNull SellerCancellationRequestsResponse responce) {
                if (responce.getErrorCode() == 0){
                    // A zero error code passes the SellerCancellationRequestsResponse to
                    // showSellerCancellationRequestsResponce.
                    mSellerHomeView.showSellerCancellationRequestsResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("ORDER_CANCELLATION_REQUESTS", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * The target userId comes from the caller, not from stored preferences, so the notification
     * can go to a user other than the signed-in one. Only the token is read from preferences.
     */
    @Override
    public void sendNotification(String userId, String notificationType, String title, String message, String redirectData) {
        disposable = sendNotificationObservable(userId, notificationType, title, message, redirectData);
    }

    private DisposableObserver<BaseResponse> sendNotificationObservable(String userId, String notificationType, String title, String message, String redirectData)  {
        try {
            // Arguments reach the service in the caller's order, with the token appended last.
            return getService().sendNotification(userId, notificationType, title, message, redirectData, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(sendNotificationObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BaseResponse> sendNotificationObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0){
                    mSellerHomeView.showSendNotificationResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Shares the CANCEL_ORDER tag with the plain cancellation, the cancellation-status
            // change and the rack-image upload.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CANCEL_ORDER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Updates a cancellation request's status with the request ID, the new status and the token
     * only.
     */
    @Override
    public void performChangeCancellationRequestStatus(String requestId, String status) {
        disposable = performChangeCancellationRequestStatusObservable(requestId, status);
    }

    private DisposableObserver<BaseResponse> performChangeCancellationRequestStatusObservable(String requestId, String status)  {
        try {
            return getService().performChangeCancellationRequestStatus(requestId, status, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(performChangeCancellationRequestStatusObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BaseResponse> performChangeCancellationRequestStatusObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0){
                    // A zero error code passes the response to
                    // showChangeCancellationRequestStatusResponce.
                    mSellerHomeView.showChangeCancellationRequestStatusResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CANCEL_ORDER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Records a harvest for the soil-farming flow and returns a SoilPostResponse instead of a
     * BaseResponse.
     */
    @Override
    public void doSaveHarvestBySoilFarmer(String cropCycleId, String harvestDate, String harvestAmount) {
        disposable = doSaveHarvestBySoilFarmerObservable(cropCycleId, harvestDate, harvestAmount);
    }

    private DisposableObserver<SoilPostResponse> doSaveHarvestBySoilFarmerObservable(String cropCycleId, String harvestDate, String harvestAmount)  {
        try {
            // Here the date comes before the amount, the reverse of doSaveHarvestRequest, and the
            // stored user ID is added before the token.
            return getService().doSaveHarvestBySoilFarmer(cropCycleId, harvestDate,harvestAmount, preferences.getString("userID",""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doSaveHarvestBySoilFarmerObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<SoilPostResponse> doSaveHarvestBySoilFarmerObserver(){
        return new DisposableObserver<SoilPostResponse>() {
            @Override
            public void onNext(@NonNull SoilPostResponse responce) {
                // Success is decided by isSuccess() on the SoilPostResponse; a success goes to
                // showdoSaveHarvestBySoilFarmerResponce.
                if (responce.isSuccess()){
                    mSellerHomeView.showdoSaveHarvestBySoilFarmerResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // SOIL_HARVEST is separate from SAVE_HARVEST, so a view can tell the two
                // harvest-save paths apart when they fail.
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("SOIL_HARVEST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Attaches an image to a rack. The image is passed as a String together with the rack ID and
     * token.
     */
    @Override
    public void addImageToRackByQRCode(String rackId, String rackImage) {
        disposable = addImageToRackByQRCodeObservable(rackId, rackImage);
    }

    private DisposableObserver<BaseResponse> addImageToRackByQRCodeObservable(String rackId, String rackImage)  {
        try {
            return getService().addImageToRackByQRCode(rackId, rackImage, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(addImageToRackByQRCodeObserver());
        } catch (Exception e) {

        }
        return null;
    }
    private DisposableObserver<BaseResponse> addImageToRackByQRCodeObserver(){
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                // Success is decided by isSuccess(); the response goes to
                // showAddImageToRackByQRCodeObservableResponce.
                if (responce.isSuccess()){
                    mSellerHomeView.showAddImageToRackByQRCodeObservableResponce(responce);
                } else {
                    mSellerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            // Reports failures with the CANCEL_ORDER tag, the same as the cancellation and
            // notification observers.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mSellerHomeView != null){
                    mSellerHomeView.showErrorMessage("CANCEL_ORDER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
