// Stand-in for CarouselPicker (not served by any registry): a ViewPager showing one page per
// PickerItem; the selected page is the ViewPager's current item, reported to its page listeners.
package in.goodiebag.carouselpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarouselPicker extends ViewPager {

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One choice of the picker.
     */
    public interface PickerItem {

        String getText();
    }

    /**
     * A choice shown as text of the given size in sp.
     */
    public static class TextItem implements PickerItem {

        private final String text;
        private final int textSize;

        public TextItem(String text, int textSize) {
            this.text = text;
            this.textSize = textSize;
        }

        @Override
        public String getText() {
            return text;
        }

        public int getTextSize() {
            return textSize;
        }
    }

    /**
     * Shows the items in order, one per page.
     */
    public static class CarouselViewAdapter extends PagerAdapter {

        private final Context context;
        private final List<PickerItem> items;
        private final int drawable;

        /**
         * @param drawable background drawable resource of every page, or 0 for none
         */
        public CarouselViewAdapter(Context context, List<PickerItem> items, int drawable) {
            this.context = context;
            this.items = new ArrayList<>(items);
            this.drawable = drawable;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PickerItem item = items.get(position);
            TextView page = new TextView(context);
            page.setGravity(Gravity.CENTER);
            page.setText(item.getText());
            if (item instanceof TextItem) {
                page.setTextSize(TypedValue.COMPLEX_UNIT_SP, ((TextItem) item).getTextSize());
            }
            if (drawable != 0) {
                page.setBackgroundResource(drawable);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
