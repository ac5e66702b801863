/*
 * Shows BuyerPlacedOrder rows in a RecyclerView and reports accept and cancel taps on each row to
 * the containing fragment as status changes. onCreateViewHolder inflates the row layout, and the
 * holder binds its views. onBindViewHolder then fills them from rowList at the position and
 * attaches listeners that capture that position and order. Tapping the buyer's name shows that
 * buyer's email, mobile and address in one Dialog that the adapter reuses.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerPlacedOrder;
import com.mimenix.aigrow.ui.fragment.BuyersOrdersFragment;
import com.mimenix.aigrow.ui.util.IOnManageOdersStatusListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BuyersOrdersRecyclerAdapter extends BaseRecyclerAdapter<BuyersOrdersRecyclerAdapter.BuyersRequestsListViewHolder> {
    private List<BuyerPlacedOrder> rowList;
    private IOnManageOdersStatusListener odersStatusListener;
    private BuyersOrdersFragment containerFragment;
    private Dialog myDialog;

    public BuyersOrdersRecyclerAdapter(List<BuyerPlacedOrder> rowList, Context mContext, BuyersOrdersFragment odersStatusListener) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.odersStatusListener=odersStatusListener;
        // The same fragment fills both fields, so BuyersOrdersFragment must implement
        // IOnManageOdersStatusListener; this field supplies its Activity for image loading.
        this.containerFragment=odersStatusListener;
        // One dialog per adapter, reused for every name tap; showPopupMenu swaps its content each
        // time.
        myDialog=new Dialog(mContext);
    }

    @Override
    public BuyersRequestsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buyers_orders_recycler_row, parent, false);
        return new BuyersRequestsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

     final   BuyerPlacedOrder buyerOrder = rowList.get(position);
     final   BuyersRequestsListViewHolder tmpHolder = (BuyersRequestsListViewHolder) holder;
        // Parse and display share one pattern and Locale.ENGLISH, so a created date that parses is
        // shown in that same pattern. A null or unparseable date is swallowed by the catch,
        // leaving orderedDate unchanged.
        SimpleDateFormat todayDateFormat = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);

        try {

            DateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
            Date dateObj = sdf.parse(buyerOrder.getCreated_date());

            tmpHolder.orderedDate.setText(todayDateFormat.format(dateObj));

        } catch (Exception e) {
            ;
        }
        // Quantity and unit are joined by a space, e.g. quantity 25 and unit kg give "25 kg".
        tmpHolder.amountTxt.setText(String.format("%s %s",String.valueOf(buyerOrder.getQuantity()),buyerOrder.getUnit()));
        tmpHolder.deliveryDate.setText(buyerOrder.getDelivery_date());
        tmpHolder.subVarietyNameTxt.setText(buyerOrder.getHarvested_variety_name());
        // A null first or last name prints as "null" through String.format.
        tmpHolder.buyerName.setText(String.format("%s %s",buyerOrder.getFirst_name(),buyerOrder.getLast_name()));
        // When no delivery date is recorded, the not-recorded text is shown instead.
        if (buyerOrder.getDelivery_date() == null || buyerOrder.getDelivery_date().isEmpty()) {
            tmpHolder.deliveryDate.setText(mContext.getString(R.string.not_recorded_yet));
        }
        // Throws if getImage_url() returns null. When the URL is empty, profileImg shows the
        // broken-image drawable.
        if (!buyerOrder.getImage_url().isEmpty()) {
            Picasso
                    .with(containerFragment.getActivity())
                    .load(buyerOrder.getImage_url())
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(tmpHolder.profileImg);
        } else {
            // Cancelling any load still pending for this recycled view keeps a late response from
            // an earlier row from replacing the placeholder.
            Picasso.with(containerFragment.getActivity()).cancelRequest(tmpHolder.profileImg);
            tmpHolder.profileImg.setImageResource(R.drawable.ic_broken_image);
        }
        // Accept and cancel both report order id, bind-time position and buyer id to the fragment,
        // and differ only in the status string: R.string.two here, R.string.one below.
        tmpHolder.acceptBtn.setOnClickListener(view -> odersStatusListener.OnStatusChanged(buyerOrder.getId_order(),mContext.getString(R.string.two),position,buyerOrder.getId_buyer()));

        tmpHolder.cancelOrderBtn.setOnClickListener(view -> odersStatusListener.OnStatusChanged(buyerOrder.getId_order(),mContext.getString(R.string.one),position,buyerOrder.getId_buyer()));

        // The position is captured at bind time; showPopupMenu reads that index from rowList when
        // the name is tapped.
        tmpHolder.buyerName.setOnClickListener(view -> showPopupMenu(position));

    }
    /**
     * Rebuilds the shared dialog from the contact layout on each call, fills phone, email and
     * address from the order at position, and wires the close text to dismiss it.
     */
    private void showPopupMenu(int position) {

        final BuyerPlacedOrder item = rowList.get(position);
        myDialog.setContentView(R.layout.show_user_contact_information);
        // Set before show so the DialogAnimation style applies to this appearance.
        myDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        TextView phone= myDialog.findViewById(R.id.mobile_number);
        TextView email= myDialog.findViewById(R.id.email_txt);
        TextView address= myDialog.findViewById(R.id.address_txt);
        email.setText(item.getBuyer_email());
        phone.setText(item.getBuyer_mobile());
        address.setText(item.getBuyer_address());
        TextView txtClose;
        txtClose =myDialog. findViewById(R.id.txtclose);
        txtClose.setOnClickListener(v -> myDialog.dismiss());
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.show();

    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return rowList != null ? rowList.size() : 0;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching _ViewBinding class, which
     * assigns them directly, so they must stay non-private.
     */
    class BuyersRequestsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.accept_btn)
        Button acceptBtn;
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
         BuyersRequestsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
