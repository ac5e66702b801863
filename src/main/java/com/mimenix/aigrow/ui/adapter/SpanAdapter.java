/*
 * Adapts a list of GreenHouseSpan items for a spinner-style widget, showing each span's name in
 * black in both the closed view and the drop-down. The base ArrayAdapter inflates the row from the
 * given resource. This class then replaces the row's text with the span name, turning every
 * character that is not an ASCII letter or digit into a space.
 */
package com.mimenix.aigrow.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mimenix.aigrow.dto.GreenHouseSpan;

import java.util.List;

public class SpanAdapter extends ArrayAdapter<GreenHouseSpan> {

    private List<GreenHouseSpan> greenHouseSpan;

    public SpanAdapter(Context contex, int textViewResourceId,
                       List<GreenHouseSpan> objects) {
        super(contex, textViewResourceId, objects);
        this.greenHouseSpan = objects;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (null != greenHouseSpan ? greenHouseSpan.size() : 0);
    }

    @Override
    public GreenHouseSpan getItem(int position) {
        return greenHouseSpan.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes the resource id given to the constructor is a layout whose root is a
        // TextView.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        // Example: the name "Span_1-A" is shown as "Span 1 A"; each replaced character becomes one
        // space, so the length stays the same.
        label.setText(greenHouseSpan.get(position).getSpan_name().replaceAll("[^a-zA-Z0-9]", " "));

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        label.setText(greenHouseSpan.get(position).getSpan_name().replaceAll("[^a-zA-Z0-9]", " "));

        return label;
    }
}
