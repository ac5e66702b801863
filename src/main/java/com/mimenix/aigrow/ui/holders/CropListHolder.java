/*
 * Binds one crop row in a RecyclerView: the crop name is chosen by matching the holder's locale
 * string against the Tamil and Sinhala string resources, falling back to the default name, and the
 * image is loaded with Picasso or replaced by a broken-image drawable. setList swaps the list that
 * later binds index into.
 */
package com.mimenix.aigrow.ui.holders;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.dto.Crop;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.List;
import java.util.Locale;

public class CropListHolder extends RecyclerView.ViewHolder {

    List<Crop> cropList;
    MainActivity mainActivity;
    TextView cropName;
    ImageView cropImage;
    Locale current;

    public CropListHolder(View view, List<Crop> cropList, Context context) {
        super(view);
        this.cropList = cropList;
        mainActivity = ((MainActivity) context);
        Resources resources = mainActivity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The locale is captured once, so bindView does not see a locale change made after
        // construction.
        current = configuration.locale;
    }

    public void bindView(int position) {
        cropName = itemView.findViewById(R.id.txt_crop_name);
        cropImage = itemView.findViewById(R.id.img_crop);
        // The whole locale string, including any country part, must equal the resource text; no
        // partial match is tried.
        if (String.valueOf(current).equals(mainActivity.getResources().getString(R.string.tamil_language))) {
            cropName.setText(cropList.get(position).getCrop_name_ta());
        } else if(String.valueOf(current).equals(mainActivity.getResources().getString(R.string.sinhala_language))) {
            cropName.setText(cropList.get(position).getCrop_name_si());
        } else {
            cropName.setText(cropList.get(position).getCrop_name());
        }

        // Null and empty URLs both skip loading and show the placeholder instead.
        if (cropList.get(position).getImage_url() != null  && !cropList.get(position).getImage_url().isEmpty()) {
            Picasso.with(mainActivity).load(cropList.get(position).getImage_url())
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(cropImage);
        } else {
            // Cancel any pending load for this recycled view so that it cannot overwrite the
            // placeholder after it is set.
            Picasso.with(mainActivity).cancelRequest(cropImage);
            cropImage.setImageResource(R.drawable.ic_broken_image);
        }
    }

    public void setList(List<Crop> cropList) {
        this.cropList = cropList;
    }
}
