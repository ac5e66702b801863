/*
 * Shows one crop variety in a list: its name in Tamil, Sinhala or the default text, chosen by the
 * device locale, plus its image. The locale is read once in the constructor. bindView reads the
 * entry at the given position from whatever list setList last supplied.
 */
package com.mimenix.aigrow.ui.holders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.CropVariety;

import java.util.List;
import java.util.Locale;

public class VarietyListHolder extends RecyclerView.ViewHolder {

    List<CropVariety> varietyList;
    TextView varietyName;
    Context context;
    /**
     * Captured when the holder is built, so a locale change after that is not seen by this holder.
     */
    Locale current;
    ImageView imageView;

    public VarietyListHolder(View itemView, List<CropVariety> cropVarietyList, Context context) {
        super(itemView);
        this.varietyList = cropVarietyList;
        this.context = context;
        current = this.context.getResources().getConfiguration().locale;
    }

    public void bindView(int position){
        varietyName = itemView.findViewById(R.id.txt_crop_name);
        // Locale.toString() gives text such as "ta" or "ta_LK", which must equal the resource
        // string exactly; any other locale falls to the default name.
        if(String.valueOf(current).equals(context.getResources().getString(R.string.tamil_language))) {
            varietyName.setText(varietyList.get(position).getVariety_ta());
        }else if(String.valueOf(current).equals(context.getResources().getString(R.string.sinhala_language))) {
            varietyName.setText(varietyList.get(position).getVariety_si());
        }else { varietyName.setText(varietyList.get(position).getVariety());}

        imageView = itemView.findViewById(R.id.img_crop);
        LoadImageFromURL(varietyList.get(position).getImage_url(),imageView);
    }

    /**
     * Takes effect on the next bindView; nothing is redrawn here.
     */
    public void setList(List<CropVariety> cropVarietyList){
        varietyList = cropVarietyList;
    }

    /**
     * Null or empty URLs load nothing and show the placeholder instead. Exceptions from the load
     * are caught and dropped.
     */
    private void LoadImageFromURL(String url, ImageView view) {

        try {
            if (url != null && !url.equals("")) {
                Picasso.with(context).load(url).placeholder(R.drawable.ic_default_variety).error(R.drawable.ic_default_variety).into(view);
            } else {
                // Cancels a load still pending for this view from an earlier bind, so it cannot
                // replace the placeholder on a recycled row.
                Picasso.with(context).cancelRequest(view);
                view.setImageResource(R.drawable.ic_default_variety);
            }

        }catch (Exception e){ }
    }

}
