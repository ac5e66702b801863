/*
 * Shows a seller's confirmed orders in a RecyclerView and opens two popups from each row.
 * onCreateViewHolder inflates a row and recreates the shared dialog, feedback list and Gson.
 * onBindViewHolder fills the row from the order at that position, sets its status styling and
 * order type, and wires the cancel button and the buyer name to the popups. Both popups load their
 * layout into the one shared dialog, so each opening replaces the previous content. Submitting the
 * cancel popup sends the order ids and the chosen feedback, as JSON, to the listener given to the
 * constructor.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.util.SellerPlacedOrderActionChangeListner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConfirmOrdersRecyclerAdapter extends BaseRecyclerAdapter<ConfirmOrdersRecyclerAdapter.ConfirmOrdersViewHolder> {

    /**
     * Feedback strings picked in the cancel popup; the list is cleared each time the popup opens
     * and filled only on submit.
     */
    List<String> feedbacks;
    private List<BuyerPlacedOrder> rowList;
    private SellerPlacedOrderActionChangeListner sellerPlacedOrderActionChangeListner;
    /**
     * One dialog shared by every row. It is replaced on each onCreateViewHolder call, along with
     * feedbacks and gson, so both popups use the instance made for the most recently created
     * holder.
     */
    private Dialog myDialog;
    private Gson gson;

    /**
     * Only replaces the list reference; nothing here triggers a redraw.
     */
    public void setRowList(List<BuyerPlacedOrder> rowList) {
        this.rowList = rowList;
    }

    public ConfirmOrdersRecyclerAdapter(List<BuyerPlacedOrder> rowList, Context mContext, SellerPlacedOrderActionChangeListner sellerPlacedOrderActionChangeListner) {
        this.rowList = rowList;
        // mContext is the inherited field that every string lookup, dialog and Picasso call here
        // relies on. It must be a MainActivity, because the empty-feedback toast casts it.
        this.mContext = mContext;
        this.sellerPlacedOrderActionChangeListner = sellerPlacedOrderActionChangeListner;
    }


    @Override
    public ConfirmOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_orders_recycler_row, parent, false);
        myDialog = new Dialog(mContext);
        feedbacks = new ArrayList<>();
        gson = new Gson();
        return new ConfirmOrdersViewHolder(v);
    }

    /**
     * Views are recycled, so the background, completed badge and cancel enabled state are reset
     * to their defaults before the matching status branches set them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final BuyerPlacedOrder buyerPlacedOrder = rowList.get(position);
        final ConfirmOrdersViewHolder placedOrderViewHolder = (ConfirmOrdersViewHolder) holder;

        // dateFormat and sdf below use the same pattern, so the ordered date is parsed and
        // re-printed in the format it arrived in.
        DateFormat dateFormat = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        placedOrderViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        placedOrderViewHolder.orderCompleted.setVisibility(View.GONE);
        placedOrderViewHolder.cancelConfirmedOrder.setEnabled(true);
        // Status is compared as text with the string resources one and three. A status matching
        // neither keeps the transparent background, the hidden badge and the enabled cancel
        // button.
        if (buyerPlacedOrder.getOrder_status().equals(mContext.getString(R.string.one))) {
            placedOrderViewHolder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.color_red));
            //Disable cancel button for this order status.
            placedOrderViewHolder.cancelConfirmedOrder.setEnabled(false);
        }
        //Order Completed.
        if (buyerPlacedOrder.getOrder_status().equals(mContext.getString(R.string.three))) {
            placedOrderViewHolder.orderCompleted.setVisibility(View.VISIBLE);
            //Disable cancel button if item is bought by buyer.
            placedOrderViewHolder.cancelConfirmedOrder.setEnabled(false);
        }

        // If created_date cannot be parsed, the exception is swallowed and orderedDate keeps
        // whatever text the view already held; for a recycled row, that is the previous order's
        // date.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
            Date d = sdf.parse(buyerPlacedOrder.getCreated_date());
            placedOrderViewHolder.orderedDate.setText(String.format("%s", dateFormat.format(d)));
        } catch (Exception ignored) {
        }
        // Buyer names are upper-cased and joined by one space, so first name a and last name b
        // show as "A B".
        placedOrderViewHolder.fullName.setText(String.format("%s %s", buyerPlacedOrder.getBuyer_first_name().toUpperCase(), buyerPlacedOrder.getBuyer_last_name().toUpperCase()));
        // Quantity and unit are joined with a space, e.g. quantity 5 and unit kg give "5 kg". The
        // cost line below is likewise the price_unit text, a space, then the cost.
        placedOrderViewHolder.quantity.setText(String.format("%s %s", buyerPlacedOrder.getQuantity(), buyerPlacedOrder.getUnit()));
        placedOrderViewHolder.cost.setText(String.format("%s %s", mContext.getString(R.string.price_unit), buyerPlacedOrder.getCost()));
        placedOrderViewHolder.varietyName.setText(String.format("%s", buyerPlacedOrder.getVariety()));

        if (buyerPlacedOrder.getHarvested_variety_name() != null) {
            placedOrderViewHolder.harvestedName.setText(String.format("%s", buyerPlacedOrder.getHarvested_variety_name()));
        } else {
            placedOrderViewHolder.harvestedName.setText(String.format("%s", mContext.getString(R.string.no_harvested_variety_added)));
        }

        // Both branches set the cancel button's visibility, so a recycled row never keeps the
        // previous order's choice. An empty id_request_offer marks a store order.
        if (buyerPlacedOrder.getId_request_offer().isEmpty()) {
            placedOrderViewHolder.orderType.setText(mContext.getString(R.string.store_orders).toUpperCase());
            //User can only cancel user store items...
            placedOrderViewHolder.cancelConfirmedOrder.setVisibility(View.VISIBLE);
        } else {
            placedOrderViewHolder.orderType.setText(mContext.getString(R.string.custom_orders).toUpperCase());
            //Second option is that this is a custom order.
            placedOrderViewHolder.cancelConfirmedOrder.setVisibility(View.GONE);
        }

        // An empty URL skips loading and shows the placeholder instead.
        if (!buyerPlacedOrder.getImage_url().isEmpty()) {
            Picasso.with(mContext).load(buyerPlacedOrder.getImage_url()).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit().into(placedOrderViewHolder.userImage);
        } else {
            // Cancelling any pending Picasso load stops an image requested for a previous order in
            // this recycled view from replacing the placeholder.
            Picasso.with(mContext).cancelRequest(placedOrderViewHolder.userImage);
            placedOrderViewHolder.userImage.setImageResource(R.drawable.ic_broken_image);
        }

        // The listener captures this row's ids and passes them as user, order, buyer.
        // showPopupMenu reorders them for the listener callback.
        placedOrderViewHolder.cancelConfirmedOrder.setOnClickListener(v -> showPopupMenu(buyerPlacedOrder.getId_user(), buyerPlacedOrder.getId_order(), buyerPlacedOrder.getId_buyer()));

        // Only the position is captured; the contact popup looks the order up in rowList again
        // when the name is clicked.
        placedOrderViewHolder.fullName.setOnClickListener(view -> showContactInfoPopupMenu(position));
    }

    private void showContactInfoPopupMenu(int position) {
        BuyerPlacedOrder buyerPlacedOrder = rowList.get(position);

        TextView mobileNumberTxt;
        TextView emailTxt;
        TextView addressTxt;

        // setContentView replaces whatever layout the shared dialog held, so the contact views
        // must be looked up after this call.
        myDialog.setContentView(R.layout.show_user_contact_information);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        mobileNumberTxt = myDialog.findViewById(R.id.mobile_number);
        emailTxt = myDialog.findViewById(R.id.email_txt);
        addressTxt = myDialog.findViewById(R.id.address_txt);

        emailTxt.setText(buyerPlacedOrder.getBuyer_email());
        mobileNumberTxt.setText(buyerPlacedOrder.getBuyer_mobile());
        addressTxt.setText(buyerPlacedOrder.getBuyer_address());

        TextView txtclose = myDialog.findViewById(R.id.txtclose);
        txtclose.setOnClickListener(view -> this.myDialog.dismiss());
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    private void showPopupMenu(String id_user, String id_order, String id_buyer) {
        // The list is shared and outlives earlier popups, so clearing it first makes each opening
        // start with no feedback.
        feedbacks.clear();
        myDialog.setContentView(R.layout.remove_placed_order_popup);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        TextView txtclose = myDialog.findViewById(R.id.txtclose);
        txtclose.setOnClickListener(view -> this.myDialog.dismiss());
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

        // These lookups work after show() because setContentView above installed the cancel
        // layout. The two checkboxes supply the only possible feedback strings.
        final CheckBox physicalDamagesCk = myDialog.findViewById(R.id.first_feedback);
        final CheckBox floweringRipeningOffCk = myDialog.findViewById(R.id.second_feedback);

        final Button cancelBtn = myDialog.findViewById(R.id.cancel_btn);
        final Button submitBtn = myDialog.findViewById(R.id.submit_btn);

        cancelBtn.setOnClickListener(view -> this.myDialog.dismiss());

        //Submit all the comments...
        submitBtn.setOnClickListener(view -> {

            // The boxes are read only at submit time. With both checked, the list holds two
            // strings and is sent as a two-element JSON array.
            if (physicalDamagesCk.isChecked()) {
                feedbacks.add(mContext.getString(R.string.physical_damages));
            }
            if (floweringRipeningOffCk.isChecked()) {
                feedbacks.add(mContext.getString(R.string.harvest_expiration));
            }
            // size() is never negative, so this branch means no box was checked. In that case the
            // dialog stays open and a toast asks for a choice.
            if (feedbacks.size() <= 0) {
                ((MainActivity) mContext).showLongToast(mContext.getString(R.string.required_select_a_feedback));
            } else {
                // Listener arguments are order id, feedback JSON, user id and buyer id, in that
                // order.
                sellerPlacedOrderActionChangeListner.onActionChangeListner(id_order, gson.toJson(feedbacks), id_user, id_buyer);
                myDialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return (rowList != null ? rowList.size() : 0);
    }

    /**
     * Fields stay package-private so the generated ButterKnife binding class can assign them;
     * ButterKnife.bind fills them in the constructor.
     */
    class ConfirmOrdersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.variety_name)
        TextView varietyName;
        @BindView(R.id.quantity)
        TextView quantity;
        @BindView(R.id.price)
        TextView cost;
        @BindView(R.id.ordered_date)
        TextView orderedDate;
        @BindView(R.id.order_type)
        TextView orderType;
        @BindView(R.id.harvested_name)
        TextView harvestedName;
        @BindView(R.id.full_name)
        TextView fullName;
        @BindView(R.id.user_image)
        CircleImageView userImage;
        @BindView(R.id.cancel_order_btn)
        Button cancelConfirmedOrder;
        @BindView(R.id.order_completed)
        CardView orderCompleted;


        ConfirmOrdersViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
