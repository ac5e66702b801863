/*
 * Lists crop cycles in an AdapterView, inflating a new row on every getView call. Each row shows
 * the crop name, the variety, the sowing date re-formatted for display, a progress bar filled by
 * CropCycleProgresBarAdapter, and the variety image loaded through Picasso or a default icon.
 */
package com.mimenix.aigrow.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropCycle;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CropCycleAdapter extends BaseAdapter {

    MainActivity mainActivity;
    List<CropCycle> cropCycleList;

    public CropCycleAdapter(MainActivity mainActivity, List<CropCycle> cropCycleList) {
        this.mainActivity = mainActivity;
        this.cropCycleList = cropCycleList;
    }

    @Override
    public int getCount() {
        // The list must not be null; unlike the recycler adapters here, there is no null check.
        return cropCycleList.size();
    }

    @Override
    public Object getItem(int position) {
        return cropCycleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so every call inflates a new row layout.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        //INFLATE EACH ITEM XML LAYOUT
        View layout_item = layoutInflater.inflate(R.layout.item_crop_cycle, parent, false);

        // Sowing dates arrive as month/day/year and are shown as day/abbreviated month/year. No
        // locale is given, so the month name follows the device default.
        DateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");

        TextView txt_crop_name = layout_item.findViewById(R.id.txt_crop_name);
        TextView txt_crop_variety = layout_item.findViewById(R.id.txt_crop_variety);
        TextView txt_cropcycle_id = layout_item.findViewById(R.id.txt_cropcycle_id);
        ImageView ic_default_variety = layout_item.findViewById(R.id.ic_default_variety);

        txt_crop_name.setText(cropCycleList.get(position).getCrop_name());
        txt_crop_variety.setText(cropCycleList.get(position).getCrop_variety());
        Date date = null;
        try {
            // A ParseException leaves date null, which the line below uses to fall back to the raw
            // text.
            date = new SimpleDateFormat("MM/dd/yyyy").parse(cropCycleList.get(position).getSowing_date());
        } catch (ParseException e) {
        }
        // If parsing failed, the sowing date is shown as stored.
        String output = date != null ? dateFormat.format(date) : cropCycleList.get(position).getSowing_date();
        txt_cropcycle_id.setText(output);
        ConstraintLayout lay_cropcycle_bar_t = layout_item.findViewById(R.id.lay_cropcycle_bar_t);
        // A new CropCycleProgresBarAdapter is made for each row and given the bar layout and this
        // row's crop cycle.
        new CropCycleProgresBarAdapter().setView(lay_cropcycle_bar_t, cropCycleList.get(position));

        String url = cropCycleList.get(position).getCrop_variety_image_url();
        // A null or empty URL shows the bundled default icon without starting a Picasso request.
        if (url != null && !url.equals("")) {
            LoadImageFromURL(url, ic_default_variety);
        } else {
            ic_default_variety.setImageResource(R.drawable.ic_default_variety);
        }

        return layout_item;
    }

    private void LoadImageFromURL(String url, ImageView imageView) {
        if (url != null && !url.equals("")) {
            // The default icon doubles as the placeholder while loading and as the image when
            // loading fails.
            Picasso.with(mainActivity).load(url).placeholder(R.drawable.ic_default_variety).error(R.drawable.ic_default_variety).into(imageView);
        }
    }
}
