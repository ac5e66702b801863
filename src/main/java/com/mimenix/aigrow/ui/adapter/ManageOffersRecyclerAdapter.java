/*
 * Lists offers as RecyclerView rows, one per Offer, showing the seller's picture, two product
 * images, delivery date, price, amount and name. The remove and accept buttons report a status
 * change to the ManageOffersFragment given to the constructor. Remove sends R.string.one and
 * accept sends R.string.two, each with the offer id, the bound position and the user id.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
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
import com.mimenix.aigrow.dto.Offer;
import com.mimenix.aigrow.ui.fragment.ManageOffersFragment;
import com.mimenix.aigrow.ui.util.IOnManageOffersStatusListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ManageOffersRecyclerAdapter extends BaseRecyclerAdapter<ManageOffersRecyclerAdapter.ManageOffersViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private List<Offer> rowList;
    private IOnManageOffersStatusListener offersStatusListener;

    /**
     * The fragment is stored only as the status listener, so it must implement
     * IOnManageOffersStatusListener.
     */
    public ManageOffersRecyclerAdapter(List<Offer> rowList, Context mContext,
                                       ManageOffersFragment offersStatusListener) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.offersStatusListener = offersStatusListener;
    }

    @Override
    public ManageOffersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.manage_offers_recycler_row, parent, false);
        return new ManageOffersViewHolder(view);
    }

    // view holder reference
    ManageOffersViewHolder tmpHolder;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final Offer offer = rowList.get(position);
        ManageOffersViewHolder manageOffersViewHolder = (ManageOffersViewHolder) holder;

        // The profile picture is resized to 54x54; an empty URL shows the broken image drawable.
        if (!offer.getProfile_picture_url().equals("")) {
            // Resized to 54 by 54 before being placed in the circular image view.
            Picasso.with(mContext).load(offer.getProfile_picture_url()).resize(54, 54).into(manageOffersViewHolder.sellerProfileImg);
        } else {
            // Cancelling a pending load from an earlier bind keeps it from replacing the
            // broken-image drawable.
            Picasso.with(mContext).cancelRequest(manageOffersViewHolder.sellerProfileImg);
            manageOffersViewHolder.sellerProfileImg.setImageResource(R.drawable.ic_broken_image);
        }
        // The broken-image drawable shows while loading and on failure; fit scales the image to
        // the view's bounds.
        Picasso.with(mContext).load(offer.getFirst_image_url()).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit()
                .into(manageOffersViewHolder.image3);
        Picasso.with(mContext).load(offer.getSecond_image_url()).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit()
                .into(manageOffersViewHolder.image4);
        // The date is parsed and formatted with one pattern, then the delivery text is appended
        // with no space. A null date throws and is caught below.
        DateFormat formatter = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        try {
            Date date = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date),
                    Locale.ENGLISH).parse(offer.getExpected_delivery_date());
            manageOffersViewHolder.deliveryDate.setText(String.format("%s%s", formatter.format(date),
                    mContext.getString(R.string.delivery_date_text)));
        } catch (Exception exception) {
            // an unparseable date leaves the field unchanged
        }
        // The offer total with the unit-price text appended directly, e.g. "1200" followed by that
        // string.
        manageOffersViewHolder.offerUnitPrice.setText(String.format("%s%s", offer.getOffer_total(), mContext.getString(R.string.unit_price_txt)));
        manageOffersViewHolder.offerAmount.setText(String.format("%s %s", offer.getOffer_amount(), offer.getAmount_unit()));
        manageOffersViewHolder.sellerFullName.setText(String.format("%s %s", offer.getFirst_name(), offer.getLast_name()));

        // make an offer remove
        manageOffersViewHolder.removeOfferBtn.setOnClickListener(view -> {
            // Position is captured when the row is bound and stays so until the row is bound
            // again.
            offersStatusListener.OnStatusChanged(offer.getId_request_offer(), mContext.getString(R.string.one),
                    position, offer.getId_user());
        });
        // make an offer accept
        manageOffersViewHolder.acceptOfferBtn.setOnClickListener(view -> {
            offersStatusListener.OnStatusChanged(offer.getId_request_offer(), mContext.getString(R.string.two),
                    position, offer.getId_user());
        });

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return rowList != null ? rowList.size() : 0;
    }

    class ManageOffersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.seller_profile_img)
        CircleImageView sellerProfileImg;
        @BindView(R.id.image_three)
        ImageView image3;
        @BindView(R.id.image_four)
        ImageView image4;
        @BindView(R.id.remove_offer_btn)
        Button removeOfferBtn;
        @BindView(R.id.accept_offer_btn)
        Button acceptOfferBtn;
        @BindView(R.id.delivery_date)
        TextView deliveryDate;
        @BindView(R.id.offer_unit_price)
        TextView offerUnitPrice;
        @BindView(R.id.offer_amount)
        TextView offerAmount;
        @BindView(R.id.seller_full_name)
        TextView sellerFullName;

        /**
         * ButterKnife.bind fills the annotated fields through the binding class, so the views
         * exist once the constructor returns.
         */
        ManageOffersViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
