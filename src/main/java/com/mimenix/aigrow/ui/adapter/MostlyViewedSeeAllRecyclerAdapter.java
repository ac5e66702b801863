/*
 * Lists the see-all mostly-viewed selling orders and narrows them with a text filter on the
 * variety. The constructor copies the given orders into a separate snapshot. The filter always
 * searches that snapshot and writes its matches back into the displayed list, which is the same
 * list object the caller passed in. Binding fills each row from the displayed list. The
 * MostlyViewedSeeAllFragment receives row clicks, and each filter pass shows or hides its
 * emptyResult view.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.ui.fragment.MostlyViewedSeeAllFragment;
import com.mimenix.aigrow.ui.util.OrderItemClickListner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MostlyViewedSeeAllRecyclerAdapter extends BaseRecyclerAdapter<MostlyViewedSeeAllRecyclerAdapter.MostlyViewedSeeAllViewHolder> implements Filterable {

    private List<SellingOrder> rowList;
    /**
     * Filtering never changes this list, so clearing rowList loses no orders. It is only filled in
     * the constructor.
     */
    private List<SellingOrder> rowListTemp = new ArrayList<>();
    private OrderItemClickListner orderItemClickListner;
    private MostlyViewedSeeAllFragment mostlyViewedSeeAllFragment;

    public MostlyViewedSeeAllRecyclerAdapter(List<SellingOrder> rowList, Context context, MostlyViewedSeeAllFragment mostlyViewedSeeAllFragment) {
        super();
        this.mContext = context;
        this.rowList = rowList;
        this.mostlyViewedSeeAllFragment = mostlyViewedSeeAllFragment;
        this.rowListTemp.addAll(rowList);
        this.orderItemClickListner = mostlyViewedSeeAllFragment;
    }

    @NonNull
    @Override
    public MostlyViewedSeeAllViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mostly_viewed_see_all_recycler_row, parent, false);
        return new MostlyViewedSeeAllViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final SellingOrder rowData = rowList.get(position);

        final MostlyViewedSeeAllViewHolder tmpHolder = (MostlyViewedSeeAllViewHolder) holder;

        tmpHolder.profileName.setText(String.format("%s %s", rowData.getFirst_name(), rowData.getLast_name()));
        // Unlike the buyer-home adapter, the quantity always ends in the kilo_gram string rather
        // than the order's own unit. For example, it shows "Carrot(Nantes) 20" followed by that
        // string.
        tmpHolder.availableQuantityMostlyViewed.setText(String.format("%s(%s) %s%s", rowData.getVariety(), rowData.getHarvested_variety_name(), rowData.getBalance(), mostlyViewedSeeAllFragment.getString(R.string.kilo_gram)));

        ViewCompat.setTransitionName(tmpHolder.imgVerity, rowData.getHarvested_variety_name() + position);

        // A null or empty rating shows the not-rated text at 12sp. Other ratings are shown as they
        // are.
        if ((rowData.getSeller_rating() == null) || (rowData.getSeller_rating().equals(""))) {
            tmpHolder.mostlyViewedRate.setTextSize(12);
            tmpHolder.mostlyViewedRate.setText(mContext.getString(R.string.not_rated_yet));
        } else {

            tmpHolder.mostlyViewedRate.setText(String.valueOf(rowData.getSeller_rating()));
        }

        tmpHolder.mostlyViewedUnitPrice.setText(mContext.getString(R.string.price_unit) + rowData.getPrice_per_unit());

        // An empty URL is loaded as null, so the broken-image placeholder is shown; the same
        // drawable covers failures.
        Picasso.with(mContext)
                .load("".equals(rowData.getImage_url()) ? null : rowData.getImage_url())
                .placeholder(R.drawable.ic_broken_image)
                .error(R.drawable.ic_broken_image)
                .fit()
                .into(tmpHolder.imgVerity);

        // An empty profile URL loads the default_profile_image string as the URL instead. Both
        // cases are resized to 54 by 54 pixels.
        if (!rowData.getProfile_picture_url().equals("")) {
            Picasso.with(mContext)
                    .load(rowData.getProfile_picture_url())
                    .resize(54, 54)
                    .into(tmpHolder.profileImg);
        } else {
            Picasso.with(mContext)
                    .load(mContext.getString(R.string.default_profile_image))
                    .resize(54, 54)
                    .into(tmpHolder.profileImg);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read from the holder at click time, so it reflects the row's
                // place in the filtered list.
                orderItemClickListner.onOrderItemClick(tmpHolder.getAdapterPosition(), rowData, tmpHolder.imgVerity, tmpHolder.profileImg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so the row count follows the last published filter.
        return rowList != null ? rowList.size() : 0;
    }


    @Override
    public Filter getFilter() {
        return orderFilter;
    }

    /**
     * This is a public field, so callers can filter through it directly as well as through
     * getFilter.
     */
    public Filter orderFilter = new Filter() {
        // When started through filter(), this runs on a worker thread. It only reads the snapshot
        // and leaves the displayed list to publishResults.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<SellingOrder> filtered_list = new ArrayList<>();

            // A null or empty constraint restores every order from the snapshot.
            if (constraint == null || constraint.length() == 0 || constraint.equals("")) {
                filtered_list.addAll(rowListTemp);
            } else {
                // Only the constraint is trimmed. For example, " CARR " becomes "carr" and matches
                // variety "Carrot", which is lowercased to "carrot"; the match may fall anywhere
                // in the name.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (SellingOrder order : rowListTemp) {
                    if (order.getVariety().toLowerCase().contains(filterPattern)) {
                        filtered_list.add(order);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filtered_list;
            results.count = filtered_list.size();

            return results;

        }

        // Runs on the main thread. It replaces the contents of the displayed list and toggles the
        // fragment's empty view.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Cleared in place, so the caller's list object ends up holding only the matches.
            rowList.clear();

            // No matches leaves the list empty and shows emptyResult. Any match hides it.
            if (results.count != 0) {
                rowList.addAll((List<SellingOrder>) results.values);
                mostlyViewedSeeAllFragment.emptyResult.setVisibility(View.GONE);
            } else {
                mostlyViewedSeeAllFragment.emptyResult.setVisibility(View.VISIBLE);
            }
            // A full refresh, since any number of rows may have been added or removed.
            notifyDataSetChanged();
        }
    };


    /**
     * Row holder whose annotated fields ButterKnife fills from the inflated layout when it is
     * constructed.
     */
    class MostlyViewedSeeAllViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_name)
        TextView profileName;
        @BindView(R.id.available_quantity_mostly_viewed)
        TextView availableQuantityMostlyViewed;
        @BindView(R.id.mostly_viewed_rate)
        TextView mostlyViewedRate;
        @BindView(R.id.mostly_viewed_unit_price)
        TextView mostlyViewedUnitPrice;
        @BindView(R.id.img_verity)
        ImageView imgVerity;
        @BindView(R.id.profile_img)
        CircleImageView profileImg;

        MostlyViewedSeeAllViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
