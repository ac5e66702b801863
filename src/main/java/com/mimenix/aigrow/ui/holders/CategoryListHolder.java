/*
 * Binds one category row in a RecyclerView: it picks the category name in Tamil, Sinhala or the
 * default language by comparing the holder's locale with two string resources, then loads the
 * category image with Picasso or shows a broken-image drawable. The list is read by index on each
 * bind and can be swapped with setList.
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
import com.mimenix.aigrow.dto.Category;
import com.mimenix.aigrow.ui.activity.MainActivity;

import java.util.List;
import java.util.Locale;

public class CategoryListHolder extends RecyclerView.ViewHolder {

    TextView categoryName;
    ImageView imgCategory;
    List<Category> categoryList;
    MainActivity mainActivity;
    Locale current;

    public CategoryListHolder(View view, List<Category> categoryList, Context context) {
        super(view);
        this.categoryList = categoryList;
        mainActivity = ((MainActivity) context);
        Resources resources = mainActivity.getResources();
        Configuration configuration = resources.getConfiguration();
        // The locale is read once here, so every later bind uses the configuration in effect when
        // this holder was created.
        current = configuration.locale;
    }

    public void bindView(int position) {
        categoryName = itemView.findViewById(R.id.txt_crop_name);
        imgCategory = itemView.findViewById(R.id.img_crop);

        // String.valueOf(current) is the locale's full toString form, so the resource text must
        // match it exactly, including any country part; any other locale falls through to the
        // default name.
        if (String.valueOf(current).equals(mainActivity.getResources().getString(R.string.tamil_language))) {
            categoryName.setText(categoryList.get(position).getCategory_name_ta());
        } else if(String.valueOf(current).equals(mainActivity.getResources().getString(R.string.sinhala_language))) {
            categoryName.setText(categoryList.get(position).getCategory_name_si());
        } else {
            categoryName.setText(categoryList.get(position).getCategory_name());
        }
        // Throws if the image URL is null. A row with an empty URL shows the placeholder image.
        if (!categoryList.get(position).getCategory_image_url().isEmpty()) {

            Picasso.with(mainActivity).load(categoryList.get(position).getCategory_image_url())
                    .placeholder(R.drawable.ic_broken_image)
                    .error(R.drawable.ic_broken_image)
                    .fit()
                    .into(imgCategory);
        } else {
            // Cancelling first stops an earlier load on this recycled ImageView from finishing
            // later and replacing the placeholder.
            Picasso.with(mainActivity).cancelRequest(imgCategory);
            imgCategory.setImageResource(R.drawable.ic_broken_image);
        }
    }

    /**
     * Later binds read from the new list, so any position passed to bindView must be valid for it.
     */
    public void setList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }
}
