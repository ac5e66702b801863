/*
 * Binds one greenhouse card in a list: name, location, background picture, a type label and icon,
 * earnings, active sensor count, success rate, a grid of devices and a horizontal sensor strip.
 * bindView calls performGreenHouseDataRequest first, because that call fills greenHouseDeviceList,
 * which the grid adapter and the empty-message check then read. The sensor adapter is created on
 * the first bind that has devices and is reused on later binds of the same holder. Tapping the
 * type label stores the greenhouse id in MainActivity and opens its descriptive view, taking both
 * values from MainActivity's own list at the bound position.
 */
package com.mimenix.aigrow.ui.holders;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouse;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.dto.SellingOrder;
import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.ui.activity.MainActivity;
import com.mimenix.aigrow.ui.adapter.GreenHouseGridAdapter;
import com.mimenix.aigrow.ui.adapter.GreenHouseSensorsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GreenHouseRecycleHolder extends RecyclerView.ViewHolder{

    private CardView widget;
    private GridView gridView;
    private TextView Txt_GHname;
    private TextView Txt_GHlocation;
    private TextView Txt_GHtype;
    private TextView Txt_GMsg;
    /**
     * Set by casting the constructor's context, so the holder only works when it is created with a
     * MainActivity.
     */
    MainActivity mainActivity;
    private TextView totalEarningTxt;
    private TextView activeSensorCountTxt;
    private TextView successRate;
    private ImageView background;
    private ImageView ghTypeImage;
    private List<SellingOrder> rowList;
    private RecyclerView sensorList;
    /**
     * Kept by reference; each bind reads the entry at its position, so changes to the caller's
     * list show up on the next bind.
     */
    List<GreenHouse>greenHouseListtemp;
    /**
     * Refilled by performGreenHouseDataRequest on every bind; it is the same list object the grid
     * and the sensor adapter are given.
     */
    ArrayList<GreenHouseDevice> greenHouseDeviceList;
    /**
     * Set by the type branch in bindView and passed to the grid adapter.
     */
    private String GHtype;
    /**
     * Lives as long as the holder, so a recycled holder swaps the rows in this adapter instead of
     * building a new one.
     */
    private GreenHouseSensorsRecyclerAdapter greenHouseSensorsRecyclerAdapter;
    Dialog myDialog;
    Button popupBtn;
    /**
     * Copy of the last bound position, handed to the grid adapter.
     */
    int pos;
    protected Presenter presenter;
    public void setRowList(List<SellingOrder> rowList) {
        this.rowList = rowList;
    }
    private CardView card;

    public GreenHouseRecycleHolder(View itemView,View view,List<GreenHouse> greenHouse,Context context)
    {
        super(itemView);
        this.greenHouseListtemp = greenHouse;
        mainActivity = (MainActivity) context;
        ghTypeImage =  itemView.findViewById(R.id.ic_greenhouse);
        totalEarningTxt = itemView.findViewById(R.id.total_earning_txt);
        Txt_GHname =  itemView.findViewById(R.id.txt_greenhouse_name);
        Txt_GHlocation =  itemView.findViewById(R.id.txt_greenhouse_location);
        Txt_GHtype =  itemView.findViewById(R.id.greenhouse_card_type);
        activeSensorCountTxt =  itemView.findViewById(R.id.active_sensor_count_txt);
        successRate =  itemView.findViewById(R.id.success_rate_txt);
        Txt_GMsg =  itemView.findViewById(R.id.txt_greenhouse_card_msg);
        gridView =  itemView.findViewById(R.id.greenhouse_card_grid);
        background =  itemView.findViewById(R.id.img_greenhouse_card_background);
        sensorList =  itemView.findViewById(R.id.sensor_data);
        myDialog = new Dialog(mainActivity);
        // The item layout's root view must be a CardView or this cast fails.
        card = (CardView) itemView;
    }

    public void bindView(int position) {

        Txt_GHname.setText(String.valueOf(greenHouseListtemp.get(position).getGreenhouse_name()));
        Txt_GHlocation.setText(String.valueOf(greenHouseListtemp.get(position).getLocation_name()));
        String pictureUrl = greenHouseListtemp.get(position).getPicture_url();
        // A null, empty or blank URL (for example "  ", which trims to "") is passed as null, so
        // Picasso starts no download and shows the placeholder; a failed download shows the same
        // drawable.
        Picasso.with(mainActivity).load(pictureUrl == null || pictureUrl.trim().isEmpty() ? null : pictureUrl).placeholder(R.drawable.ic_default_variety).error(R.drawable.ic_default_variety).into(background);
        pos = position;
        // The type is compared with string resources, so a null type throws here. Home unit and
        // grow box use the same icon, and any other value falls to the greenhouse branch.
        if(greenHouseListtemp.get(position).getType().equals(mainActivity.getString(R.string.HU_previous))) {
            ghTypeImage.setImageResource(R.mipmap.ic_home_unit_logo);
            Txt_GHtype.setText(mainActivity.getString(R.string.view_txt)+" "+ mainActivity.getString(R.string.title_home_unit));
            GHtype = mainActivity.getString(R.string.HU_previous);
        }
        else if(greenHouseListtemp.get(position).getType().equals(mainActivity.getString(R.string.GB_previous))) {
            ghTypeImage.setImageResource(R.mipmap.ic_home_unit_logo);
            Txt_GHtype.setText(mainActivity.getString(R.string.view_txt)+" "+ mainActivity.getString(R.string.grow_box));
            GHtype = mainActivity.getString(R.string.GB_previous);
        }
        else {
            ghTypeImage.setImageResource(R.mipmap.ic_green_house_logo);
            Txt_GHtype.setText(mainActivity.getString(R.string.view_txt)+" "+ mainActivity.getString(R.string.green_house));
            // GHtype is set to the greenhouse resource string whatever the actual type text was.
            GHtype = mainActivity.getString(R.string.GH_previous);
        }

        Txt_GHtype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads MainActivity's list rather than greenHouseListtemp, so both lists must be
                // in the same order for the click to open the tapped row.
                mainActivity.selectedGreenhouseId =mainActivity.getGreenHouseList().get(position).getGreehouse_id();
                mainActivity.descriptiveView(position,mainActivity.getGreenHouseList().get(position).getType());
            }
        });
        // Must come before the grid adapter and the size check below, which both read the list
        // this call sets.
        performGreenHouseDataRequest(position);

        gridView.setAdapter(new GreenHouseGridAdapter(mainActivity,greenHouseDeviceList,GHtype,pos));
        sensorList.setHasFixedSize(true);
        sensorList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
            totalEarningTxt.setText(String.valueOf(greenHouseListtemp.get(position).getTotal_earning()));
            activeSensorCountTxt.setText(String.valueOf(greenHouseListtemp.get(position).getActive_sensor_count()));
            successRate.setText(String.valueOf(greenHouseListtemp.get(position).getSuccess_rate()));


        // With no devices, the message view is shown in place of the empty grid and strip.
        if(greenHouseDeviceList.size()>0){
            Txt_GMsg.setVisibility(View.GONE);
        }else { Txt_GMsg.setVisibility(View.VISIBLE);}

    }

    /**
     * Loads the row's device list and points the shared sensor adapter at it. With no devices, an
     * adapter kept from an earlier bind is given the empty list.
     */
    private void performGreenHouseDataRequest(int pos) {

        // A null device list throws on the size check just below.
        greenHouseDeviceList = greenHouseListtemp.get(pos).getDeviceTypeList();
        // The card's layout params are read here and set back unchanged at the end, which makes
        // the card request a new layout after its content changes.
        ViewGroup.LayoutParams layoutParams = card.getLayoutParams();
        if(greenHouseDeviceList.size()>0) {
            if (greenHouseSensorsRecyclerAdapter == null) {
                greenHouseSensorsRecyclerAdapter = new GreenHouseSensorsRecyclerAdapter(greenHouseDeviceList, mainActivity);
                sensorList.setAdapter(greenHouseSensorsRecyclerAdapter);
            } else {
                greenHouseSensorsRecyclerAdapter.setRowList(greenHouseDeviceList);
                greenHouseSensorsRecyclerAdapter.notifyDataSetChanged();
                // Reattaches the kept adapter if the RecyclerView has none.
                if (sensorList.getAdapter() == null) {
                    sensorList.setAdapter(greenHouseSensorsRecyclerAdapter);
                }
            }
        } else if (greenHouseSensorsRecyclerAdapter != null) {
            greenHouseSensorsRecyclerAdapter.setRowList(greenHouseDeviceList);
            greenHouseSensorsRecyclerAdapter.notifyDataSetChanged();
        }

        card.setLayoutParams(layoutParams);
    }

}
