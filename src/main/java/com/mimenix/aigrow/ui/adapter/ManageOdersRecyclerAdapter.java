/*
 * Shows a buyer's placed orders as RecyclerView rows, one per BuyerPlacedOrder, and sends row
 * actions back to the hosting ManageOrdersFragment, which acts as both the status listener and the
 * cancel-reason listener. onBindViewHolder fills the row from the order, resets and then applies
 * the cancelled or completed state, and wires three controls. Complete reports the R.string.three
 * status and opens a feedback fragment, cancel opens a reason dialog, and call dials the order's
 * mobile number. The dialog, reason list and Gson used by showPopupMenu are created in
 * onCreateViewHolder, so at least one holder must exist before the dialog opens.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.BuyerFeedbackFragment;
import com.mimenix.aigrow.ui.fragment.ManageOrdersFragment;
import com.mimenix.aigrow.ui.util.BuyerPlacedOrderActionChangeListner;
import com.mimenix.aigrow.ui.util.IOnManageOdersStatusListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ManageOdersRecyclerAdapter extends BaseRecyclerAdapter<ManageOdersRecyclerAdapter.ManageOrdersViewHolder> {

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<BuyerPlacedOrder> rowList;
    /**
     * Used for string lookups and to reach the activity when calling. The same object is also
     * stored in both listener fields.
     */
    private ManageOrdersFragment containerFragment;
    private IOnManageOdersStatusListener odersStatusListener;
    private BuyerPlacedOrderActionChangeListner buyerPlacedOrderActionChangeListner;
    private Gson gson;
    // Custom dialog to show remove reason
    private Dialog myDialog;
    /**
     * Reasons gathered by the cancel dialog, sent on as a JSON array. Shared by every row.
     */
    List<String> feedbacks;

    /**
     * Replaces only the list reference. Rows change once the caller notifies the adapter.
     */
    public void setRowList(List<BuyerPlacedOrder> rowList) {
        this.rowList = rowList;
    }

    /**
     * ManageOrdersFragment must implement both listener interfaces, because it is assigned to both
     * fields.
     */
    public ManageOdersRecyclerAdapter(List<BuyerPlacedOrder> rowList, Context mContext, ManageOrdersFragment containerFragment) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.containerFragment = containerFragment;
        this.odersStatusListener = containerFragment;
        this.buyerPlacedOrderActionChangeListner = containerFragment;
    }

    @Override
    public ManageOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.manage_orders_recycler_row, parent, false);

        // init dialog
        myDialog = new Dialog(mContext);
        // These shared objects are created again for every new holder, so all rows use whichever
        // were made last.
        feedbacks = new ArrayList<>();
        gson = new Gson();

        return new ManageOrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Assumes the holder came from onCreateViewHolder, so the cast below holds.
        final BuyerPlacedOrder order = rowList.get(position);
        ManageOrdersViewHolder manageOrdersViewHolder = (ManageOrdersViewHolder) holder;

        // Status strings are compared against resources; a cancelled or completed order disables
        // the complete, cancel and call controls and shows its overlay. Both are reset first so a
        // recycled row does not keep a previous order's state.
        ((ManageOrdersViewHolder) holder).orderCancelled.setVisibility(View.GONE);
        ((ManageOrdersViewHolder) holder).orderCompleted.setVisibility(View.GONE);
        ((ManageOrdersViewHolder) holder).makeAsCompleteBtn.setEnabled(true);
        ((ManageOrdersViewHolder) holder).cancelOrderBtn.setEnabled(true);
        ((ManageOrdersViewHolder) holder).callImg.setEnabled(true);
        // A null status throws NullPointerException here, because equals is called on the order's
        // value.
        if(order.getOrder_status().equals(containerFragment.getString(R.string.one))){
            ((ManageOrdersViewHolder) holder).orderCancelled.setVisibility(View.VISIBLE);
            ((ManageOrdersViewHolder) holder).makeAsCompleteBtn.setEnabled(false);
            ((ManageOrdersViewHolder) holder).cancelOrderBtn.setEnabled(false);
            ((ManageOrdersViewHolder) holder).callImg.setEnabled(false);
        }
        if(order.getOrder_status().equals(containerFragment.getString(R.string.three))){
            ((ManageOrdersViewHolder) holder).orderCompleted.setVisibility(View.VISIBLE);
            ((ManageOrdersViewHolder) holder).makeAsCompleteBtn.setEnabled(false);
            ((ManageOrdersViewHolder) holder).cancelOrderBtn.setEnabled(false);
            ((ManageOrdersViewHolder) holder).callImg.setEnabled(false);
        }

        // The date is parsed and then formatted with the same pattern, which rewrites it in
        // canonical form. DateFormat.parse reads a matching prefix, so text after the date is
        // dropped. A null date throws and is caught below.
        DateFormat formatter = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        try {
            Date date = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH).
                    parse(order.getCreated_date());
            manageOrdersViewHolder.orderedDate.setText(formatter.format(date));
        } catch (Exception exception) {
            // an unparseable date leaves the field unchanged
        }
        // Quantity, a space, then the unit. An empty unit falls back to the kilogram string, so
        // quantity 5 with unit "" shows "5" followed by that string. A null unit throws.
        manageOrdersViewHolder.amountTxt.setText(String.format("%s %s", String.valueOf(order.getQuantity()), order.
                getUnit().equals("") ?  mContext.getString(R.string.kilo_gram) : order.getUnit() ));
        // Overwritten further down when the date is null or empty.
        manageOrdersViewHolder.deliveryDate.setText(order.getDelivery_date());
        manageOrdersViewHolder.sellerName.setText(String.format("%s %s", order.getFirst_name(), order.getLast_name()));

        // A null or empty harvested name shows the variety alone. Otherwise both are shown, e.g.
        // "Tomato" and "Cherry" give "Tomato ( Cherry )".
        if(order.getHarvested_variety_name() != null) {
            if (order.getHarvested_variety_name().isEmpty()) {
                manageOrdersViewHolder.subVarietyNameTxt.setText(order.getVariety());
            } else {
                manageOrdersViewHolder.subVarietyNameTxt.setText(String.format("%s ( %s )", order.getVariety(),
                        order.getHarvested_variety_name()));
            }
        } else {
            manageOrdersViewHolder.subVarietyNameTxt.setText(order.getVariety());
        }

        // A missing or empty delivery date shows the not-recorded text instead.
        if (order.getDelivery_date() == null || order.getDelivery_date().isEmpty()) {
            manageOrdersViewHolder.deliveryDate.setText(mContext.getString(R.string.not_recorded_yet));
        }
        // The price-unit string, a space, then the cost.
        manageOrdersViewHolder.costTxt.setText(String.format("%s %s", mContext.getString(R.string.price_unit), order.getCost()));
        manageOrdersViewHolder.makeAsCompleteBtn.setOnClickListener(view -> {

            // Reports the R.string.three status with this row's position and the seller id. The
            // feedback fragment then opens with the order and seller ids as arguments. mContext
            // must be a MainActivity for the cast below.
            odersStatusListener.OnStatusChanged(order.getId_order(), mContext.getString(R.string.three), position, order.getId_user());

            //use for buyer feedback
            BuyerFeedbackFragment buyerFeedbackFragment = new BuyerFeedbackFragment();
            Bundle bundle = new Bundle();
            bundle.putString(mContext.getString(R.string.order_id), order.getId_order());
            bundle.putString(mContext.getString(R.string.seller_id), order.getId_user());
            buyerFeedbackFragment.setArguments(bundle);

            ((MainActivity) mContext).addFragment(buyerFeedbackFragment, mContext.getString(R.string.buyer_feedback_previous));
        });

        // The image is loaded only for a non-empty URL; otherwise the placeholder replaces the
        // recycled row's previous image.
        if (!order.getImage_url().isEmpty()) {
            Picasso.with(mContext).load(order.getImage_url()).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit()
                    .into(manageOrdersViewHolder.orderImage);
        } else {
            // Cancelling any pending load from an earlier bind of this view keeps it from
            // replacing the placeholder set next.
            Picasso.with(mContext).cancelRequest(manageOrdersViewHolder.orderImage);
            manageOrdersViewHolder.orderImage.setImageResource(R.drawable.ic_broken_image);
        }

        manageOrdersViewHolder.cancelOrderBtn.setOnClickListener(view -> {
            // open pop up
            showPopupMenu(order.getId_user(), order.getId_order());
        });

        manageOrdersViewHolder.callImg.setOnClickListener(view -> {
            // Dials only while the fragment is attached to an activity and the mobile number is
            // non-empty.
            if (containerFragment.getActivity() != null) {
                if (!order.getMobile().isEmpty()) {
                    ((MainActivity) containerFragment.getActivity()).call(order.getMobile());
                }
            }
        });

    }

    /**
     * Rebuilds the shared dialog for the clicked row. Its button listeners capture this order's
     * ids, so a submit always refers to the row that opened it.
     */
    private void showPopupMenu(String orderUserId, String orderId) {
        // reset feedback list
        feedbacks.clear();
        // The content view is set before the lookups below, so they find this opening's fresh
        // views.
        myDialog.setContentView(R.layout.remove_placed_order_popup);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txtClose = myDialog.findViewById(R.id.txtclose);

        txtClose.setOnClickListener(v -> myDialog.dismiss());
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog stays open until close, cancel or a successful submit dismisses it.
        myDialog.show();

        CheckBox firstFeedback = myDialog.findViewById(R.id.first_feedback);
        CheckBox secondFeedback = myDialog.findViewById(R.id.second_feedback);
        EditText reason = myDialog.findViewById(R.id.text_area_custom_reason);
        Button btnCancel = myDialog.findViewById(R.id.cancel_btn);
        Button btnSubmit = myDialog.findViewById(R.id.submit_btn);

        btnCancel.setOnClickListener(v -> myDialog.dismiss());

        // Collects the physical-damage reason, then the expiration reason, then any typed text, in
        // that order. For example, the first box checked plus the text "late" gives a two-item
        // JSON array ending in "late".
        btnSubmit.setOnClickListener(v -> {
            if (firstFeedback.isChecked()) {
                feedbacks.add(mContext.getString(R.string.physical_damages));
            }
            if (secondFeedback.isChecked()) {
                feedbacks.add(mContext.getString(R.string.harvest_expiration));
            }
            if (!reason.getText().toString().isEmpty()) {
                feedbacks.add(reason.getText().toString());
            }
            // With nothing selected, the dialog stays open and a toast asks for a reason. The list
            // is then still empty for the next press.
            if (feedbacks.size() > 0) {
                buyerPlacedOrderActionChangeListner.onActionChangeListner(orderId, gson.toJson(feedbacks), orderUserId);
                myDialog.dismiss();
            } else {
                // no feedback selected
                ((MainActivity) mContext).showLongToast(mContext.getString(R.string.required_select_a_feedback));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows instead of throwing.
        return rowList != null ? rowList.size() : 0;
    }

    /**
     * Fields are package-private so the binding class can assign them when ButterKnife.bind runs
     * in the constructor.
     */
    class ManageOrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.make_as_complete_btn)
        Button makeAsCompleteBtn;
        @BindView(R.id.cancel_order_btn)
        Button cancelOrderBtn;
        @BindView(R.id.ordered_date)
        TextView orderedDate;
        @BindView(R.id.delivery_date)
        TextView deliveryDate;
        @BindView(R.id.amount_txt)
        TextView amountTxt;
        @BindView(R.id.sub_variety_name_txt)
        TextView subVarietyNameTxt;
        @BindView(R.id.seller_name)
        TextView sellerName;
        @BindView(R.id.cost_txt)
        TextView costTxt;
        @BindView(R.id.order_image)
        ImageView orderImage;
        @BindView(R.id.call_img)
        ImageView callImg;
        @BindView(R.id.order_completed)
        ConstraintLayout orderCompleted;
        @BindView(R.id.order_cancelled)
        ConstraintLayout orderCancelled;

        ManageOrdersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
