/*
 * Requests a list for one crop name from the service and passes the reply to the attached
 * VerityView. attachView must run before getVerityList, because the success path of the observer
 * uses mVerityView directly. The network call runs on the background scheduler and its result is
 * delivered on the main scheduler. The subscription is kept in the inherited disposable field.
 */
package com.mimenix.aigrow.mvp.presenters;

import android.app.Activity;

import com.mimenix.aigrow.domain.Service;
import com.mimenix.aigrow.domain.VerityService;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.mvp.views.View;
import com.mimenix.aigrow.util.IScheduler;

import io.reactivex.observers.DisposableObserver;

public class VerityPresenterImplementation extends BasePresenter implements VerityPresenter {

    VerityView mVerityView;

    public VerityPresenterImplementation(Activity context, Service service, IScheduler scheduler) {
        super(context, service, scheduler);
    }

    @Override
    public void attachView(View v) {
        if (v instanceof VerityView) {
            // Points the inherited mView and the typed field at the same object; a view of any
            // other type is ignored and both fields keep their values.
            mView = mVerityView = (VerityView) v;
        }
    }

    @Override
    public void getVerityList(String cropname) {
        disposable = getVerityListObservable(cropname);
    }

    private DisposableObserver<VerityListResponce> getVerityListObservable(final String cropname) {
        try {
            // Sends the saved token preference with the crop name. subscribeWith returns the same
            // observer it subscribes, so the stored value is a handle that can be disposed.
            return getService().getVerityList(cropname, preferences.getString("token", "")).observeOn(scheduler.mainThread()).subscribeOn(scheduler.backgroundThread()).subscribeWith(getVerityListObserver());
        } catch (Exception e) {

        }
        // Reached only when building the chain throws, so disposable ends up null.
        return null;
    }

    private DisposableObserver<VerityListResponce> getVerityListObserver() {
        return new DisposableObserver<VerityListResponce>() {
            @Override
            public void onNext(VerityListResponce responce) {
                if (responce.isSuccess()) {
                    mVerityView.showVerityResponse(responce);
                } else {
                    mVerityView.showMessage(responce.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mVerityView != null) {
                    // Any stream error shows one generic retry message, and only while a view is
                    // attached.
                    mVerityView.showErrorMessage("VARIETY_LIST",  "Error","Something went wrong. Please try again");
                }
            }

            @Override
            public void onComplete() {
            }
        };

    }

    private VerityService getService() {
        // The service given to the constructor must be a VerityService, or this cast throws.
        return (VerityService) mService;
    }
}
