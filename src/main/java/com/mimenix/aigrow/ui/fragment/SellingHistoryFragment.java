/*
 * Builds the seller's selling history from SellerHomePresenter's confirmed-orders call. setUpUI
 * binds an adapter to sellingHistories and issues the request. showMyConfirmedOrdersResponce turns
 * each order whose status equals R.string.three into a SellingHistory row, notifies the adapter
 * and calls updateUI, which only toggles the empty view. Errors tagged MY_SELLING_ORDERS offer a
 * retry of the same request; the other SellerHomeView callbacks do nothing here.
 */
package com.mimenix.aigrow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.domain.SellerHomeServiceImplementation;
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.dto.SellingHistory;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.BuyerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.BuyerHomeResponce;
import com.mimenix.aigrow.model.response.SellerCancellationRequestsResponse;
import com.mimenix.aigrow.model.response.SellerHomeResponce;
import com.mimenix.aigrow.model.response.SoilPostResponse;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenter;
import com.mimenix.aigrow.mvp.presenters.SellerHomePresenterImplementation;
import com.mimenix.aigrow.mvp.views.SellerHomeView;
import com.mimenix.aigrow.ui.adapter.SellingHistoryRecyclerAdapter;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

/**
 * The seller's selling history, a row per sale (date, variety, customer, amount). The API has no
 * call for the history, so the rows are the order lines among the seller's confirmed orders
 * (SellerHomePresenter.performGetMyConfirmedOrders) that their buyers received (status three).
 */
public class SellingHistoryFragment extends BaseFragment implements SellerHomeView {
    /**
     * The adapter holds this instance, so it is refilled in place; the adapter is not kept in a
     * field and is reached later through getAdapter.
     */
    private final List<SellingHistory> sellingHistories = new ArrayList<>();
    private RecyclerView sellingHistoryList;
    private View emptyResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_selling_history, container, false);
        mainActivity.toolbarTitle.setText(getString(R.string.selling_history));
        sellingHistoryList = rootView.findViewById(R.id.selling_history_list);
        emptyResult = rootView.findViewById(R.id.empty_result);
        return rootView;
    }

    @Override
    protected void initializePresenter() {
        if (mainActivity != null) {
            presenter = new SellerHomePresenterImplementation(mainActivity, new SellerHomeServiceImplementation(AiGrowService.getInstance()), new AppSchedular());
            presenter.attachView(this);
        }
    }

    @Override
    protected void setUpUI() {
        if (mainActivity != null && isAdded()) {
            mainActivity.btnCategory.setVisibility(View.GONE);
            sellingHistoryList.setLayoutManager(new LinearLayoutManager(mainActivity));
            // The adapter gets this fragment as its third argument.
            sellingHistoryList.setAdapter(new SellingHistoryRecyclerAdapter(sellingHistories, mainActivity, this));
            performGetMySellingHistory();
            // Sets the empty view from whatever the list holds at this moment;
            // showMyConfirmedOrdersResponce calls updateUI again after filling it.
            updateUI();
        }
    }

    private void performGetMySellingHistory() {
        if (mainActivity != null && isAdded()) {
            // While offline no request is sent; the dialog's try-again button calls this method
            // again, so the check repeats until the device is connected or the user cancels.
            if (!CommonUtils.getInstance().isNetworkConnected()) {
                AiGrowAlert.show(mainActivity, getString(R.string.warning), getString(R.string.internet_connection_lost),
                        getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performGetMySellingHistory();
                        }, (dialog, which) -> dialog.dismiss());
            } else if (presenter != null) {
                ((SellerHomePresenter) presenter).performGetMyConfirmedOrders();
            }
        }
    }

    @Override
    protected void updateUI() {
        if (mainActivity != null && isAdded()) {
            // Only the empty view changes here; the adapter is notified in
            // showMyConfirmedOrdersResponce.
            emptyResult.setVisibility(sellingHistories.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        if (mainActivity != null && isAdded()) {
            // No progress bar is shown by this screen, so none is hidden here.
            AiGrowAlert.show(mainActivity, getString(R.string.warning), message);
        }
    }

    @Override
    public void showErrorMessage(String requestType, String title, String message) {
        // Only errors tagged MY_SELLING_ORDERS get a dialog; its retry issues the confirmed-orders
        // request again. Errors with other tags are ignored.
        if (mainActivity != null && isAdded() && requestType.equals("MY_SELLING_ORDERS")) {
            AiGrowAlert.show(mainActivity, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performGetMySellingHistory();
            }, (dialog, which) -> dialog.dismiss());
        }
    }

    @Override
    public void disableView() {}

    @Override
    public void enableView() {}

    @Override
    public void showMySellingOrdersResponce(SellerHomeResponce responce) {}

    @Override
    public void showMyConfirmedOrdersResponce(BuyerHomeResponce responce) {
        if (mainActivity != null && isAdded()) {
            // Cleared first so a repeated response, such as after a retry, replaces the rows
            // instead of appending.
            sellingHistories.clear();
            // A null order list is treated as empty; the null check is repeated on every pass of
            // the loop.
            for (int i = 0; responce.getOrderList() != null && i < responce.getOrderList().size(); i++) {
                BuyerPlacedOrder order = responce.getOrderList().get(i);
                // Orders whose status differs from R.string.three are skipped.
                if (order.getOrder_status().equals(getString(R.string.three))) {
                    SellingHistory sellingHistory = new SellingHistory();
                    // The row's id is the order's id_user_crop_variety_map.
                    sellingHistory.setHistory_id(order.getId_user_crop_variety_map());
                    sellingHistory.setDate(order.getCreated_date());
                    sellingHistory.setVerity(order.getVariety());
                    // Customer is "first last" and amount is "quantity unit": quantity "5" and
                    // unit "kg" give "5 kg"; String.format writes a null part as "null".
                    sellingHistory.setCustomer(String.format("%s %s", order.getBuyer_first_name(), order.getBuyer_last_name()));
                    sellingHistory.setAmount(String.format("%s %s", order.getQuantity(), order.getUnit()));
                    sellingHistories.add(sellingHistory);
                }
            }
            // The adapter is notified before updateUI so the rows and the empty view change
            // together.
            sellingHistoryList.getAdapter().notifyDataSetChanged();
            updateUI();
        }
    }

    @Override
    public void showStatusChangeResponce(BaseResponse responce) {}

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
