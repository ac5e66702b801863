/*
 * InputFilter that accepts an edit only when the whole resulting text parses as an int between the
 * two bounds, which may be given in either order.
 */
package com.mimenix.aigrow.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter
{

    private double min, max;

    public InputFilterMinMax(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String data = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            String mStart = data.substring(0, dstart);
            String mAdd = source.toString();
            String mEnd = data.substring(dstart, data.length());

            String finalValue = mStart + mAdd + mEnd;

            // Integer parsing refuses any result holding a point, only a sign, or nothing. With
            // the range 10 to 50, a lone "1" is refused. A deletion that empties the field still
            // takes effect, because returning "" keeps the empty replacement.
            int input = Integer.parseInt(finalValue);
                if (isInRange(min, max, input))
                    return null;
                else
                    return "";
        } catch (NumberFormatException nfe) {
        }
        return "";
    }

    private boolean isInRange(double a, double b, double c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }


}
