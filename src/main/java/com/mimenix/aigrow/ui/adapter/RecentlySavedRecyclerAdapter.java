/*
 * Lists selling orders in a RecyclerView for the buyer home screen. onBindViewHolder fills each
 * card from a SellingOrder, loading the produce image and the seller photo with Picasso. It gives
 * both image views transition names built from order data and the row position. A tap passes the
 * current adapter position, the order and both image views to the fragment, which acts as the
 * click listener, so it can run a shared-element transition.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.ui.fragment.BuyerHomeFragment;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;

import java.util.List;

public class RecentlySavedRecyclerAdapter extends BaseRecyclerAdapter<RecentlySavedRecyclerAdapter.RecentlySavedOrderListViewHolder> {
    private List<SellingOrder> rowList;
    /**
     * Set in each holder's constructor, so it holds the container of the most recently created
     * row.
     */
    private CardView verityImgContainer;
    private OrderItemClickListner orderItemClickListner;
    private BuyerHomeFragment buyerHomeFragment;

    public void setRowList(List<SellingOrder> rowList) {
        this.rowList = rowList;
    }

    public RecentlySavedRecyclerAdapter(List<SellingOrder> rowList, Context context, BuyerHomeFragment buyerHomeFragment) {
        this.mContext = context;
        this.rowList = rowList;
        this.buyerHomeFragment = buyerHomeFragment;
        // The same fragment serves for string lookups and as the click listener, so it must
        // implement OrderItemClickListner.
        this.orderItemClickListner = buyerHomeFragment;
    }

    @Override
    public RecentlySavedOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recently_saved_selling_order_recycler_row, parent, false);

        return new RecentlySavedOrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        SellingOrder sellingOrder = rowList.get(position);
        RecentlySavedOrderListViewHolder orderListViewHolder = (RecentlySavedOrderListViewHolder) holder;

        // The parentheses add 10 + position as integers before concatenation: position 2 with
        // variety name "Tomato" gives "Tomato12". The suffix keeps names apart between rows whose
        // names match.
        ViewCompat.setTransitionName(orderListViewHolder.imgVerity, sellingOrder.getHarvested_variety_name() + (10 + position));
        ViewCompat.setTransitionName(orderListViewHolder.imgProfile, sellingOrder.getProfile_picture_url() + (10 + position));

        // Joins first name, the white_space string resource and last name.
        orderListViewHolder.profileName.setText(String.format("%s%s%s", sellingOrder.getFirst_name(), buyerHomeFragment.getString(R.string.white_space), sellingOrder.getLast_name()));
        // Reads as variety(harvested variety) balance followed by the kilo_gram string.
        orderListViewHolder.availableQuantityRecentlySaved.setText(String.format("%s(%s) %s%s", sellingOrder.getVariety(), sellingOrder.getHarvested_variety_name(), sellingOrder.getBalance(), buyerHomeFragment.getString(R.string.kilo_gram)));
        orderListViewHolder.recentlySavedRate.setText(String.valueOf(sellingOrder.getSeller_rating()));
        orderListViewHolder.recentlySavedUnitPrice.setText(buyerHomeFragment.getString(R.string.price_unit) + sellingOrder.getPrice_per_unit());

        String imageUrl = sellingOrder.getImage_url();
        // An empty URL is turned into null because Picasso rejects an empty path, while a null
        // path just shows the placeholder.
        Picasso.with(mContext)
                .load(imageUrl == null || imageUrl.isEmpty() ? null : imageUrl)
                .placeholder(R.drawable.ic_broken_image)
                .error(R.drawable.ic_broken_image)
                .fit().
                into(orderListViewHolder.imgVerity);

        orderListViewHolder.expireDateRecentlySaved.setText(String.format("%s - %s", mContext.getString(R.string.expired_date), sellingOrder.getExpiry_date()));
        orderListViewHolder.districtWithCityRecentlySaved.setText(String.format("%s - %s", mContext.getString(R.string.selling_location), sellingOrder.getSelling_location()));

        // Uses the seller's photo URL when present, otherwise the default image URL from
        // resources; both are resized to 54 by 54 pixels.
        if (!sellingOrder.getProfile_picture_url().equals("")) {
            Picasso.with(mContext)
                    .load(sellingOrder.getProfile_picture_url())
                    .resize(54, 54)
                    .into(orderListViewHolder.imgProfile);

        } else {
            Picasso.with(mContext)
                    .load(buyerHomeFragment.getString(R.string.default_profile_image))
                    .resize(54, 54)
                    .into(orderListViewHolder.imgProfile);
        }

        // getAdapterPosition is read at tap time, so it reflects moves since binding; sellingOrder
        // is the one captured when the row was bound.
        holder.itemView.setOnClickListener(v -> orderItemClickListner.onOrderItemClick(orderListViewHolder.getAdapterPosition(), sellingOrder, orderListViewHolder.imgVerity, orderListViewHolder.imgProfile));

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (rowList != null) ? rowList.size() : 0;
    }

    class RecentlySavedOrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_name)
        TextView profileName;

        @BindView(R.id.available_quantity_recently_saved)
        TextView availableQuantityRecentlySaved;

        @BindView(R.id.recently_saved_rate)
        TextView recentlySavedRate;

        @BindView(R.id.recently_saved_unit_price)
        TextView recentlySavedUnitPrice;

        @BindView(R.id.profile_img)
        ImageView imgProfile;

        @BindView(R.id.img_verity)
        ImageView imgVerity;

        @BindView(R.id.expire_date_recently_saved)
        TextView expireDateRecentlySaved;

        @BindView(R.id.district_with_city_recently_saved)
        TextView districtWithCityRecentlySaved;


        RecentlySavedOrderListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            verityImgContainer = itemView.findViewById(R.id.verity_img_container);

        }
    }
}
