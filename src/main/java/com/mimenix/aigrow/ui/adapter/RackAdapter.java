/*
 * Spinner adapter for greenhouse racks that keeps its own list rather than the ArrayAdapter's
 * internal store. Count, item and item id all come from that list, with the id being the position.
 * Both the closed view and the drop-down view reuse the parent's TextView, set black text and show
 * the rack name and rack id joined by " - ". Every character that is not an ASCII letter or digit
 * is replaced with spaces.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimenix.aigrow.dto.GreenHouseRack;

import java.util.List;

public class RackAdapter extends ArrayAdapter<GreenHouseRack> {


    private List<GreenHouseRack> greenHouseRacks;

    public RackAdapter(Context context, int textViewResourceId, List<GreenHouseRack> greenHouseRacks) {
        // The superclass gets no items; only the overridden methods expose the list, and a null
        // list gives a count of zero.
        super(context, textViewResourceId);
        this.greenHouseRacks = greenHouseRacks;
    }

    @Override
    public int getCount() {
        return greenHouseRacks != null ? greenHouseRacks.size() : 0;
    }

    @Override
    public GreenHouseRack getItem(int position) {
        return greenHouseRacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        // Here each non-alphanumeric name character becomes two spaces, while the id and the
        // drop-down text use one. For example, name "A-1" shows as "A  1" here and "A 1" in the
        // drop-down.
        label.setText(greenHouseRacks.get(position).getRack_name().replaceAll("[^a-zA-Z0-9]", "  ") + " - "
                + greenHouseRacks.get(position).getRack_id().replaceAll("[^a-zA-Z0-9]", " "));


        return label;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);

        label.setText(greenHouseRacks.get(position).getRack_name().replaceAll("[^a-zA-Z0-9]", " ") + " - "
                + greenHouseRacks.get(position).getRack_id().replaceAll("[^a-zA-Z0-9]", " "));

        return label;
    }
}
