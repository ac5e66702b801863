/*
 * Pairs a feedback category id with a rating, both kept as strings with no range or format check,
 * so a rating reads back as exactly the text that was set.
 */
package com.mimenix.aigrow.dto;

public class BuyerFeedback{
    private String id_feedback_category;
    private String rating;

    public void setId_feedback_category(String id_feedback_category) {
        this.id_feedback_category = id_feedback_category;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getId_feedback_category() {
        return id_feedback_category;
    }

    public String getRating() {
        return rating;
    }
}
