// Stand-in for RangeDatePicker's CalendarPickerView (not served by any registry): a ListView with
// one row per selectable day. Tapping a row selects that day (in RANGE mode a second day selects
// every day between the two) and tells the OnDateSelectedListener; selectDate selects silently.
package com.savvi.rangedatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE,
        RANGE
    }

    public interface OnDateSelectedListener {

        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /**
     * Returned by init to set the selection mode and the starting selection.
     */
    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            for (Date date : dates) {
                selectDate(date);
            }
            return this;
        }
    }

    // Every selectable day, at the start of the day, in order.
    private final List<Date> days = new ArrayList<>();
    private final TreeSet<Date> selectedDays = new TreeSet<>();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private DateFormat monthFormat = DateFormat.getDateInstance();
    private OnDateSelectedListener onDateSelectedListener;
    private final DayAdapter dayAdapter = new DayAdapter();

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the days from minDate's day up to the day before maxDate, with nothing selected and
     * single selection.
     */
    public FluentInitializer init(Date minDate, Date maxDate, SimpleDateFormat monthFormat) {
        // A null date throws NullPointerException from Calendar here, and minDate not before
        // maxDate shows no days; the library rejects both with IllegalArgumentException.
        days.clear();
        selectedDays.clear();
        selectionMode = SelectionMode.SINGLE;
        if (monthFormat != null) {
            this.monthFormat = monthFormat;
        }
        Calendar day = startOfDay(minDate);
        Date end = startOfDay(maxDate).getTime();
        while (day.getTime().before(end)) {
            days.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        setAdapter(dayAdapter);
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * Selects the day of the given date without telling the listener.
     *
     * @return false if that day is not one of the selectable days
     */
    public boolean selectDate(Date date) {
        // This stub returns false for a null or out-of-range date; the library throws
        // IllegalArgumentException for both.
        Date day = selectableDay(date);
        if (day == null) {
            return false;
        }
        select(day);
        dayAdapter.notifyDataSetChanged();
        return true;
    }

    /**
     * The selected days, in order, each at the start of the day.
     */
    public List<Date> getSelectedDates() {
        return new ArrayList<>(selectedDays);
    }

    public void clearSelectedDates() {
        selectedDays.clear();
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * A tap on a day row: tapping the only selected day unselects it, any other day is selected.
     */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (position >= 0 && position < days.size()) {
            Date day = days.get(position);
            if (selectedDays.size() == 1 && selectedDays.contains(day)) {
                selectedDays.clear();
                dayAdapter.notifyDataSetChanged();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateUnselected(day);
                }
            } else {
                select(day);
                dayAdapter.notifyDataSetChanged();
                if (onDateSelectedListener != null) {
                    onDateSelectedListener.onDateSelected(day);
                }
            }
        }
        return super.performItemClick(view, position, id);
    }

    // In RANGE mode a day picked while exactly one other day is selected selects both and every
    // day between them; otherwise the day replaces the selection.
    private void select(Date day) {
        if (selectionMode == SelectionMode.RANGE && selectedDays.size() == 1 && !selectedDays.contains(day)) {
            Date other = selectedDays.first();
            Date from = other.before(day) ? other : day;
            Date to = other.before(day) ? day : other;
            for (Date each : days) {
                if (!each.before(from) && !each.after(to)) {
                    selectedDays.add(each);
                }
            }
        } else {
            selectedDays.clear();
            selectedDays.add(day);
        }
    }

    private Date selectableDay(Date date) {
        if (date == null) {
            return null;
        }
        Date day = startOfDay(date).getTime();
        return Collections.binarySearch(days, day) >= 0 ? day : null;
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private class DayAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public Object getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                row.setPadding(padding, padding, padding, padding);
                // The theme's activated background marks the selected days.
                TypedValue background = new TypedValue();
                if (parent.getContext().getTheme().resolveAttribute(android.R.attr.activatedBackgroundIndicator, background, true)) {
                    row.setBackgroundResource(background.resourceId);
                }
            }
            Date day = days.get(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            row.setText(calendar.get(Calendar.DAY_OF_MONTH) + " " + monthFormat.format(day));
            row.setActivated(selectedDays.contains(day));
            return row;
        }
    }
}
