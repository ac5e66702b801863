/*
 * Shows the buyer home's mostly-viewed selling orders as rows, filling each row from one
 * SellingOrder. Clicks and favourite toggles go back to the BuyerHomeFragment that hosts the list.
 * That fragment is the click target, the like target and the source of every string resource used
 * while binding. RecyclerView calls onCreateViewHolder to inflate a row, whose holder gets its
 * views through ButterKnife, then onBindViewHolder to fill it. getItemCount bounds the positions
 * it asks for.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.ui.fragment.BuyerHomeFragment;
import com.mimenix.aigrow.ui.util.IOnLikeListener;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MostlyViewedRecyclerAdapter extends BaseRecyclerAdapter<MostlyViewedRecyclerAdapter.MostlyViewedOrderListViewHolder> {

    /**
     * Backing list read by position. It may be null, in which case the adapter reports no rows.
     */
    private List<SellingOrder> rowList;
    private OrderItemClickListner orderItemClickListner;
    private BuyerHomeFragment containerFragment;
    private IOnLikeListener likeListener;

    /**
     * Only replaces the reference. The caller must notify the adapter for the shown rows to
     * change.
     */
    public void setRowList(List<SellingOrder> rowList) {
        this.rowList = rowList;
    }

    public MostlyViewedRecyclerAdapter(List<SellingOrder> rowList, Context context, BuyerHomeFragment containerFragment) {
        super();
        this.mContext = context;
        this.rowList = rowList;
        this.containerFragment = containerFragment;
        // The same fragment serves as click listener and like listener, so it must implement both
        // interfaces.
        this.orderItemClickListner = containerFragment;
        this.likeListener = containerFragment;
    }

    @NonNull
    @Override
    public MostlyViewedOrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mostly_viewed_selling_order_recycler_row, parent, false);
        return new MostlyViewedOrderListViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SellingOrder rowData = rowList.get(position);

        // The cast holds because onCreateViewHolder only creates this holder type.
        final MostlyViewedOrderListViewHolder tmpHolder = (MostlyViewedOrderListViewHolder) holder;

        // Transition names join a field with the position, so two rows with the same variety name
        // still differ. For example, variety name "Nantes" at position 3 gives "Nantes3".
        ViewCompat.setTransitionName(tmpHolder.imgVerity, rowData.getHarvested_variety_name() + position);
        ViewCompat.setTransitionName(tmpHolder.profileImg, rowData.getProfile_picture_url() + position);

        tmpHolder.profileName.setText(String.format("%s %s", rowData.getFirst_name(), rowData.getLast_name()));
        tmpHolder.expireDateofItem.setText(String.format("%s - %s", containerFragment.getString(R.string.expired_date), rowData.getExpiry_date()));
        tmpHolder.districtWithCity.setText(String.format("%s - %s", containerFragment.getString(R.string.selling_location), rowData.getSelling_location()));
        // For variety "Carrot", harvested name "Nantes", balance 20 and unit "kg", this shows
        // "Carrot(Nantes) 20kg".
        tmpHolder.availableQuantityMostlyViewed.setText(String.format("%s(%s) %s%s", rowData.getVariety(), rowData.getHarvested_variety_name(), rowData.getBalance(), rowData.getUnit()));

        // A null or empty rating shows the not-rated text at a smaller size. Any other value is
        // shown as it is.
        if ((rowData.getSeller_rating() == null) || (rowData.getSeller_rating().equals(""))) {
            tmpHolder.mostlyViewedRate.setTextSize(12);
            tmpHolder.mostlyViewedRate.setText(containerFragment.getString(R.string.not_rated_yet));
        } else {
            tmpHolder.mostlyViewedRate.setText(String.valueOf(rowData.getSeller_rating()));
        }

        // The price-unit label is joined directly to the price, with no separator added.
        tmpHolder.mostlyViewedUnitPrice.setText(containerFragment.getString(R.string.price_unit) + rowData.getPrice_per_unit());

        // An empty image URL shows the placeholder in place of the previous order's picture; a
        // null URL throws here.
        if (!rowData.getImage_url().isEmpty()) {
            Picasso.with(mContext)
                    .load(rowData.getImage_url())
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(tmpHolder.imgVerity);
        } else {
            Picasso.with(mContext).cancelRequest(tmpHolder.imgVerity);
            tmpHolder.imgVerity.setImageResource(R.drawable.ic_broken_image);
        }

        // The profile picture is resized to 54 by 54 pixels. An empty URL falls back to the URL
        // held in the default_profile_image string.
        if (!rowData.getProfile_picture_url().equals("")) {
            Picasso.with(mContext)
                    .load(rowData.getProfile_picture_url())
                    .resize(54, 54)
                    .into(tmpHolder.profileImg);
        } else {
            Picasso.with(mContext)
                    .load(containerFragment.getString(R.string.default_profile_image))
                    .resize(54, 54)
                    .into(tmpHolder.profileImg);
        }

        // A new listener is set on every bind, so a recycled button reports the order and position
        // of its current row.
        tmpHolder.btnFavourite.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Liked sends the "one" resource as the flag and unliked sends the "zero"
                // resource, each with this row's seller id and harvested crop variety id. The
                // position passed is the one captured when the row was bound.
                likeListener.OnLikeChanged(likeButton, rowData.getId_seller(), rowData.getId_harvested_crop_variety(), containerFragment.getString(R.string.one), position);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeListener.OnLikeChanged(likeButton, rowData.getId_seller(), rowData.getId_harvested_crop_variety(), containerFragment.getString(R.string.zero), position);
            }
        });

        // Sets the liked state when the flag equals the "one" resource; otherwise the row is
        // cleared to unliked.
        if (rowData.getIs_favourite() != null && rowData.getIs_favourite().equals(containerFragment.getString(R.string.one))) {
            tmpHolder.btnFavourite.setLiked(true);
            tmpHolder.btnFavourite.setLikeDrawableRes(R.drawable.heart_on);
        } else {
            tmpHolder.btnFavourite.setLiked(false);
        }


        holder.itemView.setOnClickListener(view -> {
            // Reads the holder's position at click time rather than the bind-time position. The
            // rowData passed is still the order captured at bind.
            orderItemClickListner.onOrderItemClick(tmpHolder.getAdapterPosition(), rowData, tmpHolder.imgVerity, tmpHolder.profileImg);
        });

    }

    @Override
    public int getItemCount() {
        // Zero rows when no list has been given.
        return rowList != null ? rowList.size() : 0;
    }


    /**
     * Holder for one row. ButterKnife fills the annotated fields from the inflated layout in the
     * constructor.
     */
    class MostlyViewedOrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_name)
        TextView profileName;
        @BindView(R.id.available_quantity_mostly_viewed)
        TextView availableQuantityMostlyViewed;
        @BindView(R.id.mostly_viewed_rate)
        TextView mostlyViewedRate;
        @BindView(R.id.expire_date_mostly_viewed)
        TextView expireDateofItem;
        @BindView(R.id.district_with_city_mostly_viewed)
        TextView districtWithCity;
        @BindView(R.id.mostly_viewed_unit_price)
        TextView mostlyViewedUnitPrice;
        @BindView(R.id.img_verity)
        ImageView imgVerity;
        @BindView(R.id.profile_img)
        CircleImageView profileImg;
        @BindView(R.id.btn_favourite)
        LikeButton btnFavourite;

        MostlyViewedOrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
