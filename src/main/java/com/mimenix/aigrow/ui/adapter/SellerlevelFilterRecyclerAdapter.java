/*
 * Shows filtered selling orders as cards with an image, price, quantity, seller rating and
 * favourite heart. The constructor takes one SellingOrderFragment and uses it in three roles:
 * string source, like listener and row click listener. onBindViewHolder loads the image with
 * Picasso, fills the texts, attaches the like listener, restores the heart state, and sets a row
 * click that passes the adapter position and the image view. Like changes report "one" or "zero"
 * together with the seller and crop-variety ids.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.ui.fragment.SellingOrderFragment;
import com.mimenix.aigrow.ui.util.IOnLikeListener;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;

import java.util.List;

public class SellerlevelFilterRecyclerAdapter extends BaseRecyclerAdapter<SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder> {

    private List<SellingOrder> rowList;
    /**
     * Used here only for getString on the price prefix. The same object is also stored as both
     * listeners.
     */
    private SellingOrderFragment containerFragment;
    private IOnLikeListener likeListener;
    private OrderItemClickListner orderItemClickListner;

    public void setRowList(List<SellingOrder> rowList) {
        this.rowList = rowList;
    }

    public SellerlevelFilterRecyclerAdapter(List<SellingOrder> rowList, Context mContext, SellingOrderFragment containerFragment) {
        this.rowList = rowList;
        this.mContext = mContext;
        this.containerFragment = containerFragment;
        // The fragment must implement both IOnLikeListener and OrderItemClickListner for these
        // assignments to compile.
        this.likeListener = containerFragment;
        this.orderItemClickListner = containerFragment;
    }

    @Override
    public SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seller_level_filter_recycler_row, viewGroup, false);
        SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder sh = new SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder(v);

        return sh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Only getItemCount guards against a null list. Binding indexes the list directly.
        final SellingOrder rowData = rowList.get(position);
        final SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder sholder = (SellerlevelFilterRecyclerAdapter.SellerlevelFilterorderListViewHolder) holder;

        // An empty URL is loaded as null, so the broken-image placeholder is shown.
        Picasso.with(mContext).load("".equals(rowData.getImage_url()) ? null : rowData.getImage_url()).placeholder(R.drawable.ic_broken_image)
                .
                        error(R.drawable.ic_broken_image)
                .fit().into(sholder.sellingOrderImage);
        // Example: prefix "Rs." and price 120 give "Rs.120", with no separator.
        sholder.price.setText(containerFragment.getString(R.string.price_unit) + rowData.getPrice_per_unit());
        // The unit is always the kilo_gram string, not the row's own unit. For example, "Carrot"
        // with balance 20 gives "Carrot - 20" followed by that string.
        sholder.quantity.setText(String.format("%s - %s%s", rowData.getVariety(),
                rowData.getBalance(),
                mContext.getString(R.string.kilo_gram)));
        sholder.sellerRating.setText(rowData.getSeller_rating());
        sholder.harvestedVarietyName.setText(rowData.getHarvested_variety_name());

        // liked reports "one" and unLiked reports "zero". Both pass the seller id, the harvested
        // crop variety id, the LikeButton itself and the bind-time position.
        sholder.btnFavourite.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                likeListener.OnLikeChanged(
                        likeButton,
                        rowData.getId_seller(),
                        rowData.getId_harvested_crop_variety(),
                        mContext.getString(R.string.one),
                        position);
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                likeListener.OnLikeChanged(
                        likeButton, rowData.getId_seller(),
                        rowData.getId_harvested_crop_variety(),
                        mContext.getString(R.string.zero),
                        position);
            }
        });

        // The favourite state is set on every bind, so a recycled holder does not keep the liked
        // state of an earlier row. The listener is attached before setLiked, so whether this call fires
        // it depends on LikeButton.
        if (rowData.getIs_favourite() != null && rowData.getIs_favourite().equals(mContext.getString(R.string.one))) {
            sholder.btnFavourite.setLiked(true);
            // heart_on is set only in the liked branch. The unliked branch leaves the button's
            // current drawables as they are.
            sholder.btnFavourite.setLikeDrawableRes(R.drawable.heart_on);
        } else {
            sholder.btnFavourite.setLiked(false);
        }

        // The transition name is the harvested variety name alone, with no position appended.
        ViewCompat.setTransitionName(sholder.sellingOrderImage, rowData.getHarvested_variety_name());
        // This row has only one image, so the same view is passed as both shared-element arguments
        // of onOrderItemClick.
        holder.itemView.setOnClickListener(v -> {
            orderItemClickListner.onOrderItemClick(sholder.getAdapterPosition(),
                    rowData,
                    sholder.sellingOrderImage,
                    sholder.sellingOrderImage);
        });
    }

    @Override
    public int getItemCount() {
        return (null != rowList ? rowList.size() : 0);
    }

    /**
     * Fields are package-private so the matching ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class SellerlevelFilterorderListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.harvested_variety_name)
        TextView harvestedVarietyName;

        @BindView(R.id.selling_order_image)
        ImageView sellingOrderImage;

        @BindView(R.id.seller_rating)
        TextView sellerRating;

        @BindView(R.id.quantity)
        TextView quantity;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.btn_favourite)
        LikeButton btnFavourite;

        SellerlevelFilterorderListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
