/*
 * Shows a searchable two-column grid of selling orders loaded through BuyerHomePresenter's
 * mostly-viewed request. setUpUI hides the toolbar buttons, wires the search view and starts the
 * request, which checks the network and runs a shimmer placeholder while loading. The presenter's
 * list callback keeps only orders with a positive balance in sellingOrderListData, and updateUI
 * then shows that list through the recycler adapter. Typing in the search view filters the
 * adapter. Tapping an order replaces this screen with SelectedOrderFragment using a shared-element
 * transition.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.MostlyViewedSeeAllRecyclerAdapter;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Only the mostly-viewed list callback and the error callback do any work; this screen calls no
 * other presenter request, and the remaining BuyerHomeView methods are empty.
 */
public class MostlyViewedSeeAllFragment extends BaseFragment implements BuyerHomeView, SearchView.OnQueryTextListener,
    SearchView.OnCloseListener, View.OnTouchListener, OrderItemClickListner {

  @BindView(R.id.mostly_viewed_see_all_list)
  RecyclerView mostlyViewedSeeAllList;
  @BindView(R.id.search_view)
  SearchView searchView;
  @BindView(R.id.empty_result)
  public ConstraintLayout emptyResult;
  @BindView(R.id.shimmer_view_container)
  ShimmerFrameLayout mShimmerViewContainer;
  /**
   * Stays null until the first updateUI, so search text typed before then is ignored.
   */
  private MostlyViewedSeeAllRecyclerAdapter mostlyViewedSeeAllRecyclerAdapter;
  /**
   * Handed to the adapter in updateUI. The list callback refills this same list in place rather
   * than replacing it.
   */
  private List<SellingOrder> sellingOrderListData;
  private ImageButton showCategoryBtn;
  private ImageButton showSearchBtn;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_mostly_viewed_see_all, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @Override
  protected void initializePresenter() {
    if (mainActivity != null) {
      // The presenter is built on the AiGrowService singleton with an AppSchedular, and the view
      // is attached before onCreate is called on it.
      BuyerHomeServiceImplementation serviceImplementation = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
      presenter = new BuyerHomePresenterImplementation(mainActivity, serviceImplementation,
          new AppSchedular());
      presenter.attachView(this);
      presenter.onCreate();
    }
  }

  @Override
  protected void setUpUI() {
    if (mainActivity != null && isAdded()) {
      showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
      showSearchBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnSearch;

      showCategoryBtn.setVisibility(View.GONE);
      showSearchBtn.setVisibility(View.GONE);

      // A fresh list and a null adapter on each setUpUI make updateUI build a new adapter over
      // this list instead of reusing one that holds an older list.
      sellingOrderListData = new ArrayList<>();
      mostlyViewedSeeAllRecyclerAdapter = null;
      searchView.setOnQueryTextListener(this);
      searchView.setOnCloseListener(this);
      searchView.setOnTouchListener(this);

      searchView.setQueryHint(getString(R.string.search_view_hint));
      mostlyViewedSeeAllList.setHasFixedSize(true);
      // Two columns per row.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
      mostlyViewedSeeAllList.setLayoutManager(gridLayoutManager);

      // Touching the grid hides the keyboard. Returning false leaves the event unconsumed, so
      // scrolling still works.
      mostlyViewedSeeAllList.setOnTouchListener((v, event) -> {
        if (mainActivity != null) {
          CommonUtils.getInstance().hideKeyboard(mainActivity);
        }
        return false;
      });

      performMostlyViewedSellingorderRequest();
    }
  }

  public void performMostlyViewedSellingorderRequest() {
    if (mainActivity != null && isAdded()) {
      // When offline, the shimmer is stopped and an alert is shown. Try again restarts the shimmer
      // and calls this method again, so it repeats while the device stays offline.
      if (!CommonUtils.getInstance().isNetworkConnected()) {
        mShimmerViewContainer.stopShimmerAnimation();
        mShimmerViewContainer.setVisibility(View.GONE);
        AiGrowAlert.show(mainActivity, getString(R.string.warning),
            getString(R.string.internet_connection_lost), getString(R.string.try_again),
            getString(R.string.btn_txt_cancel), (dialog, which) -> {
              dialog.dismiss();
              mShimmerViewContainer.startShimmerAnimation();
              performMostlyViewedSellingorderRequest();
            }, (dialog, which) -> {
              dialog.dismiss();
            });
      } else {
        // With no presenter nothing is requested and the shimmer does not start.
        if (presenter != null) {
          ((BuyerHomePresenter) presenter).getMostlyViewedSellingOrderList();
          mShimmerViewContainer.startShimmerAnimation();
        }
      }
    }
  }

  @Override
  protected void updateUI() {
    if (mainActivity != null && isAdded()) {
      // The first call creates the adapter; later calls reattach the existing one and tell it the
      // list has changed.
      if (mostlyViewedSeeAllRecyclerAdapter == null) {
        mostlyViewedSeeAllRecyclerAdapter = new MostlyViewedSeeAllRecyclerAdapter(sellingOrderListData, mainActivity, this);
        mostlyViewedSeeAllList.setAdapter(mostlyViewedSeeAllRecyclerAdapter);
      } else {
        mostlyViewedSeeAllList.setAdapter(mostlyViewedSeeAllRecyclerAdapter);
        mostlyViewedSeeAllRecyclerAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    // Returning false leaves submit handling to the SearchView's default behaviour.
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    if (mostlyViewedSeeAllRecyclerAdapter != null && mainActivity != null && isAdded()) {
      // Filtering is left to the adapter's Filter. It runs only once an adapter exists and the
      // fragment is still attached.
      mostlyViewedSeeAllRecyclerAdapter.getFilter().filter(newText);
    }
    return false;
  }

  @Override
  public boolean onClose() {
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return false;
  }

  @Override
  public void disableView() {

  }

  @Override
  public void enableView() {

  }

  @Override
  public void showCategoryResponse(BuyerHomeResponce Responce) {

  }

  @Override
  public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce Responce) {

  }

  @Override
  public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce croplist) {
    if (mainActivity != null && isAdded()) {
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      // Cleared first so a repeated response replaces the old rows instead of adding to them.
      sellingOrderListData.clear();
      for (int i = 0; i < croplist.getCroplist().size(); i++) {
        // Balance is a string parsed here. With balances "5", "0" and "-2", only the first order
        // is kept. A balance that is not a number throws NumberFormatException.
        if (Double.parseDouble(croplist.getCroplist().get(i).getBalance()) > 0) {
          sellingOrderListData.add(croplist.getCroplist().get(i));
        }
      }
      updateUI();
    } else {
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
    }
    // This checks the raw response size, not the filtered list. A response of three zero-balance
    // orders leaves the grid empty without showing the empty-result view.
    if (croplist.getCroplist().size() == 0) {
      emptyResult.setVisibility(View.VISIBLE);
      mostlyViewedSeeAllList.setVisibility(View.GONE);
      searchView.setVisibility(View.GONE);
    }
  }

  @Override
  public void showErrorMessage(String title, String fault, String status) {
    if (mainActivity != null) {
      mShimmerViewContainer.stopShimmerAnimation();
      mShimmerViewContainer.setVisibility(View.GONE);
      // Try again repeats the same request; Cancel only closes the alert.
      AiGrowAlert.show(mainActivity, title, fault, getString(R.string.try_again),
          getString(R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            performMostlyViewedSellingorderRequest();
          }, (dialog, which) -> {
            dialog.dismiss();
          });
    }
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showPostBuyerRequestResponse(BaseResponse responce) {

  }

  @Override
  public void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce) {

  }

  @Override
  public void showSubmitCartListResponce(BaseResponse response) {

  }

  @Override
  public void showGetBuyerRequestResponse(BuyerRequestResponce buyerRequestResponce) {

  }

  @Override
  public void showStatusChangeResponce(BaseResponse responce) {

  }

  @Override
  public void showSubmitFeedbackResponce(BaseResponse response) {

  }

  @Override
  public void doPostOfferResponce(BaseResponse response) {

  }

  @Override
  public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {

  }

  @Override
  public void onOrderItemClick(int position, SellingOrder sellingOrder, ImageView variantImage,
                               ImageView cropImage) {
    if (mainActivity != null && isAdded()) {
      SelectedOrderFragment selectedOrderFragment = new SelectedOrderFragment();
      selectedOrderFragment = selectedOrderFragment.newInstance(sellingOrder, ViewCompat.getTransitionName(variantImage), ViewCompat.getTransitionName(variantImage));
      // The order screen replaces the content of basic_fragment and is added to the back stack, so
      // Back returns here. variantImage is shared under its transition name.
      getFragmentManager()
          .beginTransaction()
          .addSharedElement(variantImage, ViewCompat.getTransitionName(variantImage))
          .addToBackStack(getString(R.string.selected_order_previous))
          .replace(R.id.basic_fragment, selectedOrderFragment)
          .commit();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Puts back the visibility that an empty response changed: the empty-result view is hidden and
    // the grid and search view are shown again.
    if (mainActivity != null && isAdded()) {
      emptyResult.setVisibility(View.GONE);
      mostlyViewedSeeAllList.setVisibility(View.VISIBLE);
      searchView.setVisibility(View.VISIBLE);
    }
  }
}
