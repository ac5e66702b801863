/*
 * Shows crop cycle harvests in a RecyclerView hosted by a GroupHarvestFragment. Each bind animates
 * the row, loads the variety image, and fills the names, amount and harvested date. It also wires
 * the add-group button to open an AddSubverityFragment through the container fragment's parent,
 * passing this harvest's ids and names as arguments.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropCycleHarvest;
import com.mimenix.aigrow.ui.custom.view.CNRoundedImageButton;
import com.mimenix.aigrow.ui.fragment.AddSubverityFragment;
import com.mimenix.aigrow.ui.fragment.GroupHarvestFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CropCycleHarvestListRecyclerAdapter extends BaseRecyclerAdapter<CropCycleHarvestListRecyclerAdapter.CropCycleHarvestListViewHolder> {

    private GroupHarvestFragment containerFragment;
    /**
     * Holds only the most recently bound holder; it is overwritten on every bind.
     */
    private CropCycleHarvestListViewHolder tmpHolder;
    private List<CropCycleHarvest> rowList;
    private SimpleDateFormat todayDateFormat;

    public void setRowList(List<CropCycleHarvest> rowList) {
        this.rowList = rowList;
    }

    public CropCycleHarvestListRecyclerAdapter(List<CropCycleHarvest> rowList, Context mContext, GroupHarvestFragment containerFragment) {
        this.mContext = mContext;
        this.rowList = rowList;
        this.containerFragment = containerFragment;
        // Built once here from a string resource pattern, so the context must be non-null at
        // construction.
        todayDateFormat = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);

    }

    @Override
    public CropCycleHarvestListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.crop_cycle_harvest_list_recycler_row, parent, false);
        return new CropCycleHarvestListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CropCycleHarvest cropCycleHarvestDTO = rowList.get(position);
        tmpHolder = (CropCycleHarvestListViewHolder) holder;

        // Animations are attached on every bind, so rows animate again each time they are recycled
        // into view.
        tmpHolder.cropVerityImage.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_transition_animation));
        tmpHolder.container.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_scale_animation));
        // Picasso loads into the image view with fit(); the broken-image drawable shows while
        // loading and on failure.
        Picasso.with(mContext).load(cropCycleHarvestDTO.getImage_url()).placeholder(R.drawable.ic_broken_image).error(R.drawable.ic_broken_image).fit().into(tmpHolder.cropVerityImage);
        tmpHolder.cropNameText.setText(cropCycleHarvestDTO.getCrop_name());
        tmpHolder.verityNameTxt.setText(cropCycleHarvestDTO.getVariety());
        // Amount and unit are concatenated with no space, e.g. 12 and kg give "12kg".
        tmpHolder.amount.setText(cropCycleHarvestDTO.getHarvested_amount() + cropCycleHarvestDTO.getUnit());
        DateFormat dateFormat = new SimpleDateFormat(mContext.getString(R.string.current_date_format_with_date), Locale.ENGLISH);
        // The timestamp is parsed and re-printed with the same pattern, upper-cased and prefixed
        // by the harvested_date text. A parse failure is swallowed and leaves the view's earlier
        // text.
        try {
            Date date = dateFormat.parse(cropCycleHarvestDTO.getTimestamp());
            tmpHolder.harvestedDate.setText(String.format("%s%s", mContext.getString(R.string.harvested_date), todayDateFormat.format(date).toUpperCase()));
        } catch (Exception ignored) {
        }

        // The lambda captures this row's harvest object, so a click uses the values bound here.
        tmpHolder.addGroupBtn.setOnClickListener(view -> {

            AddSubverityFragment fragment = new AddSubverityFragment();
            Bundle bundle = new Bundle();
            // Argument keys come from string resources; any reader of the bundle has to use the
            // same resource values.
            bundle.putString(mContext.getString(R.string.verityId), cropCycleHarvestDTO.getId_variety());
            bundle.putString(mContext.getString(R.string.unit_txt), cropCycleHarvestDTO.getUnit());
            bundle.putString(mContext.getString(R.string.crop_cycle_harvest_id), cropCycleHarvestDTO.getId_crop_cycle_harvest());
            bundle.putString(containerFragment.getString(R.string.crop_name), cropCycleHarvestDTO.getCrop_name());
            bundle.putString(mContext.getString(R.string.variety_name), cropCycleHarvestDTO.getVariety());

            fragment.setArguments(bundle);
            // containerFragment.parent must be set before a click. The new fragment is passed to
            // addFragment together with the add_sub_verity_previous string.
            containerFragment.parent.addFragment(fragment, mContext.getString(R.string.add_sub_verity_previous));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (rowList != null ? rowList.size() : 0);
    }

    class CropCycleHarvestListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_group_btn)
        CNRoundedImageButton addGroupBtn;
        @BindView(R.id.crop_verity_image)
        ImageView cropVerityImage;
        @BindView(R.id.crop_name_text)
        TextView cropNameText;
        @BindView(R.id.verity_name_txt)
        TextView verityNameTxt;
        @BindView(R.id.harvested_date)
        TextView harvestedDate;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.container)
        CardView container;

        CropCycleHarvestListViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
