/*
 * Lazily created single instance that checks strings: emails against Android's built-in address
 * pattern, and phone numbers against a fixed digit layout, with null always invalid.
 */
package com.mimenix.aigrow.util;

import android.util.Patterns;

public class AiGrowValidator {

    private static AiGrowValidator instance;

    private AiGrowValidator() {
    }

    public static AiGrowValidator getInstance() {
        if (instance == null)
            instance = new AiGrowValidator();
        return instance;
    }

    public boolean isValidEmail(String email) {
        if (email == null) return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public boolean isValidPhoneNumber(String phone) {
        if (phone == null) return false;

        // Accepts 10 or 11 digits grouped 1-2, 2, 1, 2, 4, with an optional leading plus, optional
        // single spaces between groups and an optional hyphen before the lone digit, e.g. "+91 98
        // 7 65 4321".
        String pattern = "^\\+?\\d{1,2}\\s?\\d{2}\\s?\\-?\\d{1}\\s?\\d{2}\\s?\\d{4}$";

        return phone.matches(pattern);
    }

}
