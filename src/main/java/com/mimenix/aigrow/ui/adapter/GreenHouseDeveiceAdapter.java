/*
 * Lists GreenHouseDevice entries in an AdapterView, with each row showing the device type and its
 * current value. The row count comes from the list passed to the constructor, and getView builds a
 * row for each position from the layout_green_house_device layout. The context parameter is not
 * kept.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.GreenHouseDevice;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.ArrayList;

public class GreenHouseDeveiceAdapter extends BaseAdapter {


    /**
     * The adapter keeps the caller's list itself, so later changes to that list appear after the
     * view is refreshed.
     */
    private ArrayList<GreenHouseDevice> greenHouseDevices;

    public GreenHouseDeveiceAdapter(MainActivity context,
                                    ArrayList<GreenHouseDevice> greenHouseDevices) {

        this.greenHouseDevices = greenHouseDevices;

    }

    @Override
    public int getCount() {
        return greenHouseDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call. convertView is not reused, so each call returns a
        // freshly built view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_green_house_device, parent, false);
        TextView deviceName = view.findViewById(R.id.device_name);
        TextView deviceValue = view.findViewById(R.id.device_value);
        // The name and value are read from the list at this position on each call, so the row
        // reflects the entry's current state.
        deviceName.setText(greenHouseDevices.get(position).getDevice_type());
        deviceValue.setText(greenHouseDevices.get(position).getCurrent_value());

        return view;
    }


}
