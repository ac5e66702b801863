/*
 * Checks AiGrowValidator's email and phone rules and two Android InputFilters. Each filter call
 * passes the typed text along with the field's current content and cursor, and returns null to
 * accept the text or an empty string to drop it.
 */
package com.mimenix.aigrow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    @Test
    public void emailAndPhoneChecks() {
        AiGrowValidator validator = AiGrowValidator.getInstance();
        assertTrue(validator.isValidEmail("grower@mail.example"));
        assertFalse(validator.isValidEmail("grower.mail.example"));
        assertFalse(validator.isValidEmail(null));
        assertTrue(validator.isValidPhoneNumber("0771234567"));
        // A leading plus and spaces are allowed in a number.
        assertTrue(validator.isValidPhoneNumber("+94 77 1 23 4567"));
        assertFalse(validator.isValidPhoneNumber("077123"));
        assertFalse(validator.isValidPhoneNumber("077-abc-4567"));
    }

    @Test
    public void minMaxFilterKeepsWholeNumbersInRange() {
        InputFilterMinMax filter = new InputFilterMinMax("1", "10");
        assertNull(filter.filter("5", 0, 1, new SpannableString(""), 0, 0));
        // Typing 0 after 1 gives 10, the maximum, so it is kept.
        assertNull(filter.filter("0", 0, 1, new SpannableString("1"), 1, 1));
        // Typing 1 after 1 gives 11, past 10, so it is dropped.
        assertEquals("", filter.filter("1", 0, 1, new SpannableString("1"), 1, 1));
        // A dot is dropped, so only whole numbers get through.
        assertEquals("", filter.filter(".", 0, 1, new SpannableString("5"), 1, 1));
    }

    @Test
    public void decimalFilterLimitsDecimalsAndRange() {
        DecimalDigitsInputFilter filter = new DecimalDigitsInputFilter(5, 3, "0", "100");
        // 12.3 plus 5 gives 12.35 and is kept; 12.345 plus 5 would have four decimals and is
        // dropped.
        assertNull(filter.filter("5", 0, 1, new SpannableString("12.3"), 4, 4));
        assertEquals("", filter.filter("5", 0, 1, new SpannableString("12.345"), 6, 6));
        // 1001 is past 100, and a dot after 100 is dropped too.
        assertEquals("", filter.filter("1", 0, 1, new SpannableString("100"), 3, 3));
        assertEquals("", filter.filter(".", 0, 1, new SpannableString("100"), 3, 3));
    }
}
