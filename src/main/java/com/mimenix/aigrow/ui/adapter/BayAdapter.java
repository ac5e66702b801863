/*
 * Spinner adapter over a list of GreenHouseBay objects that shows each bay as its name and id
 * joined by " - ". getView and getDropDownView both reuse the TextView that ArrayAdapter inflates
 * from textViewResourceId, so that resource must be a TextView layout. Both then recolor it black
 * and replace its text.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimenix.aigrow.dto.GreenHouseBay;

import java.util.List;

public class BayAdapter extends ArrayAdapter<GreenHouseBay>
{
    private Context context;
    private List<GreenHouseBay> greenHouseBays;

    public BayAdapter(Context context, int textViewResourceId, List<GreenHouseBay> greenHouseBays) {
        super(context, textViewResourceId, greenHouseBays);
        this.context = context;
        this.greenHouseBays = greenHouseBays;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and the views read the same list directly by index.
        return greenHouseBays != null ? greenHouseBays.size() : 0;
    }

    @Override
    public GreenHouseBay getItem(int i)
    {
        return greenHouseBays.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Every character outside a-z, A-Z and 0-9 becomes a space in both parts: name "North-1"
        // with id "B_07" is shown as "North 1 - B 07".
        label.setText( (greenHouseBays.get(position).getBay_name().replaceAll("[^a-zA-Z0-9]", " ")) + " - " + (   greenHouseBays.get(position).getBay_id().replaceAll("[^a-zA-Z0-9]", " "))  );
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Same text as the closed spinner, so the drop-down rows and the selected item always read
        // alike.
        label.setText((greenHouseBays.get(position).getBay_name().replaceAll("[^a-zA-Z0-9]", " ")) + " - " +(   greenHouseBays.get(position).getBay_id().replaceAll("[^a-zA-Z0-9]", " "))   );

        return label;
    }
}
