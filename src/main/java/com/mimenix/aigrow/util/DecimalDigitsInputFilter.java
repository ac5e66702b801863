/*
 * InputFilter that builds the text an edit would produce and refuses it when it has too many
 * digits before or after the point. Otherwise it checks the numeric value against a min and max,
 * which may be given in either order.
 */
package com.mimenix.aigrow.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {
    Pattern mPattern;
    private double min, max;

    public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero, String minValue, String maxValue) {
        // With arguments 5 and 3 this allows up to 4 digits before the point and 2 after, so
        // "1234.56" passes and "12345" fails. The empty and lone "." alternatives let the field be
        // cleared or begun with a point.
        mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
        min = Double.parseDouble(minValue);
        max = Double.parseDouble(maxValue);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Drops the replaced range [dstart, dend) and inserts the whole source at dstart: with
            // dest "12", the cursor at 2 and source "5", finalValue is "125".
            String data = dest.toString().substring(0, dstart) + dest.toString().substring(dend, dest.toString().length());
            String mStart = data.substring(0, dstart);
            String mAdd = source.toString();
            String mEnd = data.substring(dstart, data.length());

            String finalValue = mStart + mAdd + mEnd;

            // The pattern is tested against the proposed value, not the existing text.
            Matcher matcher = mPattern.matcher(finalValue);
            if (!matcher.matches())
                return "";
            // Empty text and a lone "." throw here, and the catch below lets those edits through.
            double frc = Double.parseDouble(finalValue);
            // Values below the lower bound are kept so that a larger number can still be typed
            // digit by digit. At exactly max only a typed "." is refused, so with max 100 the text
            // "100." is blocked.
            if (isInRange(min, max, frc) || frc < Math.min(min, max)) {
                if (max == frc) {
                    if (!source.toString().equals("."))
                        return null;
                    else
                        return "";
                } else
                    return null;
            }
            return "";
        } catch (NumberFormatException nfe) {
        }
        return null;
    }

    private boolean isInRange(double a, double b, double c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
