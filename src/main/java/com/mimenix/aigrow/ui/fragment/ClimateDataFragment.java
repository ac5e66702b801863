/*
 * Inflates the climate data screen, binds its no-records panel, and fades that panel in when the
 * fragment becomes visible to the user. initializePresenter builds a buyer home presenter over the
 * shared service instance and attaches this fragment as its view. Every callback from the buyer
 * home and variety view interfaces is empty, so no presenter response changes the screen. setUpUI
 * needs the panel that onCreateView binds, which is why setUserVisibleHint calls it only once
 * getView() is non-null.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.VerityListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.VerityView;
import com.mimenix.aigrow.util.AppSchedular;

public class ClimateDataFragment extends BaseFragment implements BuyerHomeView, VerityView {

    /**
     * Set by the binding class during ButterKnife.bind and cleared by its unbind, so it is null
     * before bind runs.
     */
    @BindView(R.id.no_records)
    ConstraintLayout noRecords;

    View rootView;
    protected boolean isViewVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_climate_data, container, false);
        // Must follow the inflate, since the binding looks up no_records inside rootView; the
        // returned Unbinder is not kept.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        // Without a host activity no presenter is created, so presenter keeps whatever value it
        // already had.
        if (mainActivity != null) {
            BuyerHomeServiceImplementation serviceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new BuyerHomePresenterImplementation(mainActivity, serviceImplementation, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void updateUI() {

    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null) {
            // Alpha goes from 0 (transparent) to 1 (opaque) over 2000 ms, slowing toward the end.
            // setAnimation only attaches the animation, so it plays when the view next draws
            // rather than at once, as startAnimation would.
            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setInterpolator(new DecelerateInterpolator());
            fadeIn.setDuration(2000);
            noRecords.setAnimation(fadeIn);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViewVisible = isVisibleToUser;
        // Visibility hints can arrive before the view exists, and the getView() check keeps
        // setUpUI from touching an unbound noRecords.
        if (isViewVisible && getView() != null) {
            setUpUI();
        }
    }

    /**
     * This and every remaining view callback is empty, so results and errors from the presenter
     * are dropped.
     */
    @Override
    public void showPostBuyerRequestResponse(BaseResponse model) {

    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce model) {

    }

    @Override
    public void doPostOfferResponce(BaseResponse model) {

    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce model) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce model) {

    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce model) {

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce model) {

    }

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce model) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse model) {

    }

    @Override
    public void showSubmitFeedbackResponce(BaseResponse model) {

    }

    @Override
    public void showSubmitCartListResponce(BaseResponse model) {

    }

    @Override
    public void showVerityResponse(VerityListResponce responce) {

    }

    @Override
    public void disableView() {

    }

    @Override
    public void enableView() {

    }

    @Override
    public void showErrorMessage(String tag, String title, String desc) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
