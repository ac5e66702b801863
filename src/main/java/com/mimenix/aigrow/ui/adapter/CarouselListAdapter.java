/*
 * Shows a list of tens, with row i labelled "i0", and lets the user pick a number by opening a row
 * into a ten-item carousel of its units; each choice goes to numberSelector. getView builds every
 * row fresh with its own carousel and listeners, and a tap toggles that row between label and
 * carousel. The two previous_Selected fields, shared by all rows, remember the last opened row so
 * that opening another one closes it.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mimenix.aigrow.R;
import com.mimenix.aigrow.util.NumberSelector;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.ArrayList;
import java.util.List;

public class CarouselListAdapter extends BaseAdapter {

    /**
     * Only its size is read, as the row count; the strings themselves are never shown.
     */
    List<String> numberList;
    Context context;
    NumberSelector numberSelector;
    /**
     * Label and carousel of the row last opened; opening another row restores this label and hides
     * this carousel.
     */
    TextView previous_Selected_Text;
    CarouselPicker previous_Selected_Carousel;

    public CarouselListAdapter(Context context, List<String> numberList, NumberSelector numberSelector) {
        this.context = context;
        this.numberList = numberList;
        this.numberSelector = numberSelector;
    }

    @Override
    public int getCount() {
        return numberList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View view, ViewGroup parent)
    {
        // convertView is ignored, so each call inflates a new row, adds new listeners and replays
        // the scale animation below.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carouselpicker, parent, false);
        final TextView textView = view.findViewById(R.id.txt_carousel);
        // The row label is the position followed by 0, e.g. row 4 shows "40".
        textView.setText(position + "0");
        final CarouselPicker carouselPicker = view.findViewById(R.id.carousel);
        int textSize = (int) 40.0f;
         final List<CarouselPicker.PickerItem> items = new ArrayList<>();
        // Items run from position+"0" to position+"9" at text size 40, e.g. "40" to "49" for row
        // 4.
        items.add(new CarouselPicker.TextItem(position+"0", textSize));
        items.add(new CarouselPicker.TextItem(position+"1", textSize));
        items.add(new CarouselPicker.TextItem(position+"2", textSize));
        items.add(new CarouselPicker.TextItem(position+"3", textSize));
        items.add(new CarouselPicker.TextItem(position+"4", textSize));
        items.add(new CarouselPicker.TextItem(position+"5", textSize));
        items.add(new CarouselPicker.TextItem(position+"6", textSize));
        items.add(new CarouselPicker.TextItem(position+"7", textSize));
        items.add(new CarouselPicker.TextItem(position+"8", textSize));
        items.add(new CarouselPicker.TextItem(position+"9", textSize));
        CarouselPicker.CarouselViewAdapter imageAdapter = new CarouselPicker.CarouselViewAdapter(context, items, 0);
        carouselPicker.setAdapter(imageAdapter);
        carouselPicker.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position2) {
                // position2 is the page index 0 to 9, appended to the row position, so the value
                // is position*10 + page: row 4, page 7 gives "47" = 47; row 0, page 7 gives "07" =
                // 7; row 12, page 3 gives "123".
                String number = ""+ position + position2;
                numberSelector.selectNumber(Integer.parseInt(number));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

         view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(carouselPicker.getVisibility() !=View.VISIBLE)
                {
                    carouselPicker.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.INVISIBLE);

                    // Opening reports the row's first value, position*10, e.g. 40 for row 4.
                    String number = ""+ position + 0;
                    numberSelector.selectNumber(Integer.parseInt(number));

                    // Skipped when the previous row is this one, so the label just hidden is not
                    // shown again.
                    if(previous_Selected_Text!=null && previous_Selected_Text != textView)
                    {
                        previous_Selected_Text.setVisibility(View.VISIBLE);
                    }
                    previous_Selected_Text = textView;

                    if(previous_Selected_Carousel!=null && previous_Selected_Carousel != carouselPicker)
                    {
                        previous_Selected_Carousel.setVisibility(View.GONE);
                    }
                    previous_Selected_Carousel = carouselPicker;
                }
                else
                {
                    // Closing leaves the previous_Selected fields on this row, so reopening it
                    // later skips the restore and hide steps.
                    carouselPicker.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });

        Animation myFadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.list_view_scale);
        view.startAnimation(myFadeInAnimation);
        return view;
    }

}
