/*
 * Turns a list of greenhouses into cards in a RecyclerView. Each bind fills in the name, location,
 * background picture, type label, statistics, a grid of devices and a horizontal sensor list. The
 * inherited mContext must be a MainActivity, because the bind code casts it for the click handler
 * and for GreenHouseGridAdapter. The fields previous_postion, pos, GHtype and greenHouseDeviceList
 * hold values from the most recent bind only and are overwritten on each call. New nested adapters
 * are built on every bind, so a recycled card never keeps another greenhouse's devices.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouse;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.anim.ScrollAnimation;
import com.mimenix.aigrow.ui.fragment.DashbordFragment;

import java.util.ArrayList;
import java.util.List;

public class GreenHouseRecycleAdapter extends BaseRecyclerAdapter<GreenHouseRecycleAdapter.GreenHouseRecycleHolder> {

    private List<GreenHouse> greenHouseList;

    protected Presenter presenter;

    private GreenHouseSensorsRecyclerAdapter greenHouseSensorsRecyclerAdapter;


    ArrayList<GreenHouseDevice> greenHouseDeviceList;

    int pos;
    /**
     * Position of the previous bind, compared with the current one to pick the scroll animation's
     * direction.
     */
    int previous_postion = 0;

    private String GHtype;

    DashbordFragment containerFragment;


    /**
     * Only swaps the list reference; the caller still has to notify the adapter before the new
     * rows appear.
     */
    public void setRowList(List<GreenHouse> rowList) {
        this.greenHouseList = rowList;
    }

    public GreenHouseRecycleAdapter(List<GreenHouse> greenHouseList, Context mContext, DashbordFragment containerFragment) {
        this.mContext = mContext;
        this.greenHouseList = greenHouseList;
        this.containerFragment = containerFragment;
    }

    @NonNull
    @Override
    public GreenHouseRecycleAdapter.GreenHouseRecycleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GreenHouseRecycleAdapter.GreenHouseRecycleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_green_house, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        GreenHouse greenHouse = greenHouseList.get(position);
        final GreenHouseRecycleAdapter.GreenHouseRecycleHolder greenHouseRecycleHolder = (GreenHouseRecycleAdapter.GreenHouseRecycleHolder) holder;
        // Binding 5 right after 4 animates with true, while scrolling back to 3 after 5 animates
        // with false.
        if (position > previous_postion) {
            ScrollAnimation.animate(holder, true);
        } else {
            ScrollAnimation.animate(holder, false);
        }
        previous_postion = position;

        greenHouseRecycleHolder.txtGreenhouseName.setText(String.valueOf(greenHouse.getGreenhouse_name()));
        greenHouseRecycleHolder.txtGreenhouseLocation.setText(String.valueOf(greenHouse.getLocation_name()));
        String pictureUrl = greenHouse.getPicture_url();
        // A null or blank URL is passed as null, which makes Picasso show the placeholder instead
        // of rejecting an empty path.
        Picasso.with(mContext).load(pictureUrl == null || pictureUrl.trim().isEmpty() ? null : pictureUrl).placeholder(R.drawable.ic_broken_image)
                .error(R.drawable.ic_broken_image).into(greenHouseRecycleHolder.background);

        pos = position;

        // The type is compared with string resources; anything that matches neither of the two is
        // labelled and iconed as a green house.
        if (greenHouse.getType().equals(mContext.getString(R.string.HU_previous))) {
            greenHouseRecycleHolder.ghTypeImage.setImageResource(R.mipmap.ic_home_unit_logo);
            greenHouseRecycleHolder.greenhouseCardType.setText(mContext.getString(R.string.title_home_unit));
            GHtype = mContext.getString(R.string.HU_previous);
        } else if (greenHouse.getType().equals(mContext.getString(R.string.GB_previous))) {
            greenHouseRecycleHolder.ghTypeImage.setImageResource(R.mipmap.ic_home_unit_logo);
            greenHouseRecycleHolder.greenhouseCardType.setText(mContext.getString(R.string.grow_box));
            GHtype = mContext.getString(R.string.GB_previous);
        } else {
            greenHouseRecycleHolder.ghTypeImage.setImageResource(R.mipmap.ic_green_house_logo);
            greenHouseRecycleHolder.greenhouseCardType.setText(mContext.getString(R.string.green_house));
            GHtype = mContext.getString(R.string.GH_previous);
        }

        // The lambda captures this bind's greenHouse and position, and it stores the id on the
        // activity before calling descriptiveView.
        greenHouseRecycleHolder.greenhouseCardType.setOnClickListener(view -> {

            ((MainActivity) mContext).selectedGreenhouseId = greenHouse.getGreehouse_id();
            ((MainActivity) mContext).descriptiveView(position, greenHouse.getType());
        });

        // Must not be null, because size() is called on it below.
        greenHouseDeviceList = greenHouse.getDeviceTypeList();

        // Receives the GHtype chosen just above, so the type branches have to run before this
        // line.
        greenHouseRecycleHolder.gridView.setAdapter(new GreenHouseGridAdapter((MainActivity) mContext, greenHouseDeviceList, GHtype, pos));

        greenHouseRecycleHolder.sensorList.setHasFixedSize(true);
        greenHouseRecycleHolder.sensorList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


        greenHouseRecycleHolder.totalEarningTxt.setText(String.valueOf(greenHouse.getTotal_earning()));
        greenHouseRecycleHolder.activeSensorCountTxt.setText(String.valueOf(greenHouse.getActive_sensor_count()));
        greenHouseRecycleHolder.successRate.setText(String.valueOf(greenHouse.getSuccess_rate()));

        // When the list is empty the sensor list adapter is cleared and only the message is shown.
        if (greenHouseDeviceList.size() > 0) { //make sure the list no empty
            greenHouseSensorsRecyclerAdapter = new GreenHouseSensorsRecyclerAdapter(greenHouseDeviceList, mContext);
            greenHouseRecycleHolder.sensorList.setAdapter(greenHouseSensorsRecyclerAdapter);
            // if we successfully set a list, then hide the empty message.
            greenHouseRecycleHolder.txtGreenhouseCardMsg.setVisibility(View.GONE);
        } else {
            // Clearing the adapter stops a recycled card from still showing the sensors of the
            // greenhouse it showed before.
            greenHouseRecycleHolder.sensorList.setAdapter(null);
            greenHouseRecycleHolder.txtGreenhouseCardMsg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can exist before any data has been set.
        return greenHouseList != null ? greenHouseList.size() : 0;
    }

    /**
     * The annotated fields stay null until ButterKnife.bind in the constructor fills them through
     * the holder's view-binding class.
     */
    class GreenHouseRecycleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ic_greenhouse)
        ImageView ghTypeImage;
        @BindView(R.id.total_earning_txt)
        TextView totalEarningTxt;
        @BindView(R.id.txt_greenhouse_name)
        TextView txtGreenhouseName;
        @BindView(R.id.txt_greenhouse_location)
        TextView txtGreenhouseLocation;
        @BindView(R.id.greenhouse_card_type)
        TextView greenhouseCardType;
        @BindView(R.id.active_sensor_count_txt)
        TextView activeSensorCountTxt;
        @BindView(R.id.success_rate_txt)
        TextView successRate;
        @BindView(R.id.txt_greenhouse_card_msg)
        TextView txtGreenhouseCardMsg;
        @BindView(R.id.greenhouse_card_grid)
        GridView gridView;
        @BindView(R.id.img_greenhouse_card_background)
        ImageView background;
        @BindView(R.id.sensor_data)
        RecyclerView sensorList;


        GreenHouseRecycleHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
