/*
 * Turns each BuyerHomePresenter request into one service call: a private Observable method builds,
 * schedules and subscribes the call, and an Observer method routes its single answer. A clean
 * answer reaches the view's matching show method, a server error reaches showMessage with the
 * server's errorMessage, and a transport failure reaches showErrorMessage with a tag that names
 * the request. attachView has to run before any request, since onNext calls the view without a
 * null check. Every request replaces the one disposable that BasePresenter keeps, so onDestroy
 * disposes only the most recent request.
 */
package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;

import com.mimenix.aigrow.domain.BuyerHomeService;
import com.mimenix.aigrow.domain.Service;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

/**
 * Presenter for the marketplace screens. Each public request method reads the stored "userID" and
 * "token" preferences where the server wants them, starts one service call on the background
 * scheduler and delivers its single result to the attached BuyerHomeView on the main-thread
 * scheduler. The service's parameter names do not match the API fields they reach, so the
 * arguments below are placed by the API's fields.
 */
public class BuyerHomePresenterImplementation extends BasePresenter implements BuyerHomePresenter {
    /**
     * Set together with mView by attachView, and null until then; onError checks it before use.
     */
    BuyerHomeView mBuyerHomeView;

    /**
     * The service must be a BuyerHomeService, because every request casts it through getService.
     */
    public BuyerHomePresenterImplementation(Activity activity, Service mService, IScheduler scheduler) {
        super(activity, mService, scheduler);
    }

    @Override
    public void attachView(View v) {
        // A view of any other type is ignored and leaves both fields as they were; a later attach
        // of the right type replaces the earlier one.
        if (v instanceof BuyerHomeView) {
            this.mView = this.mBuyerHomeView = (BuyerHomeView) v;
        }
    }

    /**
     * A service of another type throws ClassCastException here; every caller calls this inside its
     * try, so the request is dropped without word to the view and the Observable method returns
     * null.
     */
    private BuyerHomeService getService() {
        return (BuyerHomeService) mService;
    }

    /**
     * Asks the seller (userId) to cancel an order; the stored user is the one who asks.
     */
    @Override
    public void doCancelOrderRequest(String orderId, String feedBack, String userType, String userId) {
        // The observer returned below is the Disposable stored; it replaces any earlier one, so
        // onDestroy reaches this request and not one started before it.
        disposable = doCancelOrderRequestObservable(orderId, feedBack, userType, userId);
    }

    /**
     * subscribeWith subscribes at once, so the call starts here, and it returns the observer it
     * was given. subscribeOn moves the network work to the background scheduler wherever it sits
     * in the chain, while observeOn puts onNext and onError on the main thread, where the view may
     * touch its widgets.
     */
    private DisposableObserver<BuyerHomeResponce> doCancelOrderRequestObservable(String orderId, String feedBack, String userType, String userId) {
        try {
            // placed by meaning, not by the caller's order: id_order, id_user_requested_by (the
            // stored buyer), id_user_accepted_by (the seller), cancellation_reason, type, token
            return getService().doCancelOrderRequestByBuyer(orderId, preferences.getString("userID", ""), userId, feedBack, userType, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doCancelOrderRequestObserver());
        } catch (Exception e) {

        }
        // Reached only if building or subscribing the chain throws; the caller then stores null,
        // which BasePresenter.onDestroy skips.
        return null;
    }

    /**
     * A new observer is built for each call, because a DisposableObserver accepts only one
     * subscription and then serves as the handle that onDestroy disposes.
     */
    private DisposableObserver<BuyerHomeResponce> doCancelOrderRequestObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                // Judged by errorCode alone: errorCode 0 reaches doCancelOrderRequestResponse even
                // when success is false, while errorCode 2 shows the server's errorMessage.
                if (responce.getErrorCode() == 0) {
                    mBuyerHomeView.doCancelOrderRequestResponse(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    // The first argument tags which request failed, so one view can tell its
                    // failures apart; every request here shows the same title and text.
                    mBuyerHomeView.showErrorMessage("CANCLE_ORDER_BY_USER", "Error", "Something went wrong. Please try again");
                }
            }

            // Each call brings one answer, so nothing here waits for the end of the stream.
            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getMostlyViewedSellingOrderList() {
        disposable = getMostlyViewedSellingOrderListObservable();
    }

    private DisposableObserver<BuyerHomeResponce> getMostlyViewedSellingOrderListObservable() {
        try {
            // A missing userID or token preference is sent as an empty string; the request is made
            // either way.
            return getService().getMostlyViewedSellingOrderList(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getMostlyViewedSellingOrderListObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> getMostlyViewedSellingOrderListObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                // The three catalogue loads (this one, categories and variety listings) go by the
                // success flag, and every other request goes by errorCode: success false shows
                // errorMessage even when errorCode is 0.
                if (responce.isSuccess()) {
                    mBuyerHomeView.showMostlyViewedSellingOrderListResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("MOSTLY_VIEWED_SELLING_ORDER_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * feedBack is the feedback list already serialised to JSON by the caller.
     */
    @Override
    public void submitFeedbacks(String orderId, String feedBack) {
        // orderId travels in the slot the service names jsonVal, and feedBack in the one named
        // userId, which is the API's field order.
        disposable = submitFeedbacksObservable(orderId, feedBack);
    }

    private DisposableObserver<BaseResponse> submitFeedbacksObservable(String orderId, String feedBack) {
        try {
            // API order: id_order, feedbacklist, token
            return getService().submitFeedbacks(orderId, feedBack, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(submitFeedbacksObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BaseResponse> submitFeedbacksObserver() {
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0) {
                    mBuyerHomeView.showSubmitFeedbackResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("SUBMIT_FEEDBACK", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads the stored buyer's requests. The argument is the state the caller shows (the view
     * filters by it), not a user id, so it is not sent.
     */
    @Override
    public void getBuyerRequestedOrderList(String requestStatus) {
        // requestStatus stops here: the call loads every request of the stored buyer, whatever
        // state the screen shows.
        disposable = getBuyerRequestedOrderListObservable();
    }

    private DisposableObserver<BuyerRequestResponce> getBuyerRequestedOrderListObservable() {
        try {
            return getService().getBuyerRequestedOrderList(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getBuyerRequestedOrderListObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerRequestResponce> getBuyerRequestedOrderListObserver() {
        return new DisposableObserver<BuyerRequestResponce>() {
            @Override
            public void onNext(@NonNull BuyerRequestResponce responce) {
                // Only this request answers with BuyerRequestResponce; the others answer with
                // BuyerHomeResponce or BaseResponse.
                if (responce.getErrorCode() == 0) {
                    mBuyerHomeView.showGetBuyerRequestResponse(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("BUYER_REQUESTED_ORDER_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads the orders the stored buyer has placed.
     */
    @Override
    public void getOrdersAccordingToUser() {
        disposable = getOrdersAccordingToUserObservable();
    }

    private DisposableObserver<BuyerHomeResponce> getOrdersAccordingToUserObservable() {
        try {
            return getService().getOrdersAccordingToUser(preferences.getString("userID", ""), preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getOrdersAccordingToUserObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> getOrdersAccordingToUserObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.getErrorCode() == 0) {
                    mBuyerHomeView.showOrdersAccordingToBuyerResponse(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("ORDERS_ACCORDING_TO_BUYER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void getCategoryList() {
        // Takes no argument; the token fills the service slot named userId.
        disposable = getCategoryListObservable();
    }

    private DisposableObserver<BuyerHomeResponce> getCategoryListObservable() {
        try {
            // the API's only field is the token
            return getService().getCategoryList(preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getCategoryListObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> getCategoryListObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.isSuccess()) {
                    mBuyerHomeView.showCategoryResponse(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("CATEGORY_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Loads the listings of one variety; the argument is the variety id.
     */
    @Override
    public void getSellingOrderListAccordingToVariety(String varietyId) {
        // The variety id fills the service's userId slot and the token fills its varietyId slot,
        // which matches the API's field order.
        disposable = getSellingOrderListAccordingToVarietyObservable(varietyId);
    }

    private DisposableObserver<BuyerHomeResponce> getSellingOrderListAccordingToVarietyObservable(String varietyId) {
        try {
            // API order: id_crop_variety, token
            return getService().getSellingOrderListAccordingToVariety(varietyId, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(getSellingOrderListAccordingToVarietyObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> getSellingOrderListAccordingToVarietyObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.isSuccess()) {
                    mBuyerHomeView.showSellingOrderListByVarietyResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("SELLING_ORDER_LIST_BY_VARIETY", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * A seller's offer for a buyer's request. The eight arguments are the API's fields after
     * id_user, in its order: expected delivery date, offer total, request id, offer status, offer
     * amount, amount unit, first and second image url. The stored user is the seller.
     */
    @Override
    public void doPostOffer(String expectedDeliveryDate, String offerTotal, String requestId, String offerStatus, String offerAmount, String amountUnit, String firstImageUrl, String secondImageUrl) {
        // The eight arguments pass through unchanged; only the stored user id and the token are
        // added around them.
        disposable = doPostOfferObservable(expectedDeliveryDate, offerTotal, requestId, offerStatus, offerAmount, amountUnit, firstImageUrl, secondImageUrl);
    }

    private DisposableObserver<BaseResponse> doPostOfferObservable(String expectedDeliveryDate, String offerTotal, String requestId, String offerStatus, String offerAmount, String amountUnit, String firstImageUrl, String secondImageUrl) {
        try {
            // Ten values: the stored user id in the slot named orderId, the eight arguments in the
            // next eight slots, and the token last.
            return getService().doPostOffer(preferences.getString("userID", ""), expectedDeliveryDate, offerTotal, requestId, offerStatus, offerAmount, amountUnit, firstImageUrl, secondImageUrl, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doPostOfferObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BaseResponse> doPostOfferObserver() {
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0) {
                    // An accepted offer goes to doPostOfferResponce; the answer is a plain
                    // BaseResponse.
                    mBuyerHomeView.doPostOfferResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("POST_OFFER", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Places the cart as orders. The ten arguments are the API's fields but id_user, in its
     * order; cartList is the cart lines serialised to JSON. The stored user is the buyer.
     */
    @Override
    public void placeOrders(String orderNo, String orderStatus, String orderTotal, String discount, String paymentMethod, String specialNotes, String deliveryAddress, String deliveryAgentId, String cycleUniqueId, String cartList) {
        disposable = placeOrdersObservable(orderNo, orderStatus, orderTotal, discount, paymentMethod, specialNotes, deliveryAddress, deliveryAgentId, cycleUniqueId, cartList);
    }

    private DisposableObserver<BaseResponse> placeOrdersObservable(String orderNo, String orderStatus, String orderTotal, String discount, String paymentMethod, String specialNotes, String deliveryAddress, String deliveryAgentId, String cycleUniqueId, String cartList) {
        try {
            // Twelve values: orderNo, then the stored user id, then the other nine arguments in
            // their given order, and the token last.
            return getService().placeOrders(orderNo, preferences.getString("userID", ""), orderStatus, orderTotal, discount, paymentMethod, specialNotes, deliveryAddress, deliveryAgentId, cycleUniqueId, cartList, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(placeOrdersObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BaseResponse> placeOrdersObserver() {
        return new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse responce) {
                if (responce.getErrorCode() == 0) {
                    // A placed cart is reported through showSubmitCartListResponce, and its
                    // failures carry the SUBMIT_CART_LIST tag.
                    mBuyerHomeView.showSubmitCartListResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("SUBMIT_CART_LIST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Posts a buyer's request. The caller passes the API's fields but id_user in its order, so
     * only the stored user id and the token are added.
     */
    @Override
    public void doPostARequest(String requestNo, String varietyId, String expectedDate, String budget, String deliveryAddress, String deliveryAgentId, String status, String quantity, String unit) {
        disposable = doPostARequestObservable(requestNo, varietyId, expectedDate, budget, deliveryAddress, deliveryAgentId, status, quantity, unit);
    }

    private DisposableObserver<BuyerHomeResponce> doPostARequestObservable(String requestNo, String varietyId, String expectedDate, String budget, String deliveryAddress, String deliveryAgentId, String status, String quantity, String unit) {
        try {
            // Eleven values: requestNo, the stored user id, the other eight arguments as given,
            // and the token.
            return getService().doPostARequest(requestNo, preferences.getString("userID", ""), varietyId, expectedDate, budget, deliveryAddress, deliveryAgentId, status, quantity, unit, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doPostARequestObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> doPostARequestObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.getErrorCode() == 0) {
                    // A posted request reaches showPostBuyerRequestResponse.
                    mBuyerHomeView.showPostBuyerRequestResponse(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("POST_A_REQUEST", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Sets the status of one of the buyer's orders (UpdateOrderAsComplete).
     */
    @Override
    public void doOrderStatusChange(String oderId, String status) {
        disposable = doOrderStatusChangeObservable(oderId, status);
    }

    /**
     * The service's doOrderStatusChange has three slots: the order id goes in orderId, the status
     * in buyerId and the token in status; no user id is sent.
     */
    private DisposableObserver<BuyerHomeResponce> doOrderStatusChangeObservable(String oderId, String status) {
        try {
            // API order: id_user_crop_variety_map (the order id), order_status, token
            return getService().doOrderStatusChange(oderId, status, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doOrderStatusChangeObserver());
        } catch (Exception e) {

        }
        return null;
    }

    private DisposableObserver<BuyerHomeResponce> doOrderStatusChangeObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.getErrorCode() == 0) {
                    // Shares showStatusChangeResponce and the STATUS_CHANGE tag with offer and
                    // request status changes, so the view learns only that some status change
                    // answered.
                    mBuyerHomeView.showStatusChangeResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("STATUS_CHANGE", "Error", "Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Sets the status of one of the stored buyer's requests (UpdateRequestStatus): "0" active, "1"
     * paused, "2" deleted. It is not on BuyerHomePresenter, whose methods are the ones all its
     * implementors override; the requests screen calls it here.
     */
    public void doRequestStatusChange(String requestId, String status) {
        // Stores the disposable directly, with no Observable method in between, and reuses
        // doOfferStatusChangeObserver, so a request status answer reaches the view just as an
        // offer status answer would.
        try {
            // API order: id_user, id_order_request, status, token
            disposable = getService().doRequestStatusChange(preferences.getString("userID", ""), requestId, status, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doOfferStatusChangeObserver());
        } catch (Exception e) {

        }
    }

    /**
     * Accepts or rejects an offer on one of the buyer's requests.
     */
    @Override
    public void doOfferStatusChange(String offerId, String status) {
        disposable = doOfferStatusChangeObservable(offerId, status);
    }

    /**
     * Three slots again: the offer id in offerId, the status in buyerId and the token in status.
     */
    private DisposableObserver<BuyerHomeResponce> doOfferStatusChangeObservable(String offerId, String status) {
        try {
            // API order: id_request_offer, offer_status, token
            return getService().doOfferStatusChange(offerId, status, preferences.getString("token", ""))
                    .observeOn(scheduler.mainThread())
                    .subscribeOn(scheduler.backgroundThread())
                    .subscribeWith(doOfferStatusChangeObserver());
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Serves both doOfferStatusChange and doRequestStatusChange; like every observer here, it is
     * built anew for each call.
     */
    private DisposableObserver<BuyerHomeResponce> doOfferStatusChangeObserver() {
        return new DisposableObserver<BuyerHomeResponce>() {
            @Override
            public void onNext(@NonNull BuyerHomeResponce responce) {
                if (responce.getErrorCode() == 0) {
                    mBuyerHomeView.showStatusChangeResponce(responce);
                } else {
                    mBuyerHomeView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mBuyerHomeView != null) {
                    mBuyerHomeView.showErrorMessage("STATUS_CHANGE", "Error", "Something went wrong. Please try again");
                }
            }

            // Left empty, as in every observer here, since onNext has already delivered the single
            // answer.
            @Override
            public void onComplete() {

            }
        };
    }
}
