/*
 * Shows a buyer's order cancellation requests as cards with order details, the buyer's name and
 * picture, the cancellation reasons and two action buttons. onBindViewHolder fills each card. The
 * buttons send a new status string, with the cancellation id, user id and position, to the
 * fragment through OrderCancellationActionChangeListener. Tapping the buyer's name opens one
 * shared Dialog with that buyer's contact details.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerCancellationRequests;
import com.mimenix.aigrow.ui.fragment.BuyersCancellationRequestsFragment;
import com.mimenix.aigrow.ui.util.OrderCancellationActionChangeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BuyerCancellationRequestsRecyclerAdapter extends BaseRecyclerAdapter<BuyerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder> {
    
    /**
     * Held by reference; setRowList replaces it without notifying the RecyclerView, so rows
     * already on screen keep their old data until they are bound again.
     */
    private List<BuyerCancellationRequests> rowList;
    private Dialog myDialog;
    /**
     * The constructor stores a BuyersCancellationRequestsFragment here, so that fragment
     * implements OrderCancellationActionChangeListener.
     */
    OrderCancellationActionChangeListener actionListner;

    public void setRowList(List<BuyerCancellationRequests> rowList) {
        this.rowList = rowList;
    }

    public BuyerCancellationRequestsRecyclerAdapter(List<BuyerCancellationRequests> rowList, Context mContext, BuyersCancellationRequestsFragment actionListner) {

        this.rowList = rowList;
        this.mContext = mContext;
        this.actionListner = actionListner;
        // One Dialog per adapter, created with mContext and reused by every showPopupMenu call,
        // which resets its content each time.
        myDialog = new Dialog(mContext);
    }

    @Override
    public ConfirmOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.buyer_cancellation_requests_recycler_row, parent, false);

        return new ConfirmOrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first so that newly reached rows get their entry animation.
        super.onBindViewHolder(holder, position);
        BuyerCancellationRequests confirmOrders = rowList.get(position);
        ConfirmOrdersViewHolder tmpHolder = (ConfirmOrdersViewHolder) holder;
        
        // Status "two" marks the row red and disables both buttons; other statuses reset both, so
        // a recycled holder does not stay red or disabled for other rows.
        if(confirmOrders.getCancellation_request_status().equals(mContext.getString(R.string.two)))
        {
            tmpHolder.itemView.setBackgroundColor(mContext.getResources().getColor( R.color.color_red));
            tmpHolder.acceptCancellation.setEnabled(false);
            tmpHolder.cancelOrderBtn.setEnabled(false);
        }
        else
        {
            tmpHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            tmpHolder.acceptCancellation.setEnabled(true);
            tmpHolder.cancelOrderBtn.setEnabled(true);
        }
        
        // The upper-casing calls need non-null fields: a null variety, order number or name throws
        // a NullPointerException here.
        tmpHolder.varietyName.setText(String.format("%s", confirmOrders.getVariety().toUpperCase()));
        tmpHolder.orderNumber.setText(String.format("%s", confirmOrders.getOrder_no().toUpperCase()));
        tmpHolder.fullName.setText(String.format("%s %s", confirmOrders.getFirst_name().toUpperCase(), confirmOrders.getLast_name().toUpperCase()));
        tmpHolder.quantity.setText(String.format("%s %s", confirmOrders.getQuantity(), confirmOrders.getUnit()));
        tmpHolder.cost.setText(String.format("%s %s", mContext.getString(R.string. price_unit), confirmOrders.getCost()));
        tmpHolder.harvestedVarietyName.setText(String.format("%s", confirmOrders.getHarvested_variety_name()));

        // The raw reason is set first so that it stays visible if the JSON parse below fails.
        tmpHolder.cancellationReasons.setText(confirmOrders.getCancellation_reason() );

        try {
            Gson gson = new Gson();
            // Gson reads a JSON array into an ArrayList, so ["Late","Damaged"] is shown as
            // Late,Damaged. Numbers come back as doubles, so [1,2] becomes 1.0,2.0. Text that is
            // not a JSON array throws and is caught, keeping the raw text.
            ArrayList<?> specialRequest = gson.fromJson(confirmOrders.getCancellation_reason().toString(),  ArrayList.class);

            String joinedString= "";

            for (int i = 0; i < specialRequest.size(); i++) {
                if (i > 0) joinedString += ",";
                joinedString += specialRequest.get(i);
            }

            tmpHolder.cancellationReasons.setText(joinedString );
        }catch (Exception e){

        }

       


        // With an empty URL any pending load is cancelled and the placeholder image is shown.
        if (!confirmOrders.getProfile_picture_url().isEmpty()) {
            // fit() resizes the image to the bounds of userImage; the broken-image drawable shows
            // while loading and when the load fails.
            Picasso.with(mContext)
                    .load(confirmOrders.getProfile_picture_url())
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(tmpHolder.userImage);
        } else {
            // Cancelling here stops an image requested for an earlier row from arriving later and
            // replacing the placeholder.
            Picasso.with(mContext).cancelRequest(tmpHolder.userImage);
            tmpHolder.userImage.setImageResource(R.drawable.ic_broken_image);
        }

        // Accept sends the two string, the same status that marks a row red and disables its
        // buttons; cancel sends the one string. Both use the position captured at bind time.
        tmpHolder.acceptCancellation.setOnClickListener(view -> {
            actionListner.OnStatusChanged(confirmOrders.getId_order_cancellation(), confirmOrders.getId_user(), mContext.getString(R.string.two), position);
        });

        tmpHolder.cancelOrderBtn.setOnClickListener(view -> {
            actionListner.OnStatusChanged(confirmOrders.getId_order_cancellation(), confirmOrders.getId_user(), mContext.getString(R.string.one), position);
        });

        tmpHolder.fullName.setOnClickListener(v -> {
            showPopupMenu(position);
        });

    }
    private void showPopupMenu(int position) {

        // The row is read again at click time, so after setRowList the dialog shows the entry now
        // at that index.
        BuyerCancellationRequests buyerCancellationRequests = rowList.get(position);
        myDialog.setContentView(R.layout.show_user_contact_information);
        // The animation and the transparent background are applied to the shared dialog on every
        // call; the transparent background lets the layout's own shape show instead of the default
        // window frame.
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView mobileNumber = myDialog.findViewById(R.id.mobile_number);
        TextView email = myDialog.findViewById(R.id.email_txt);
        TextView address = myDialog.findViewById(R.id.address_txt);


        email.setText( buyerCancellationRequests.getBuyer_email());
        mobileNumber.setText( buyerCancellationRequests.getBuyer_mobile());
        address.setText( buyerCancellationRequests.getBuyer_address());

        TextView txtclose =myDialog.findViewById(R.id.txtclose);
        // The close text only dismisses the dialog, which is kept for the next tap.
        txtclose.setOnClickListener(v -> myDialog.dismiss());

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rowList != null ? rowList.size() : 0;
    }

    class ConfirmOrdersViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.harvested_variety_name)
        TextView harvestedVarietyName;

        @BindView(R.id.quantity)
        TextView quantity;

        @BindView(R.id.price)
        TextView cost;

        @BindView(R.id.variety_name)
        TextView varietyName;

        @BindView(R.id.order_number)
        TextView orderNumber;

        @BindView(R.id.full_name)
        TextView fullName;

        @BindView(R.id.user_image)
        CircleImageView userImage;
    
        @BindView(R.id.cancellation_reasons)
        TextView cancellationReasons;
            
        @BindView(R.id.accept_cancellation)
        Button acceptCancellation;
    
        @BindView(R.id.cancel_order_btn)
        Button cancelOrderBtn;
        
        ConfirmOrdersViewHolder(View view) {
            super(view);
            // All ten bound views must exist in buyer_cancellation_requests_recycler_row, or
            // binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
