/*
 * Lists pending buyer orders, one RecyclerView row per order, and lets the user act on each. Each
 * bind fills a row from the order at its position: the created date, the quantity with its unit,
 * the delivery date, the variety, the buyer name, and the buyer image loaded with Picasso. The two
 * buttons report a status change to the fragment passed in, which acts as both listener and
 * image-loading host. Tapping the buyer name fills one shared dialog with that buyer's contact
 * details and shows it.
 */
package com.mimenix.aigrow.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.ui.fragment.PendingOrdersFragment;
import com.mimenix.aigrow.ui.util.IOnManageOdersStatusListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PendingOrdersRecyclerAdapter extends BaseRecyclerAdapter<PendingOrdersRecyclerAdapter.PendingOrdersViewHolder> {

    private List<BuyerPlacedOrder> rowList;
    /**
     * Holds the same object as containerFragment, so the fragment type must implement the listener
     * interface.
     */
    private IOnManageOdersStatusListener odersStatusListener;
    private PendingOrdersFragment containerFragment;
    /**
     * One dialog per adapter, built from the constructor's context and reused for every contact
     * popup.
     */
    private Dialog myDialog;


    public PendingOrdersRecyclerAdapter(List<BuyerPlacedOrder> dataList, Context mContext, PendingOrdersFragment pendingOrdersFragment) {
        this.mContext = mContext;
        this.rowList = dataList;
        this.odersStatusListener = pendingOrdersFragment;
        this.containerFragment = pendingOrdersFragment;
        myDialog = new Dialog(mContext);
    }

    @Override
    public PendingOrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_orders_recycler_row, parent, false);
        return new PendingOrdersViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BuyerPlacedOrder buyerOrder = rowList.get(position);
        PendingOrdersViewHolder ordersViewHolder = (PendingOrdersViewHolder) holder;
        // Both formats use the same pattern resource, so parse-then-format re-emits the created
        // date in that pattern. A value that does not match makes parse throw, and the catch
        // leaves the date text unchanged, which in a recycled holder means the previous row's date
        // stays.
        SimpleDateFormat outputDate = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        SimpleDateFormat orderedDate = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        try {
            Date date = orderedDate.parse(buyerOrder.getCreated_date());
            ordersViewHolder.orderedDate.setText(outputDate.format(date));
        } catch (Exception e1) {
        }

        // Joins quantity and unit with a space, for example quantity 5 and unit kg give "5 kg".
        ordersViewHolder.amountTxt.setText(String.format("%s %s", String.valueOf(buyerOrder.getQuantity()), buyerOrder.getUnit()));
        ordersViewHolder.deliveryDate.setText(buyerOrder.getDelivery_date());
        ordersViewHolder.subVarietyNameTxt.setText(buyerOrder.getHarvested_variety_name());
        ordersViewHolder.buyerName.setText(String.format("%s %s", buyerOrder.getFirst_name(), buyerOrder.getLast_name()));
        // A missing delivery date is shown as the not-recorded text.
        if (TextUtils.isEmpty(buyerOrder.getDelivery_date())) {
            ordersViewHolder.deliveryDate.setText(mContext.getString(R.string.not_recorded_yet));
        }

        // Throws if the image URL is null; an empty URL shows the placeholder in place of the
        // previous row's image in a recycled view.
        if (!buyerOrder.getImage_url().isEmpty()) {
            Picasso.with(containerFragment.getActivity()).load(buyerOrder.getImage_url()).
                    placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image).fit().into(ordersViewHolder.profileImg);
        } else {
            // Cancelling any pending load for this recycled ImageView first stops an earlier
            // request from replacing the fallback image.
            Picasso.with(mContext).cancelRequest(ordersViewHolder.profileImg);
            ordersViewHolder.profileImg.setImageResource(R.drawable.ic_broken_image);
        }

        // Sends the order id, the status text from R.string.two, the bound position and the buyer
        // id. The cancel button sends the same values with R.string.one.
        ordersViewHolder.makeAsCompleteBtn.setOnClickListener(v -> odersStatusListener.OnStatusChanged(buyerOrder.getId_order(), mContext.getString(R.string.two), position, buyerOrder.getId_buyer()));
        ordersViewHolder.cancelOrderBtn.setOnClickListener(v -> odersStatusListener.OnStatusChanged(buyerOrder.getId_order(), mContext.getString(R.string.one), position, buyerOrder.getId_buyer()));
        // The lambda captures the bind-time position, which the popup uses to look the order up
        // again.
        ordersViewHolder.buyerName.setOnClickListener(v -> showPopupMenu(position));
    }

    /**
     * Reads the order from rowList again at tap time, so the list must still hold that position.
     */
    private void showPopupMenu(int position) {
        final BuyerPlacedOrder buyerOrder = rowList.get(position);
        // Resetting the content view on each call replaces the previous popup's views before they
        // are looked up by id.
        myDialog.setContentView(R.layout.show_user_contact_information);
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView phoneText = myDialog.findViewById(R.id.mobile_number);
        TextView emailTxt = myDialog.findViewById(R.id.email_txt);
        TextView addressTxt = myDialog.findViewById(R.id.address_txt);
        emailTxt.setText(buyerOrder.getBuyer_email());
        phoneText.setText(buyerOrder.getBuyer_mobile());
        addressTxt.setText(buyerOrder.getBuyer_address());

        TextView mCancelImg = myDialog.findViewById(R.id.txtclose);
        // Closing only dismisses; the dialog stays with the adapter and is refilled on the next
        // tap.
        mCancelImg.setOnClickListener(v -> myDialog.dismiss());
        // The window background and animation are set before show so they apply to this popup.
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return (rowList != null) ? rowList.size() : 0;
    }

    class PendingOrdersViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.buyer_name)
        TextView buyerName;
        @BindView(R.id.profile_img)
        ImageView profileImg;

        PendingOrdersViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);


        }
    }
}
