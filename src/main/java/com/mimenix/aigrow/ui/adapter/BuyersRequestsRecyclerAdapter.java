/*
 * Fills one row per BuyerRequest with quantity, budget, upper-cased buyer name, variety, expected
 * date and two Picasso-loaded images, and wires the row's three tap targets. onCreateViewHolder
 * inflates the layout, and the holder's ButterKnife.bind resolves its views. onBindViewHolder then
 * copies fields from rowList at the position. Click lambdas capture the request and position of
 * their own bind, while the tmpHolder field and the single Dialog are shared by all rows.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.BuyerRequest;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.fragment.BuyersRequestFragment;
import com.mimenix.aigrow.ui.fragment.SendOfferFragment;
import com.mimenix.aigrow.ui.util.GetuserDetailsListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists buyer requests. The send-offer button opens SendOfferFragment with the request's details,
 * the buyer's name opens a contact popup, and the buyer's picture the buyer's details as the
 * server holds them (through the fragment's GetuserDetailsListener).
 */
public class BuyersRequestsRecyclerAdapter extends BaseRecyclerAdapter<BuyersRequestsRecyclerAdapter.BuyersRequestsListViewHolder> {
    private List<BuyerRequest> rowList;
    private BuyersRequestFragment containerFragment;
    private SimpleDateFormat todayDateFormat;
    /**
     * Overwritten on each bind, so it only points at the last bound holder; no listener below
     * reads it, so taps stay tied to their own row.
     */
    private BuyersRequestsListViewHolder tmpHolder;
    private   Dialog myDialog;
    private GetuserDetailsListener getuserDetailsListener;
    public BuyersRequestsRecyclerAdapter(List<BuyerRequest> rowList, Context mContext, BuyersRequestFragment containerFragment) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.containerFragment = containerFragment;
        // Built once and reused for every row's displayed date; it shares its pattern with the
        // parse format in onBindViewHolder.
        todayDateFormat = new SimpleDateFormat(this.mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        myDialog=new Dialog(mContext);
        // Requires BuyersRequestFragment to implement GetuserDetailsListener; the same fragment is
        // also kept as containerFragment for its Activity.
        getuserDetailsListener = containerFragment;
    }

    @Override
    public BuyersRequestsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buyers_requests_recycler_row, parent, false);
        return new BuyersRequestsListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final BuyerRequest buyerRequest = rowList.get(position);
        tmpHolder = (BuyersRequestsListViewHolder) holder;
        // E.g. an expected quantity of 500 with unit kg shows "500 kg".
        tmpHolder.textAmount.setText(String.format("%s %s", buyerRequest.getExpected_quantity(), buyerRequest.getQuantity_unit()));
        // The price_unit text, a space, then the budget as stored.
        tmpHolder.textBudget.setText(String.format("%s %s",mContext.getString(R.string.price_unit),buyerRequest.getExpected_budget()));
        // toUpperCase is called on both names, so neither may be null; they are joined by the
        // white_space string rather than a literal space.
        tmpHolder.fullName.setText(String.format("%s%s%s", buyerRequest.getFirst_name().toUpperCase(), mContext.getString(R.string.white_space), buyerRequest.getLast_name().toUpperCase()));
        tmpHolder.textVarietyName.setText(buyerRequest.getVariety());
        // This parse uses Locale.ENGLISH, like the display format, so month names round-trip
        // on devices with a non-English locale.
        DateFormat sdf = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        try {
            Date dateObj = sdf.parse(buyerRequest.getExpected_date());
            // Parse and display share one pattern, so the date is shown in that same pattern with
            // its letters upper-cased. A null or unparseable expected date is swallowed by the
            // catch and leaves this text unchanged.
            tmpHolder.textDeliveryDate.setText(todayDateFormat.format(dateObj).toUpperCase());

        } catch (Exception e) {
            ;
        }
        // Comparing with equals("") throws on a null URL. When the URL is empty, the placeholder
        // image replaces the previous one.
        if (!buyerRequest.getVariety_image().equals("")) {
            Picasso
                    .with(mContext)
                    .load(buyerRequest.getVariety_image())
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(tmpHolder.varietyImage);
        } else {
            Picasso.with(mContext).cancelRequest(tmpHolder.varietyImage);
            tmpHolder.varietyImage.setImageResource(R.drawable.ic_broken_image);
        }

        // The profile picture is resized to 54 by 54 pixels and, unlike the variety image, has no
        // placeholder or error drawable set.
        if (!buyerRequest.getProfile_picture_url().equals("")) {
            Picasso.with(containerFragment.getActivity())
                    .load(buyerRequest.getProfile_picture_url())
                    .resize(54, 54)
                    .into(tmpHolder.profileImage);
        } else {
            // Cancelling first keeps a pending load started for a previous row from landing on
            // this recycled view after the placeholder is set.
            Picasso.with(mContext).cancelRequest(tmpHolder.profileImage);
            tmpHolder.profileImage.setImageResource(R.drawable.ic_broken_image);
        }
        // Each tap builds a new SendOfferFragment whose argument keys are string resources, so the
        // receiving fragment must read them with the same keys. The cast below requires mContext
        // to be the MainActivity that hosts fragments.
        tmpHolder.sendOfferBtn.setOnClickListener(view -> {

            SendOfferFragment sendOfferFragment = new SendOfferFragment();
            Bundle args = new Bundle();

            args.putString(mContext.getString(R.string.request_id), buyerRequest.getId_order_request());
            args.putString(mContext.getString(R.string.delivery_date), buyerRequest.getExpected_date());
            args.putString(mContext.getString(R.string.unitPrice), buyerRequest.getExpected_budget());
            args.putString(mContext.getString(R.string.amount), buyerRequest.getExpected_quantity());
            args.putString(mContext.getString(R.string.unit_txt), buyerRequest.getQuantity_unit());
            args.putString(mContext.getString(R.string.buyer_id), buyerRequest.getBuyer_id());
            sendOfferFragment.setArguments(args);

            ((MainActivity) mContext).addFragment(sendOfferFragment, mContext.getString(R.string.send_Offer));

        });
        // position is captured at bind time and read back from rowList when the name is tapped.
        tmpHolder.fullName.setOnClickListener(view -> showPopupMenu( position));
        tmpHolder.profileImage.setOnClickListener(view -> getuserDetailsListener.OnUserClicked(buyerRequest.getBuyer_id()));
    }
    /**
     * Reuses the adapter's single dialog: setContentView inflates the contact layout anew on each
     * call, the buyer's email, mobile and address come from the request at position, and the close
     * text dismisses it.
     */
    private void showPopupMenu(int position) {

        final BuyerRequest item = rowList.get(position);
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
        // A null list yields zero rows.
        return rowList != null ? rowList.size() : 0;
    }

    /**
     * Fields stay non-private because the _ViewBinding class assigns them directly during
     * ButterKnife.bind.
     */
    class BuyersRequestsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_expected_budget)
        TextView textBudget;
        @BindView(R.id.send_offer_btn)
        Button sendOfferBtn;
        @BindView(R.id.profile_img)
        CircleImageView profileImage;
        @BindView(R.id.full_name)
        TextView fullName;
        @BindView(R.id.text_variety_name)
        TextView textVarietyName;
        @BindView(R.id.text_delivery_date)
        TextView textDeliveryDate;
        @BindView(R.id.text_amount)
        TextView textAmount;
        @BindView(R.id.variety_image)
        ImageView varietyImage;
        @BindView(R.id.container)
        CardView container;

        BuyersRequestsListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
