/*
 * Shows SellingOrder rows as recommended-order cards in a RecyclerView and reports taps back to a
 * click listener. onCreateViewHolder inflates one row layout per holder, and the holder binds its
 * views with ButterKnife. onBindViewHolder fills the texts, loads the variety image and profile
 * picture with Picasso, and sets transition names so the tapped images can be shared with the next
 * screen. getRowList and setRowList expose the backing list. setRowList only swaps the reference,
 * so the caller must notify the RecyclerView itself.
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

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.ui.fragment.SelectedOrderFragment;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecommendedOrdersRecyclerAdapter extends BaseRecyclerAdapter<RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder> {

    /**
     * Backing data. It may be null, and then getItemCount reports zero rows. onBindViewHolder
     * indexes it directly by position.
     */
    private List<SellingOrder> rowList;
    /**
     * Receives row taps. It is the fragment passed to the constructor, which must therefore
     * implement OrderItemClickListner.
     */
    private OrderItemClickListner orderItemClickListner;

    public List<SellingOrder> getRowList() {
        return rowList;
    }

    public void setRowList(List<SellingOrder> rowList) {
        this.rowList = rowList;
    }

    /**
     * The last parameter is named after its type. It is stored only as the click listener, and
     * mContext comes from BaseRecyclerAdapter.
     */
    public RecommendedOrdersRecyclerAdapter(List<SellingOrder> rowList, Context mContext, SelectedOrderFragment
            SelectedOrderFragment) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.orderItemClickListner = SelectedOrderFragment;
    }

    @Override
    public RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recommended_selling_order_recycler_row,
                viewGroup, false);
        RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder sh = new RecommendedOrdersRecyclerAdapter
                .RecommendedOrderListViewHolder(v);
        return sh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // rowData is captured once per bind. The click handler below reads getAdapterPosition at
        // tap time, but it still passes this same captured object.
        final SellingOrder rowData = rowList.get(position);
        final RecommendedOrdersRecyclerAdapter.RecommendedOrderListViewHolder sellerlevel = (RecommendedOrdersRecyclerAdapter
                .RecommendedOrderListViewHolder) holder;

        //basic information
        ViewCompat.setTransitionName(sellerlevel.imgVerity, rowData.getHarvested_variety_name() + position);
        // Each transition name appends the position, so rows that share a variety name or picture
        // URL still get distinct names. For example, variety "Carrot" at position 3 gives
        // "Carrot3". A null value yields "null" followed by the position.
        ViewCompat.setTransitionName(sellerlevel.profileImg, rowData.getProfile_picture_url() + position);
        // The two name parts are joined by one space. Appending "" turns a null part into the text
        // "null".
        sellerlevel.profileName.setText(String.format("%s %s",
                rowData.getFirst_name() +"", rowData.getLast_name() +""));
        sellerlevel.expireDateofItem.setText(String.format("%s - %s",
                mContext.getString(R.string.expired_date),
                rowData.getExpiry_date()));
        sellerlevel.districtWithCity.setText(String.format("%s - %s",
                mContext.getString(R.string.selling_location),
                rowData.getSelling_location()));
        // Example: variety "Carrot", harvested name "Nantes", balance 20 and unit "kg" give
        // "Carrot(Nantes) 20kg". There is no space between balance and unit.
        sellerlevel.availableQuantityMostlyViewed.setText(String.format("%s(%s) %s%s",
                rowData.getVariety(),
                rowData.getHarvested_variety_name(),
                rowData.getBalance(),
                rowData.getUnit()
        ));

        // The null test comes first, so equals is never called on a null rating. A missing or
        // empty rating shows the not-rated text at size 12.
        if (rowData.getSeller_rating() == null || rowData.getSeller_rating().equals("")) {
            sellerlevel.mostlyViewedRate.setTextSize(12);
            sellerlevel.mostlyViewedRate.setText(mContext.getString(R.string.not_rated_yet));
        } else {
            sellerlevel.mostlyViewedRate.setText(String.valueOf(rowData.getSeller_rating()));
        }

        // The price prefix string and the price are concatenated with no separator.
        sellerlevel.mostlyViewedUnitPrice.setText(mContext.getString(R.string.price_unit) +
                rowData.getPrice_per_unit());

        // This throws if the image URL is null. An empty URL cancels any pending load and shows
        // the broken image resource.
        if (!rowData.getImage_url().isEmpty()) {
            Picasso.with(mContext).load(rowData.getImage_url()).placeholder(R.drawable.ic_broken_image)
                    .
                            error(R.drawable.ic_broken_image)
                    .fit().into(sellerlevel.imgVerity);
        } else {
            Picasso.with(mContext).cancelRequest(sellerlevel.imgVerity);
            sellerlevel.imgVerity.setImageResource(R.drawable.ic_broken_image);
        }
        // equals is called on the URL itself, so a null profile URL throws here. An empty URL
        // loads the default_profile_image string resource as the image address. Both branches
        // resize the picture to 54 by 54 pixels.
        if (!rowData.getProfile_picture_url().equals("")) {
            Picasso.with(mContext)
                    .load(rowData.getProfile_picture_url())
                    .resize(54, 54)
                    .into(sellerlevel.profileImg);
        } else {
            Picasso.with(mContext)
                    .load(mContext.getString(R.string.default_profile_image))
                    .resize(54, 54)
                    .into(sellerlevel.profileImg);
        }
        // The listener is replaced on every bind. It passes both image views so the listener can
        // use them as shared elements in a transition.
        holder.itemView.setOnClickListener(v -> {
            orderItemClickListner.onOrderItemClick(sellerlevel.getAdapterPosition(),
                    rowData,
                    sellerlevel.imgVerity,
                    sellerlevel.profileImg);
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return (null != rowList ? rowList.size() : 0);
    }

    /**
     * The fields are package-private so the matching ViewBinding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    class RecommendedOrderListViewHolder extends RecyclerView.ViewHolder {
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

        RecommendedOrderListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
