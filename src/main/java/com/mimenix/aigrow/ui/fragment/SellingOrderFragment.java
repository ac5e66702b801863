/*
 * Fetches the sellers' listings for one variety through SellingOrderPresenter and shares them with
 * the tab fragments. setUpUI builds three tabs and a pager backed by SellingOrderPageAdapter,
 * links tab and page selection both ways, then starts the request. showSellingOrdersResponse keeps
 * the listings with a positive balance in the public sellingOrders list, and updateUI has every
 * SellerlevelFilterFragment child re-sort its own copy. The fragment is also the listener for
 * likes and item taps. OnLikeChanged stores the liked order and value until
 * showSellerlevelFilterOrdersResponce applies them to the shared listings.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.like.LikeButton;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellingOrdersServiceImplementation;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.SellingOrderListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.SellingOrderPresenter;
import com.mimenix.aigrow.mvp.presenters.SellingOrderPresenterImplementation;
import com.mimenix.aigrow.mvp.views.SellingOrderView;
import com.mimenix.aigrow.ui.adapter.SellingOrderPageAdapter;
import com.mimenix.aigrow.ui.util.IOnLikeListener;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * The sellers' listings of one variety (the argument R.string.verityId) in three tabs, ordered by
 * seller level, by how recent they are and by unit price (SellerlevelFilterFragment). A tab's heart
 * saves or forgets a listing, and a tap opens it.
 */
public class SellingOrderFragment extends BaseFragment implements SellingOrderView, IOnLikeListener, OrderItemClickListner {
    /**
     * The variety's listings that have some left; each tab orders its own copy of the list.
     */
    public final List<SellingOrder> sellingOrders = new ArrayList<>();
    /**
     * Read from the arguments under the key string R.string.verityId, so the fragment must be
     * created with arguments.
     */
    private String verityId;
    /**
     * likedOrderId and likedValue are held between OnLikeChanged and the server's reply; a later
     * like replaces them.
     */
    private String likedOrderId;
    private String likedValue;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selling_order, container, false);
        verityId = getArguments().getString(getString(R.string.verityId));
        tabLayout = view.findViewById(R.id.selling_order_tab_layout);
        viewPager = view.findViewById(R.id.selling_order_view_pager);
        return view;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            presenter = new SellingOrderPresenterImplementation(mainActivity, new SellingOrdersServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            mainActivity.btnCategory.setVisibility(View.GONE);
            mainActivity.btnSearch.setVisibility(View.GONE);
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sellerLevel)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.recent_txt)));
            tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.unitPrice_txt)));
            // The two listeners keep the selected tab and the pager page in step in both
            // directions.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // Uses the child fragment manager, so the pages are child fragments;
            // SellerlevelFilterFragment's getParentFragment and the loop in updateUI both depend
            // on that.
            viewPager.setAdapter(new SellingOrderPageAdapter(getChildFragmentManager(), mainActivity.getIntent(), this));
            performSellingOrderRequest();
        }
    }

    private void performSellingOrderRequest() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performSellingOrderRequest();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                // The progress bar is hidden in showSellingOrdersResponse, showMessage or
                // showErrorMessage.
                showProgressBar(getString(R.string.txt_progress));
                ((SellingOrderPresenter) presenter).getSellingOrderList(verityId);
            }
        }
    }

    @Override
    public void showSellingOrdersResponse(SellingOrderListResponce responce) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            // Cleared first so a repeated fetch replaces the listings instead of appending.
            sellingOrders.clear();
            for (SellingOrder sellingOrder : responce.getCroplist()) {
                // The balance must be a number string; only values above zero are kept: "0.5" is
                // kept, while "0" and "-1" are dropped.
                if (Double.parseDouble(sellingOrder.getBalance()) > 0) {
                    sellingOrders.add(sellingOrder);
                }
            }
            updateUI();
        }
    }

    /**
     * Each tab shows the listings again, in its order.
     */
    @Override
    protected void updateUI() {
        // Only tabs currently held by the child fragment manager are refreshed; a tab created
        // later sorts the list in its own setUpUI.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof SellerlevelFilterFragment) {
                ((SellerlevelFilterFragment) fragment).updateUI();
            }
        }
    }

    @Override
    public void OnLikeChanged(LikeButton likeButton, String sellerId, String orderId, String value, int position) {
        // Stored before the request so the reply handler knows which listing to change and to
        // what.
        likedOrderId = orderId;
        likedValue = value;
        if (mainActivity != null && isAdded() && presenter != null) {
            ((SellingOrderPresenter) presenter).doFavourite(orderId, sellerId, value);
        }
    }

    /**
     * The server saved or forgot the listing; every tab's copy of it follows.
     */
    @Override
    public void showSellerlevelFilterOrdersResponce(BaseResponse responce) {
        // Tabs copied the list with addAll, which copies references, so every tab holds these same
        // objects and shows the new value the next time a row is bound; no adapter is notified
        // here.
        for (SellingOrder sellingOrder : sellingOrders) {
            if (sellingOrder.getId_harvested_crop_variety().equals(likedOrderId)) {
                sellingOrder.setIs_favourite(likedValue);
            }
        }
    }

    @Override
    public void onOrderItemClick(int position, SellingOrder sellingOrder, ImageView imageView, ImageView imageView1) {
        if (mainActivity != null && isAdded()) {
            // Passes both images' transition names to SelectedOrderFragment, together with the
            // back-stack name string.
            mainActivity.addFragment(SelectedOrderFragment.newInstance(sellingOrder, ViewCompat.getTransitionName(imageView),
                    ViewCompat.getTransitionName(imageView1)), getString(R.string.selected_order_previous));
        }
    }

    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, getString(R.string.warning), message);
        }
    }

    @Override
    public void showErrorMessage(String tag, String title, String message) {
        // Whatever the tag, including a failed like, the retry button fetches the listings again.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performSellingOrderRequest();
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void disableView() {}

    @Override
    public void enableView() {}
}
