/*
 * Shows one listing and builds a cart of amounts from it, kept in the activity's bottom sheet.
 * newInstance packs the listing and two transition names into the arguments, and onCreateView
 * reads them and fills the views. initializePresenter creates a buyer presenter for the listings
 * and a seller presenter for the notification. setUpUI clears the cart, sets
 * MainActivity.remainingAmountOfSelectedOrder to the listing's balance, connects the activity's
 * sheet and cart list, and asks for the variety's other listings. addToCart subtracts each entry
 * from that remaining amount. showSubmitCartListResponce clears the cart again and moves on to
 * ManageOrdersFragment. itemCount and the remaining amount are static, so every instance of this
 * screen shares them.
 */
package com.mimenix.aigrow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.common.NotificationHeaders;
import com.mimenix.aigrow.common.NotificationSubTypes;
import com.mimenix.aigrow.domain.BuyerHomeServiceImplementation;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.CartItem;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.BuyerRequestResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.BuyerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.BuyerHomeView;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.ui.activity.FullScreenActivity;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.CartRecyclerAdapter;
import com.mimenix.aigrow.ui.adapter.RecommendedOrdersRecyclerAdapter;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;
import com.mimenix.aigrow.util.InputFilterMinMax;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * One listing in full: its picture (shown full screen on a tap), its seller and terms, the other
 * listings of its variety, and the amount the buyer adds to the cart. The cart is the bottom sheet
 * of MainActivity and holds entries of this listing only: it starts empty, with the listing's whole
 * balance in MainActivity.remainingAmountOfSelectedOrder, and each entry takes its amount from
 * there. A placed order notifies the seller and opens the buyer's orders.
 */
public class SelectedOrderFragment extends BaseFragment implements BuyerHomeView, SellerHomeView, OrderItemClickListner {
    /**
     * These are the argument keys: newInstance writes them and onCreateView reads them back.
     */
    private static final String SELLING_ORDER = "selling_order";
    private static final String IMAGE_TRANSITION_NAME = "image_transition_name";
    private static final String PROFILE_TRANSITION_NAME = "profile_transition_name";

    /**
     * The number of entries in the cart.
     */
    public static int itemCount;
    /**
     * The listing (its id_harvested_crop_variety) the cart entries are of.
     */
    public String orderId;
    /**
     * These are the activity's own views, taken in setUpUI. They are null until then, which is why
     * onDestroyView checks before using the sheet.
     */
    public TextView cartItemCount;
    public LinearLayout layoutBottomSheet;
    public BottomSheetBehavior<LinearLayout> sheetBehavior;

    private SellingOrder sellingOrder;
    /**
     * The same list object is handed to CartRecyclerAdapter, so an add or a removal shows once
     * notifyDataSetChanged is called.
     */
    private final List<CartItem> cartItems = new ArrayList<>();
    private final List<SellingOrder> recommendedOrders = new ArrayList<>();
    private CartRecyclerAdapter cartRecyclerAdapter;
    private RecommendedOrdersRecyclerAdapter recommendedOrdersRecyclerAdapter;
    private RecyclerView recommendedList;
    private EditText enteredAmountTxt;
    /**
     * Used only for the seller notification. It is held as a Presenter and cast to
     * SellerHomePresenter at that call.
     */
    private Presenter sellerHomePresenter;

    /**
     * The transition names are taken from the list row's two pictures, so the pictures here carry
     * the same names.
     */
    public static SelectedOrderFragment newInstance(SellingOrder sellingOrder, String imageTransitionName, String profileTransitionName) {
        SelectedOrderFragment fragment = new SelectedOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(SELLING_ORDER, sellingOrder);
        arguments.putString(IMAGE_TRANSITION_NAME, imageTransitionName);
        arguments.putString(PROFILE_TRANSITION_NAME, profileTransitionName);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_order, container, false);
        // The listing is read from the arguments, so the fragment has to be created through
        // newInstance.
        sellingOrder = getArguments().getParcelable(SELLING_ORDER);
        orderId = sellingOrder.getId_harvested_crop_variety();
        mainActivity.toolbarTitle.setText(sellingOrder.getVariety());

        // The two pictures carry the names of the views they grow from on the list
        ImageView image = view.findViewById(R.id.selected_order_image);
        ImageView profileImage = view.findViewById(R.id.profile_img);
        ViewCompat.setTransitionName(image, getArguments().getString(IMAGE_TRANSITION_NAME));
        ViewCompat.setTransitionName(profileImage, getArguments().getString(PROFILE_TRANSITION_NAME));
        // With no picture URL the image keeps whatever the layout gives it. Otherwise Picasso
        // shows the broken-image drawable while loading and on error.
        if (!sellingOrder.getImage_url().isEmpty()) {
            Picasso.with(mainActivity).load(sellingOrder.getImage_url()).placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image).fit().into(image);
        }
        // An empty profile URL falls back to the default image address kept in resources. The
        // picture is resized to 54 by 54 pixels.
        Picasso.with(mainActivity).load(sellingOrder.getProfile_picture_url().isEmpty()
                ? getString(R.string.default_profile_image) : sellingOrder.getProfile_picture_url()).resize(54, 54).into(profileImage);
        // The full-screen activity gets the picture URL under the text_url key, even when that URL
        // is empty.
        image.setOnClickListener(v -> startActivity(new Intent(mainActivity, FullScreenActivity.class)
                .putExtra(getString(R.string.text_url), sellingOrder.getImage_url())));

        ((TextView) view.findViewById(R.id.profile_name)).setText(String.format("%s %s", sellingOrder.getFirst_name(), sellingOrder.getLast_name()));
        ((TextView) view.findViewById(R.id.seller_rating)).setText(sellingOrder.getSeller_rating());
        ((TextView) view.findViewById(R.id.variety_name)).setText(String.format("%s (%s)", sellingOrder.getVariety(), sellingOrder.getHarvested_variety_name()));
        ((TextView) view.findViewById(R.id.price)).setText(getString(R.string.price_unit) + sellingOrder.getPrice_per_unit());
        ((TextView) view.findViewById(R.id.expire_date)).setText(String.format("%s - %s", getString(R.string.expired_date), sellingOrder.getExpiry_date()));
        ((TextView) view.findViewById(R.id.selling_location)).setText(String.format("%s - %s", getString(R.string.selling_location), sellingOrder.getSelling_location()));

        enteredAmountTxt = view.findViewById(R.id.entered_amount);
        view.findViewById(R.id.add_to_cart).setOnClickListener(v -> addToCart());
        recommendedList = view.findViewById(R.id.recommended_list);
        return view;
    }

    @Override
    protected void initializePresenter() {
        // Without the activity no presenter is made, and performRecommendedOrdersRequest checks
        // presenter for null before using it.
        if (mainActivity != null) {
            presenter = new BuyerHomePresenterImplementation(mainActivity, new BuyerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            presenter.attachView(this);
            presenter.onCreate();
            sellerHomePresenter = new SellerHomePresenterImplementation(mainActivity, new SellerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            sellerHomePresenter.attachView(this);
            sellerHomePresenter.onCreate();
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            // The activity's category and search buttons are hidden while this listing is shown.
            mainActivity.btnCategory.setVisibility(View.GONE);
            mainActivity.btnSearch.setVisibility(View.GONE);

            // A new cart of this listing, with all of its balance remaining
            cartItems.clear();
            itemCount = 0;
            // The balance is parsed as a double, and a non-number throws. A balance of "25.5", for
            // example, starts the remaining amount at 25.5.
            MainActivity.remainingAmountOfSelectedOrder = Double.parseDouble(sellingOrder.getBalance());
            showRemainingAmount();
            cartItemCount = mainActivity.cartItemCount;
            layoutBottomSheet = mainActivity.layoutBottomSheet;
            // BottomSheetBehavior.from throws when the view has no bottom sheet behaviour in its
            // CoordinatorLayout params.
            sheetBehavior = BottomSheetBehavior.from(layoutBottomSheet);
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // The sheet stays hidden until the first entry is added.
            layoutBottomSheet.setVisibility(View.GONE);
            // The remaining amount is passed as a double value taken now, together with the amount
            // field and this fragment as the callback for removals.
            cartRecyclerAdapter = new CartRecyclerAdapter(cartItems, MainActivity.remainingAmountOfSelectedOrder, enteredAmountTxt, mainActivity, this);
            mainActivity.cartRecyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
            mainActivity.cartRecyclerView.setAdapter(cartRecyclerAdapter);

            // The other listings scroll sideways.
            recommendedList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
            recommendedOrdersRecyclerAdapter = new RecommendedOrdersRecyclerAdapter(recommendedOrders, mainActivity, this);
            recommendedList.setAdapter(recommendedOrdersRecyclerAdapter);
            performRecommendedOrdersRequest();
        }
    }

    /**
     * The hint tells what remains of the listing, and no more than that can be typed.
     */
    private void showRemainingAmount() {
        // The hint shows the remaining amount as a double, for example 25.5 followed by the
        // kg_available text.
        enteredAmountTxt.setHint(MainActivity.remainingAmountOfSelectedOrder + getString(R.string.kg_available));
        // The upper bound given to the filter is the remaining amount cut to a whole number: 25.5
        // gives "25".
        enteredAmountTxt.setFilters(new InputFilter[]{new InputFilterMinMax(getString(R.string.zero),
                String.valueOf((int) MainActivity.remainingAmountOfSelectedOrder))});
    }

    private void addToCart() {
        // An empty amount or one not above zero is refused with a toast. Text that is not a number
        // makes parseDouble throw.
        String amount = enteredAmountTxt.getText().toString().trim();
        if (amount.isEmpty() || Double.parseDouble(amount) <= 0) {
            mainActivity.showLongToast(getString(R.string.required_order_amount));
            return;
        }
        CartItem cartItem = new CartItem();
        // The entry id is the number of entries before this one, so entries added in a row get
        // "0", "1", "2".
        cartItem.setCartItemId(String.valueOf(cartItems.size()));
        cartItem.setOrderId(orderId);
        // orderId is stored both as the order id and as the harvested crop variety id.
        cartItem.setId_harvested_crop_variety(orderId);
        cartItem.setCropName(sellingOrder.getCrop_name());
        cartItem.setVerityName(sellingOrder.getVariety());
        cartItem.setAmount(amount);
        cartItem.setUnit(sellingOrder.getUnit());
        cartItem.setUnitPrice(sellingOrder.getPrice_per_unit());
        // This is the listing's whole balance, not what remains after earlier entries.
        cartItem.setAvailableBalance(sellingOrder.getBalance());
        cartItem.setSellerId(sellingOrder.getId_seller());
        cartItems.add(cartItem);
        itemCount++;
        // For example, 25.5 remaining and an entry of 10 leave 15.5, so the hint shows 15.5 and
        // the filter bound becomes "15".
        MainActivity.remainingAmountOfSelectedOrder -= Double.parseDouble(amount);
        enteredAmountTxt.setText("");
        showRemainingAmount();
        // The count shown equals the entries added since the cart was last cleared.
        cartItemCount.setText(String.valueOf(itemCount));
        layoutBottomSheet.setVisibility(View.VISIBLE);
        cartRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the cart entry at the position; its amount is given back by the cart's row.
     */
    public void removeItem(int position) {
        // Neither itemCount nor the remaining amount changes here. A position outside the list
        // throws.
        cartItems.remove(position);
        cartRecyclerAdapter.notifyDataSetChanged();
    }

    private void performRecommendedOrdersRequest() {
        if (mainActivity != null && isAdded()) {
            // While offline, a dialog offers to try again, which calls this method anew, or to
            // cancel, which only closes it.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performRecommendedOrdersRequest();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                ((BuyerHomePresenter) presenter).getSellingOrderListAccordingToVariety(sellingOrder.getVariety_id());
            }
        }
    }

    /**
     * The other listings of the variety that still have some left.
     */
    @Override
    public void showSellingOrderListByVarietyResponce(BuyerHomeResponce responce) {
        if (mainActivity != null && isAdded()) {
            recommendedOrders.clear();
            // The list is cleared first, so each answer replaces the one before.
            for (SellingOrder order : responce.getCroplist()) {
                // The listing already shown is left out, and so is any listing whose balance
                // parses to zero or less.
                if (!order.getId_harvested_crop_variety().equals(orderId) && Double.parseDouble(order.getBalance()) > 0) {
                    recommendedOrders.add(order);
                }
            }
            recommendedOrdersRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrderItemClick(int position, SellingOrder sellingOrder, ImageView imageView, ImageView imageView1) {
        if (mainActivity != null && isAdded()) {
            // Opens another copy of this screen for the tapped listing, carrying the transition
            // names of that row's two pictures.
            mainActivity.addFragment(newInstance(sellingOrder, ViewCompat.getTransitionName(imageView), ViewCompat.getTransitionName(imageView1)),
                    getString(R.string.selected_order_previous));
        }
    }

    /**
     * The order is placed: the cart empties, the seller is told and the buyer's orders open at the
     * newest.
     */
    @Override
    public void showSubmitCartListResponce(BaseResponse responce) {
        if (mainActivity != null && isAdded()) {
            // The entries, the count and the sheet are reset just as setUpUI leaves them, but the
            // remaining amount is left as it is.
            hideProgressBar();
            cartItems.clear();
            itemCount = 0;
            cartRecyclerAdapter.notifyDataSetChanged();
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            // After this the seller gets an order_placed notification. Its text starts with the
            // user name stored under userName in preferences, or with nothing if no name is
            // stored.
            layoutBottomSheet.setVisibility(View.GONE);
            ((SellerHomePresenter) sellerHomePresenter).sendNotification(sellingOrder.getId_seller(), NotificationHeaders.order_placed,
                    NotificationSubTypes.order_placed_by_buyer, NotificationSubTypes.order_placed_by_buyer,
                    BaseApplication.getBaseApplication().getPreferences().getString("userName", "") + " placed an order");
            // Its only argument is the flag under the check_scroll_to_last key, set to true.
            ManageOrdersFragment manageOrdersFragment = new ManageOrdersFragment();
            Bundle arguments = new Bundle();
            arguments.putBoolean(getString(R.string.check_scroll_to_last), true);
            manageOrdersFragment.setArguments(arguments);
            mainActivity.addFragment(manageOrdersFragment, getString(R.string.selected_order_previous));
        }
    }

    @Override
    public void showMessage(String message) {
        // These messages are shown only while the fragment is attached to the activity.
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, getString(R.string.warning), message);
        }
    }

    @Override
    public void showErrorMessage(String tag, String title, String message) {
        if (mainActivity != null && isAdded()) {
            hideProgressBar();
            AiGrowAlert.show(mainActivity, title, message);
        }
    }

    @Override
    public void onDestroyView() {
        // The sheet is null when the view is destroyed before setUpUI has taken it.
        super.onDestroyView();
        // The cart belongs to this screen
        if (layoutBottomSheet != null) {
            layoutBottomSheet.setVisibility(View.GONE);
        }
    }

    /**
     * This method and the view callbacks after it are left empty on this screen.
     */
    @Override
    protected void updateUI() {}

    @Override
    public void disableView() {}

    @Override
    public void enableView() {}

    @Override
    public void showCategoryResponse(BuyerHomeResponce responce) {}

    @Override
    public void doCancelOrderRequestResponse(BuyerHomeResponce responce) {}

    @Override
    public void showOrdersAccordingToBuyerResponse(BuyerHomeResponce responce) {}

    @Override
    public void showMostlyViewedSellingOrderListResponce(BuyerHomeResponce responce) {}

    @Override
    public void doPostOfferResponce(BaseResponse responce) {}

    @Override
    public void showSubmitFeedbackResponce(BaseResponse responce) {}

    @Override
    public void showGetBuyerRequestResponse(BuyerRequestResponce responce) {}

    @Override
    public void showPostBuyerRequestResponse(BaseResponse responce) {}

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {}

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {}

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {}

    @Override
    public void showCancelOrderResponce(BaseResponse responce) {}

    @Override
    public void showGertBuyersRequestsResponce(SellerHomeResponce responce) {}

    @Override
    public void showHarvestingStageRackResponce(SellerHomeResponce responce) {}

    @Override
    public void showOrdersAccordingToSellerResponse(BuyerHomeResponce responce) {}

    @Override
    public void performeGetAvilableCropCycleHarvestAmountResponce(SellerHomeResponce responce) {}

    @Override
    public void showCancelOrderRequestBySellerResponse(BuyerHomeResponce responce) {}

    @Override
    public void showSellerCancellationRequestsResponce(SellerCancellationRequestsResponse responce) {}

    @Override
    public void showBuyerCancellationRequestsResponce(BuyerCancellationRequestsResponse responce) {}

    @Override
    public void doSubverityPostrequestResponce(BaseResponse responce) {}

    @Override
    public void showVerityAccordingToRackResponce(SellerHomeResponce responce) {}

    @Override
    public void showChangeCancellationRequestStatusResponce(BaseResponse responce) {}

    @Override
    public void showAddImageToRackByQRCodeObservableResponce(BaseResponse responce) {}

    @Override
    public void showGetCropCycleHarvestRequestResponce(SellerHomeResponce responce) {}

    @Override
    public void showSendNotificationResponce(BaseResponse responce) {}

    @Override
    public void showDoSaveHarvestRequestResponce(BaseResponse responce) {}

    @Override
    public void showdoSaveHarvestBySoilFarmerResponce(SoilPostResponse responce) {}
}
