/*
 * Drives the buyer home screen: it fetches a category list and a list of crop selling orders
 * through two presenters and shows them in RecyclerViews, with a shimmer placeholder while
 * loading. Orders whose balance parses above zero fill the static sellingOrderListData, and those
 * also marked favourite fill recentlySavedListData. Both lists feed the horizontal adapters that
 * updateUI builds or refreshes. A like from an adapter is stored by OnLikeChanged and sent through
 * sellingOrderPresenter, and its response edits the recently saved list locally instead of
 * refetching. The activity's category button toggles a revealed category panel, and any
 * CustomeMessageEvent on EventBus triggers a refetch of the selling orders.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.like.LikeButton;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.SellingOrdersServiceImplementation;
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.lib.reveallayout.RevealLayout;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.SellingOrderListResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.SellingOrderPresenter;
import com.mimenix.aigrow.mvp.presenters.SellingOrderPresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.SellingOrderView;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.CategoryRecyclerAdapter;
import com.mimenix.aigrow.ui.adapter.MostlyViewedRecyclerAdapter;
import com.mimenix.aigrow.ui.adapter.RecentlySavedRecyclerAdapter;
import com.mimenix.aigrow.ui.util.IOnLikeListener;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.CustomeMessageEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerHomeFragment extends BaseFragment implements BuyerHomeView,SellingOrderView,OrderItemClickListner, IOnLikeListener{

    /**
     * Both buttons belong to MainActivity's toolbar and are fetched in onCreateView; this fragment
     * changes their visibility and listener, and hides them again in onDestroy and onDestroyView.
     */
    private ImageButton showCategoryBtn;
    private ImageButton showSearchBtn;
    /**
     * Panel holding categoryViewList; its content-shown flag decides whether the category button
     * opens or closes it.
     */
    @BindView(R.id.category_view_one)
    RevealLayout categoryView;
    /**
     * Shown in place of buyerHomeLayout when the selling-order fetch fails, returns nothing, or
     * the category panel closes with no orders.
     */
    @BindView(R.id.empty_result)
    ConstraintLayout emptyResult;
    @BindView(R.id.empty_recently_saved_orders)
    TextView emptyRecentlySavedOrders;
    @BindView(R.id.buyer_constraint_layout)
    ConstraintLayout buyerConstraintLayout;
    @BindView(R.id.category_recycler_view)
    RecyclerView categoryViewList;
    /**
     * Placeholder animation started before each selling-order request and stopped by every
     * response handler and by showMessage and showErrorMessage.
     */
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout mShimmerViewContainer;
    @BindView(R.id.mostly_viewed_list)
    public RecyclerView mostlyViewedSellingOrdersList;
    @BindView(R.id.mostly_viewed_see_all_list)
    RecyclerView mostlyViewedSeeAllList;
    @BindView(R.id.mostly_viewed_see_all)
    TextView mostlyViewedSeeAll;
    @BindView(R.id.recently_saved_list)
    RecyclerView recentlySavedSellingOrdersList;
    @BindView(R.id.buyer_home_layout)
    ConstraintLayout buyerHomeLayout;
    @BindView(R.id.recently_saved_text)
    TextView recentlySavedText;
    @BindView(R.id.recently_saved_see_all)
    TextView recentlySavedSeeAll;
    @BindView(R.id.buyer_scroll_view)
    ScrollView buyerScrollView;
    @BindView(R.id.mostly_viwed_text)
    TextView mostlyViewedText;


    /**
     * The category adapter is built over this same list object, so updateCategoryView refills it
     * in place rather than replacing it.
     */
    private List<Category> categoryList;
    private CategoryRecyclerAdapter categoryRecyclerAdapter;
    /**
     * Created lazily by updateUI, so it stays null until the first non-empty successful fetch.
     */
    public MostlyViewedRecyclerAdapter mostlyViewedRecyclerAdapter;
    /**
     * Static, so shared by every instance; setUpUI replaces it with a new empty list. The position
     * passed to OnLikeChanged is used as an index into this list.
     */
    public static List<SellingOrder> sellingOrderListData;
    /**
     * Subset of sellingOrderListData that was favourite at fetch time; checkRecentlyLike then adds
     * or removes items locally as likes change.
     */
    public static List<SellingOrder>  recentlySavedListData;
    private RecentlySavedRecyclerAdapter recentlySavedRecyclerAdapter;
    /**
     * The last like action, kept so the retry alerts and checkRecentlyLike can reuse it after the
     * request returns.
     */
    private String reference,sellerId,value;
    private int position;
    private SellingOrderPresenter sellingOrderPresenter;

    public MainActivity parent;

    /**
     * Registering here and again in onCreateView only when not yet registered avoids a double
     * registration, which EventBus rejects with an exception.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = mainActivity;
        View result = inflater.inflate(R.layout.fragment_buyer_home, container, false);
        // Must run before any @BindView field is touched; every view access below depends on it.
        ButterKnife.bind(this, result);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mainActivity.toolbarTitle.setText(getString(R.string.buyer_home_title));
        buyerScrollView.setVisibility(View.VISIBLE);


        // requireNonNull throws if the fragment is no longer attached to an activity.
        showCategoryBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnCategory;
        showSearchBtn = ((MainActivity) Objects.requireNonNull(getActivity())).btnSearch;
        showSearchBtn.setVisibility(View.VISIBLE);

        // Replaces any earlier listener on the shared activity button, so the last fragment to set
        // it owns the toggle.
        showCategoryBtn.setOnClickListener(v -> {
            if (categoryView.isContentShown()) {
                closeCategoryView();
            } else {
                openCategoryView();
            }
        });

        return result;
    }

    @Subscribe
    public void onEvent(CustomeMessageEvent customeMessageEvent) {
        // Any CustomeMessageEvent triggers a fresh fetch. The notify calls below only redraw the
        // current rows; the new data arrives later in showMostlyViewedSellingOrderListResponce.
        // mostlyViewedRecyclerAdapter is null until the first successful fetch, so an event before
        // then only starts the fetch.
        performMostlyViewedSellingorderRequest();
        if (mostlyViewedRecyclerAdapter != null) {
            mostlyViewedRecyclerAdapter.notifyDataSetChanged();
            mostlyViewedRecyclerAdapter.notifyItemRangeChanged(0, mostlyViewedRecyclerAdapter.getItemCount());
        }
    }

    /**
     * Both static lists are replaced by new objects here; an existing adapter keeps pointing at
     * the old list until updateUI hands it the new one through setRowList.
     */
    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            sellingOrderListData = new ArrayList<>();
            recentlySavedListData = new ArrayList<>();

            //category recyclerview
            ViewGroup.LayoutParams params = categoryViewList.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Forces the category list to the full display height in pixels, for example 1920 on a
            // 1080 by 1920 screen.
            params.height = displayMetrics.heightPixels;
            categoryViewList.setLayoutParams(params);
            categoryViewList.setHasFixedSize(true);
            categoryViewList.setLayoutManager(new LinearLayoutManager(mainActivity));
            // Each of these touch listeners returns false so the event still reaches the list for
            // scrolling; they only hide the keyboard.
            categoryViewList.setOnTouchListener((view, event) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }

                return false;
            });

            showCategoryBtn.setVisibility(View.VISIBLE);

            // mostly viewed recyclerview
            mostlyViewedSellingOrdersList.setHasFixedSize(true);
            mostlyViewedSellingOrdersList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
            mostlyViewedSellingOrdersList.setOnTouchListener((view, event) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }

                return false;
            });

            //recently saved  recyclerview
            recentlySavedSellingOrdersList.setHasFixedSize(true);
            recentlySavedSellingOrdersList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
            recentlySavedSellingOrdersList.setOnTouchListener((view, event) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }

                return false;
            });


            mostlyViewedSeeAllList.setHasFixedSize(true);
            mostlyViewedSeeAllList.setLayoutManager(new LinearLayoutManager(mainActivity));
            mostlyViewedSeeAllList.setOnTouchListener((view, event) -> {
                if (mainActivity != null) {
                    CommonUtils.getInstance().hideKeyboard(mainActivity);
                }

                return false;
            });

            // Starts with the panel content hidden so the first tap of the category button opens
            // it. The next lines also remove the keyboard-hiding touch listener just set on
            // categoryViewList.
            categoryView.setContentShown(false);
            categoryView.setOnTouchListener(null);
            categoryView.setOnClickListener(null);
            categoryViewList.setClickable(false);
            categoryViewList.setOnTouchListener(null);
            categoryViewList.setOnClickListener(null);


            categoryList = new ArrayList<>();
            // The two requests run independently; their results come back through
            // showCategoryResponse and showMostlyViewedSellingOrderListResponce.
            performCategoryRequest();
            performMostlyViewedSellingorderRequest();
        }
    }

    /**
     * On the first call it builds each adapter over the current static list; on later calls it
     * passes the list in again, redraws, and re-attaches the adapter when the RecyclerView has
     * none, as happens after the view is recreated.
     */
    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {

            buyerConstraintLayout.setVisibility(View.VISIBLE);

            if (mostlyViewedRecyclerAdapter == null) {
                mostlyViewedRecyclerAdapter = new MostlyViewedRecyclerAdapter(sellingOrderListData, mainActivity,this);
                mostlyViewedSellingOrdersList.setAdapter(mostlyViewedRecyclerAdapter);

            } else {
               mostlyViewedRecyclerAdapter.setRowList(sellingOrderListData);
                mostlyViewedRecyclerAdapter.notifyDataSetChanged();
                if (mostlyViewedSellingOrdersList.getAdapter() == null) {
                    mostlyViewedSellingOrdersList.setAdapter(mostlyViewedRecyclerAdapter);

                }
            }

            if (recentlySavedRecyclerAdapter == null) {
                recentlySavedRecyclerAdapter = new RecentlySavedRecyclerAdapter(recentlySavedListData, mainActivity,this);
                recentlySavedSellingOrdersList.setAdapter(recentlySavedRecyclerAdapter);
            } else {
                 recentlySavedRecyclerAdapter.setRowList(recentlySavedListData);
                recentlySavedRecyclerAdapter.notifyDataSetChanged();
                if (recentlySavedSellingOrdersList.getAdapter() == null) {
                    recentlySavedSellingOrdersList.setAdapter(recentlySavedRecyclerAdapter);
                }
            }
            // An empty favourites list hides the whole recently saved section; only
            // checkRecentlyLike or the reset in onDestroy show it again.
            if(recentlySavedListData.size()==0){
                emptyRecentlySavedOrders.setVisibility(View.VISIBLE);
                recentlySavedSellingOrdersList.setVisibility(View.GONE);
                recentlySavedSeeAll.setVisibility(View.GONE);
                recentlySavedText.setVisibility(View.GONE);

            }
        }
    }

    /**
     * presenter is the BaseFragment field, later cast to BuyerHomePresenter for categories and
     * selling orders; sellingOrderPresenter serves only the favourite call. With no activity both
     * stay unset and the request methods then send nothing.
     */
    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            BuyerHomeServiceImplementation service = new BuyerHomeServiceImplementation(AiGrowService.getInstance());
            presenter = new BuyerHomePresenterImplementation(mainActivity, service, new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();

            SellingOrdersServiceImplementation service1 = new SellingOrdersServiceImplementation(AiGrowService.getInstance());
            sellingOrderPresenter = new SellingOrderPresenterImplementation(mainActivity, service1, new AppSchedular());
            sellingOrderPresenter.attachView(this);
            sellingOrderPresenter.onCreate();
        }
    }


    /**
     * Both "see all" handlers open the same fragment supplied by MainActivity, with the same back
     * stack name.
     */
    @OnClick(R.id.mostly_viewed_see_all)
    public void mostlyViewedSeeAll() {
        mainActivity.addFragment(mainActivity.getMostlyViewedSeeAllFragment(), getString(R.string.mostly_viewed_see_all_previous));
    }

    @OnClick(R.id.recently_saved_see_all)
    public void recentlySavedSeeAll() {
        mainActivity.addFragment(mainActivity.getMostlyViewedSeeAllFragment(), getString(R.string.mostly_viewed_see_all_previous));

    }

    @Override
    public void enableView() {

    }

    @Override
    public void disableView() {

    }

    /**
     * Acts on the object returned by getSelectedFragment, not on this fragment.
     */
    private void disableSelectedFragment() {
        BaseFragment baseFragment = getSelectedFragment();
        baseFragment.disableView();
    }

    /**
     * Builds a new BuyerHomeFragment on every call.
     */
    private BaseFragment getSelectedFragment() {
        return new BuyerHomeFragment();
    }

    private void enableSelectedFragment() {
        BaseFragment baseFragment = getSelectedFragment();
        baseFragment.enableView();
    }

    /**
     * Puts the recently saved widgets back to visible and hides the category button, undoing what
     * updateUI and setUpUI changed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mainActivity != null) {
            showCategoryBtn.setVisibility(View.GONE);
            emptyRecentlySavedOrders.setVisibility(View.GONE);
            recentlySavedSellingOrdersList.setVisibility(View.VISIBLE);
            recentlySavedSeeAll.setVisibility(View.VISIBLE);
            recentlySavedText.setVisibility(View.VISIBLE);
            disableSelectedFragment();
        }

    }

    @Override
    public void showCategoryResponse(BuyerHomeResponce responce) {

        if (mainActivity != null && isAdded()) {
            if (responce.isSuccess()) {
                updateCategoryView(responce.getCategory_list());


            }
        }

    }

    /**
     * A successful non-empty response rebuilds both lists. For example, crops with balances "5",
     * "0" and "2.5", where only the first two have is_favourite equal to R.string.one, give
     * sellingOrderListData the first and third and recentlySavedListData only the first.
     * Double.parseDouble throws if a balance is not a number.
     */
    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce) {

        if(responce!=null && responce.isSuccess()) {
            if(isAdded() && responce.getCroplist().size() > 0){
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                // Clearing first makes a refetch from onEvent replace the rows rather than append
                // duplicates.
                sellingOrderListData.clear();
                recentlySavedListData.clear();
                for(int i=0;i<responce.getCroplist().size();i++){
                    if (Double.parseDouble(responce.getCroplist().get(i).getBalance()) > 0) {
                        sellingOrderListData.add(responce.getCroplist().get(i));

                    }
                    if (Double.parseDouble(responce.getCroplist().get(i).getBalance()) > 0 && responce.getCroplist().get(i).getIs_favourite().equals(getString(R.string.one))) {
                        recentlySavedListData.add(responce.getCroplist().get(i));


                    }
                }
                updateUI();
            } else {
                // Success with an empty crop list is shown the same way as a failure: the empty
                // view replaces the home layout.
                mShimmerViewContainer.stopShimmerAnimation();
                mShimmerViewContainer.setVisibility(View.GONE);
                buyerConstraintLayout.setVisibility(View.VISIBLE);
                emptyResult.setVisibility(View.VISIBLE);
                buyerHomeLayout.setVisibility(View.GONE);

            }
        } else {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            buyerConstraintLayout.setVisibility(View.VISIBLE);
            emptyResult.setVisibility(View.VISIBLE);
            buyerHomeLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {

        }

    @Override
    public void doPostOfferResponce(BaseResponse successResponce) {

    }

    @Override
    public void showStatusChangeResponce(BaseResponse statusChangeResponce) {

    }

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce buyerSellingOrderListResponce) {

    }

    /**
     * checkRecentlyLike applies the stored like to the local favourites list; the response body
     * itself is not read.
     */
    @Override
    public void showSellerlevelFilterOrdersResponce(BaseResponse statusChangeResponce) {
        if (mainActivity != null && isAdded()) {
                  checkRecentlyLike();

        }

    }

    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce sellingOrderResponce) {

    }

    @Override
    public void showSubmitCartListResponce(BaseResponse successResponce) {

    }

    @Override
    public void showSellingOrdersResponse(SellingOrderListResponce buyerRequestResponce) {

    }

    @Override
    public void showPostBuyerRequestResponse(BaseResponse successResponce) {

    }

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce buyerRequestResponce) {

    }

    @Override
    public void showSubmitFeedbackResponce(BaseResponse successResponce) {

    }

    /**
     * Only stops the loading placeholder; the message text is not shown.
     */
    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
        }

    }

    /**
     * The API tag picks which request the alert's retry button repeats. Tags other than these
     * three only stop the placeholder, with no alert.
     */
    @Override
    public void showErrorMessage(String API, String title, String message) {
        if (mainActivity != null) {
            mShimmerViewContainer.stopShimmerAnimation();
            mShimmerViewContainer.setVisibility(View.GONE);
            if (API.contentEquals("CATEGORY_LIST") && mainActivity != null && isAdded()) {
                AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel),
                        (dialog, which) -> {
                    dialog.dismiss();
                    performCategoryRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
            } else if (API.contentEquals("FAVORITE") && mainActivity != null && isAdded()) {
                AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel),
                        (dialog, which) -> {
                    dialog.dismiss();
                    performFavouriteRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
            }

                else if (API.contentEquals("MOSTLY_VIEWED_SELLING_ORDER_LIST") && mainActivity != null && isAdded()) {
                AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel),
                        (dialog, which) -> {
                    dialog.dismiss();
                    performMostlyViewedSellingorderRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
            }

        }

    }

    /**
     * Copies into the field list the adapter already holds; setting the adapter again in the else
     * branch re-attaches it when the RecyclerView was recreated.
     */
    public void updateCategoryView(List<Category> categoryList) {
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);

        if (categoryRecyclerAdapter == null) {
            categoryRecyclerAdapter = new CategoryRecyclerAdapter(this.categoryList, mainActivity, this);
            categoryViewList.setAdapter(categoryRecyclerAdapter);
        } else {
            categoryViewList.setAdapter(categoryRecyclerAdapter);
            categoryRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When offline, the alert's retry calls this method again, so connectivity is checked anew on
     * every retry.
     */
    private void performCategoryRequest() {
        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                    performCategoryRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
            } else {
                if (presenter != null) {
                    ((BuyerHomePresenter) presenter).getCategoryList();
                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if(mainActivity != null) {
            // Unregisters here rather than in onDestroy, pairing with the registration in
            // onAttach and onCreateView, which registers again when the view is recreated.
            EventBus.getDefault().unregister(this);
            showSearchBtn.setVisibility(View.GONE);
            emptyResult.setVisibility(View.GONE);
            buyerHomeLayout.setVisibility(View.VISIBLE);
            buyerConstraintLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Proceeds only when mainActivity.getCurrentLocation() returns true. It replaces the
     * basic_fragment container with the selected order, animating both images as shared elements
     * under their transition names, and adds the change to the back stack so Back returns here.
     */
    @Override
    public void onOrderItemClick(int pos, SellingOrder data, ImageView imageView, ImageView profileImageView) {
        if (mainActivity.getCurrentLocation()) {
            SelectedOrderFragment fragment = SelectedOrderFragment.newInstance(data, ViewCompat.getTransitionName(imageView), ViewCompat.getTransitionName(profileImageView));
            if (this.getFragmentManager() != null) {
                getFragmentManager().beginTransaction()
                        .addSharedElement(imageView, ViewCompat.getTransitionName(imageView))
                        .addSharedElement(profileImageView, ViewCompat.getTransitionName(profileImageView))
                        .addToBackStack(getString(R.string.selected_order_previous))
                        .replace(R.id.basic_fragment, fragment)
                        .commit();

            }
        }
    }
    /**
     * Looks up the liked order by id_harvested_crop_variety equal to reference, keeping the last
     * matching index. A match is removed whatever value is; no match with value equal to
     * R.string.one adds sellingOrderListData.get(position). For example, with two favourites and
     * reference matching the second, the second is removed and one remains, so the section stays
     * visible.
     */
    private void checkRecentlyLike(){
        if(recentlySavedListData.size()>0){
            boolean result = false;
            int index=0;
          for(int i=0;i<recentlySavedListData.size();i++) {
              if (recentlySavedListData.get(i).getId_harvested_crop_variety().equals(reference)) {
                  result = true;
                    index=i;
              }


          } if(!result) {
              if (value.equals(getString(R.string.one))) {
                  recentlySavedListData.add(sellingOrderListData.get(position));
              }
          }else {
              recentlySavedListData.remove(index);
          }
        } else {
            if (value.equals(getString(R.string.one))) {
                recentlySavedListData.add(sellingOrderListData.get(position));
            }
        }
        if(recentlySavedListData.size()>0){
            emptyRecentlySavedOrders.setVisibility(View.GONE);
            recentlySavedSellingOrdersList.setVisibility(View.VISIBLE);
            recentlySavedSeeAll.setVisibility(View.VISIBLE);
            recentlySavedText.setVisibility(View.VISIBLE);
            // Only this branch redraws the adapter, which must already exist, so updateUI has to
            // have run before any like response arrives.
            recentlySavedRecyclerAdapter.notifyDataSetChanged();
        }else{
            emptyRecentlySavedOrders.setVisibility(View.VISIBLE);
            recentlySavedSellingOrdersList.setVisibility(View.GONE);
            recentlySavedSeeAll.setVisibility(View.GONE);
            recentlySavedText.setVisibility(View.GONE);

        }
    }

    /**
     * Null arguments keep the earlier stored values, while position is always overwritten; the
     * request below then reuses whatever is stored.
     */
    @Override
    public void OnLikeChanged(LikeButton likeButton, String id, String uniId, String value, int position) {

        if(uniId !=null){
            reference = uniId;
        }
        if(uniId !=null){
            sellerId = id;
        }
        if(value !=null){
            this.value = value;
        }
        this.position = position;
        performFavouriteRequest();
    }
    /**
     * Sends nothing until a like has stored both reference and value. The offline alert's retry
     * repeats the call with the same stored values.
     */
    private void performFavouriteRequest() {
        if (mainActivity != null && isAdded() && reference != null && value !=null) {

            if (!CommonUtils.getInstance().isNetworkConnected()) {

                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.btn_txt_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    performFavouriteRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });


            } else {
                if (presenter != null) {
                    sellingOrderPresenter.doFavourite(reference,sellerId,value);
                }

            }
        }
    }



    private void hideProgress() {
        hideProgressBar();
    }

    /**
     * Called from setUpUI, onEvent and the retry alerts. The shimmer starts just before the
     * request and, in the offline case, only when the user taps retry.
     */
    public void performMostlyViewedSellingorderRequest() {

        if (mainActivity != null && isAdded()) {
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                hideProgress();

                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.btn_txt_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    mShimmerViewContainer.startShimmerAnimation();
                    performMostlyViewedSellingorderRequest();
                }, (dialog, which) -> {
                    dialog.dismiss();
                });
            } else {
                if (presenter != null) {
                    mShimmerViewContainer.startShimmerAnimation();
                    ((BuyerHomePresenter) presenter).getMostlyViewedSellingOrderList();
                }

            }
        }
    }
    /**
     * Hides the home and empty views, then reveals the panel with an animation anchored at the
     * panel's top-right corner, and swaps the button icon to the close image.
     */
    private void openCategoryView() {
        if (mainActivity != null && isAdded()) {
            CommonUtils.getInstance().hideKeyboard(mainActivity);
            showCategoryBtn.setImageResource(R.drawable.close_img);
            buyerHomeLayout.setVisibility(View.GONE);
            categoryView.setVisibility(View.VISIBLE);
            emptyResult.setVisibility(View.GONE);
            categoryView.show(categoryView.getRight(), categoryView.getTop());
            disableSelectedFragment();

        }
    }

    /**
     * setContentShown(false) after hide keeps the toggle in step, so the next button tap opens the
     * panel again. The home layout returns only if there are orders to show; otherwise the empty
     * view is shown.
     */
    public void closeCategoryView() {
        if (mainActivity != null && isAdded()) {

            showCategoryBtn.setImageResource(R.drawable.category_btn);
            categoryView.hide(categoryView.getRight(), categoryView.getTop());
            categoryView.setContentShown(false);
            if (sellingOrderListData.size() > 0) {
                buyerHomeLayout.setVisibility(View.VISIBLE);
                enableSelectedFragment();
            } else {
                emptyResult.setVisibility(View.VISIBLE);
            }
        }

    }

}
