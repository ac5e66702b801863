/*
 * Represents one offer made against an order request, pairing the offering user's id, name and
 * picture with the offer's status, delivery date, creation time, amounts, unit and two image URLs.
 * It is a plain holder: setters store strings unchanged and getters return them, with no parsing,
 * validation or links between fields.
 */
package com.mimenix.aigrow.dto;

public class Offer {
    private String id_request_offer;
    /**
     * The delivery date and creation time are raw strings with no format enforced here.
     */
    private String expected_delivery_date;
    private String created_timestamp;
    private String id_user;
    private String first_name;
    private String last_name;
    private String profile_picture_url;
    /**
     * Status is free text, so any branching on it depends on the exact strings supplied by the
     * source.
     */
    private String offer_status;
    /**
     * Links the offer back to the order request it answers; nothing here checks that the id
     * exists.
     */
    private String id_order_request;
    /**
     * Total, amount and unit are separate strings, and this class never derives the total from the
     * amount; any such arithmetic needs parsing first.
     */
    private String offer_total;
    private String offer_amount;
    private String amount_unit;
    /**
     * Two fixed image slots rather than a list; a slot left unset reads as null.
     */
    private String first_image_url;
    private String second_image_url;

    public void setAmount_unit(String amount_unit) {
        this.amount_unit = amount_unit;
    }

    public void setCreated_timestamp(String created_timestamp) {
        this.created_timestamp = created_timestamp;
    }

    public void setExpected_delivery_date(String expected_delivery_date) {
        this.expected_delivery_date = expected_delivery_date;
    }

    public void setFirst_image_url(String first_image_url) {
        this.first_image_url = first_image_url;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId_order_request(String id_order_request) {
        this.id_order_request = id_order_request;
    }

    public void setId_request_offer(String id_request_offer) {
        this.id_request_offer = id_request_offer;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setOffer_amount(String offer_amount) {
        this.offer_amount = offer_amount;
    }

    public void setOffer_status(String offer_status) {
        this.offer_status = offer_status;
    }

    public void setOffer_total(String offer_total) {
        this.offer_total = offer_total;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public void setSecond_image_url(String second_image_url) {
        this.second_image_url = second_image_url;
    }

    public String getId_request_offer() {
        return id_request_offer;
    }

    public String getExpected_delivery_date() {
        return expected_delivery_date;
    }

    public String getCreated_timestamp() {
        return created_timestamp;
    }

    public String getId_user() {
        return id_user;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public String getOffer_status() {
        return offer_status;
    }

    public String getId_order_request() {
        return id_order_request;
    }

    public String getOffer_total() {
        return offer_total;
    }

    public String getOffer_amount() {
        return offer_amount;
    }

    public String getAmount_unit() {
        return amount_unit;
    }

    public String getFirst_image_url() {
        return first_image_url;
    }

    public String getSecond_image_url() {
        return second_image_url;
    }
}
