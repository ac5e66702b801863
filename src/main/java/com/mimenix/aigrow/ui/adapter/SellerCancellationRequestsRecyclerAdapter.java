/*
 * Lists seller cancellation requests. Each row shows the order, a name and picture, and two
 * buttons that report a new status for the request through a listener. onBindViewHolder colours
 * and enables the row by its current status, fills the texts, and wires each button to
 * OrderCancellationActionChangeListener.OnStatusChanged. Accept passes the "two" string and cancel
 * passes the "one" string. Tapping the name calls showPopupMenu, which fills and shows one Dialog
 * created in the constructor and reused for every row.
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

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellerCancellationRequests;
import com.mimenix.aigrow.ui.fragment.SellerCancellationRequestsFragment;
import com.mimenix.aigrow.ui.util.OrderCancellationActionChangeListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SellerCancellationRequestsRecyclerAdapter extends BaseRecyclerAdapter<SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder> {

    /**
     * Backing data. If it is null, getItemCount returns zero. setRowList replaces the reference
     * without notifying the RecyclerView.
     */
    private List<SellerCancellationRequests> rowList;
    /**
     * Set from the fragment given to the constructor, which must implement
     * OrderCancellationActionChangeListener.
     */
    OrderCancellationActionChangeListener actionListner;
    /**
     * A single dialog shared by all rows. Each showPopupMenu call replaces its content view, so
     * only one contact popup exists at a time.
     */
    private Dialog myDialog;

    public void setRowList(List<SellerCancellationRequests> rowList) {
        this.rowList = rowList;
    }

    public SellerCancellationRequestsRecyclerAdapter(List<SellerCancellationRequests> rowList,
                                                     Context mContext,
                                                     SellerCancellationRequestsFragment actionListner) {
        this.rowList = rowList;
        this.mContext = mContext;
        this.actionListner = actionListner;
        // mContext is assigned first because the shared Dialog is built from it.
        this.myDialog = new Dialog(this.mContext);
    }


    @Override
    public ConfirmOrdersViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.seller_cancellation_requests_recycler_row,
                        viewGroup,
                        false);

        SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder sh = new
                SellerCancellationRequestsRecyclerAdapter.ConfirmOrdersViewHolder(v);

        return sh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final SellerCancellationRequests rowData = rowList.get(position);
        final ConfirmOrdersViewHolder confirmOrdersViewHolder = (ConfirmOrdersViewHolder) holder;

        // Status equal to the "two" string marks the row red and disables both buttons. Other
        // statuses clear the red and re-enable the buttons.
        if (rowData.getCancellation_request_status().equals(mContext.getString(R.string.two))) {
            confirmOrdersViewHolder.itemView.setBackgroundColor(mContext.getResources()
                    .getColor(R.color.color_red));
            confirmOrdersViewHolder.acceptCancellation.setEnabled(false);
            confirmOrdersViewHolder.cancelOrderBtn.setEnabled(false);
        } else {
            confirmOrdersViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            confirmOrdersViewHolder.acceptCancellation.setEnabled(true);
            confirmOrdersViewHolder.cancelOrderBtn.setEnabled(true);
        }

        // toUpperCase is called on the variety, order number and both name parts, so these must be
        // non-null. It uses the device's default locale.
        confirmOrdersViewHolder.varietyName.setText(String.format("%s", rowData.getVariety().toUpperCase()));
        confirmOrdersViewHolder.orderNumber.setText(String.format("%s", rowData.getOrder_no().toUpperCase()));

        confirmOrdersViewHolder.fullName.setText(String.format("%s %s",
                rowData.getFirst_name().toUpperCase(),
                rowData.getLast_name().toUpperCase()));
        // Example: quantity 5 and unit "kg" give "5 kg".
        confirmOrdersViewHolder.quantity.setText(String.format("%s %s",
                rowData.getQuantity(),
                rowData.getUnit()));

        // Here the price prefix and the cost are separated by a space.
        confirmOrdersViewHolder.cost.setText(String.format("%s %s",
                mContext.getString(R.string.price_unit),
                rowData.getCost()));

        confirmOrdersViewHolder.harvestedVarietyName.setText(String.format("%s",
                rowData.getHarvested_variety_name()));

        // This throws if the profile URL is null. An empty URL shows the broken image drawable.
        if (!rowData.getProfile_picture_url().isEmpty()) {
            Picasso.with(mContext).load(rowData.getProfile_picture_url()).placeholder(R.drawable.ic_broken_image)
                    .
                            error(R.drawable.ic_broken_image)
                    .fit().into(confirmOrdersViewHolder.userImage);
        } else {
            Picasso.with(mContext).cancelRequest(confirmOrdersViewHolder.userImage);
            confirmOrdersViewHolder.userImage.setImageResource(R.drawable.ic_broken_image);
        }

        // Accept reports the "two" status, the same value that turns a row red and disables its
        // buttons once the list is rebound with it. position is the index captured at bind time,
        // not getAdapterPosition.
        confirmOrdersViewHolder.acceptCancellation.setOnClickListener(v -> {
            actionListner.OnStatusChanged(rowData.getId_order_cancellation(),
                    rowData.getId_seller(),
                    mContext.getString(R.string.two),
                    position);
        });

        // The cancel button reports the "one" status for the same request and seller ids.
        confirmOrdersViewHolder.cancelOrderBtn.setOnClickListener(v -> {
            actionListner.OnStatusChanged(rowData.getId_order_cancellation(),
                    rowData.getId_seller(),
                    mContext.getString(R.string.one),
                    position);
        });

        // The lambda captures the bind-time position, and showPopupMenu looks the row up again by
        // that index.
        confirmOrdersViewHolder.fullName.setOnClickListener(v -> showPopupMenu(position));
    }
    /**
     * The row is re-read from rowList by index, so the list must still hold that position when the
     * name is tapped. Setting the content view on each call rebuilds the popup's views. The email,
     * mobile number and address are then filled from the row, and the close text dismisses the
     * dialog.
     */
    private void showPopupMenu(int position) {
        final SellerCancellationRequests rowData = rowList.get(position);

        myDialog.setContentView(R.layout.show_user_contact_information);
        // The animation style is written into the window's attributes object before show, so it
        // applies to this showing.
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView mobileNumber = myDialog.findViewById(R.id.mobile_number);
        TextView emailTxt = myDialog.findViewById(R.id.email_txt);
        TextView address = myDialog.findViewById(R.id.address_txt);

        emailTxt.setText(rowData.getSeller_email());
        mobileNumber.setText(rowData.getSeller_mobile());
        address.setText(rowData.getSeller_address());

        TextView txtclose = myDialog.findViewById(R.id.txtclose);
        txtclose.setOnClickListener(view1 -> myDialog.dismiss());

        // A transparent window background lets the layout's own background define the popup's
        // visible shape.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();
    }

    @Override
    public int getItemCount() {
        return (null != rowList ? rowList.size() : 0);
    }

    /**
     * Fields are package-private so the ViewBinding class can assign them during ButterKnife.bind.
     */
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

        @BindView(R.id.accept_cancellation)
        Button acceptCancellation;

        @BindView(R.id.cancel_order_btn)
        Button cancelOrderBtn;

        ConfirmOrdersViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
