/*
 * Holds one order-cancellation request as plain string fields: the order and its item (order
 * number, variety names, quantity, cost, unit, type), the cancellation's id, status and reason, a
 * first/last name and picture trio, and a separate buyer_* contact profile. Each setter stores its
 * argument as given and each getter returns it unchanged. Nothing is parsed, checked or derived,
 * so a field whose setter never ran reads back as null. The class extends BaseResponse but neither
 * overrides nor calls any of its members.
 */
package com.mimenix.aigrow.dto;

import com.mimenix.aigrow.model.response.BaseResponse;

/**
 * No constructor is declared, so Java supplies the no-argument one, and a new instance starts with
 * every field null.
 */
public class BuyerCancellationRequests extends BaseResponse {
    private String id_user;
    /**
     * first_name, last_name and profile_picture_url are kept apart from buyer_first_name,
     * buyer_last_name and buyer_profile_pic_url, so setting one group never changes the other.
     */
    private String first_name;
    private String last_name;
    private String profile_picture_url;
    private String order_no;
    private String harvested_variety_name;
    private String variety;
    /**
     * quantity and cost are strings, so no arithmetic or unit handling happens here; a caller that
     * sums or compares them must parse them and handle null or non-numeric text itself.
     */
    private String quantity;
    private String cost;
    private String unit;
    private String type;
    /**
     * id_order_cancellation is a different field from order_no, and the two are never checked
     * against each other.
     */
    private String id_order_cancellation;
    /**
     * The status is free text with no fixed set of allowed values, so any test on it is a string
     * comparison made by the caller.
     */
    private String cancellation_request_status;
    private String cancellation_reason;
    /**
     * Each buyer_* field can be null on its own; for example, buyer_email can hold a value while
     * buyer_mobile stays null.
     */
    private String buyer_title;
    private String buyer_gender;
    private String buyer_address;
    private String buyer_email;
    private String buyer_telephone;
    private String buyer_mobile;
    private String buyer_organization_name;
    private String buyer_organization_address;
    private String buyer_username;
    private String buyer_country;
    private String buyer_profile_pic_url;
    private String buyer_first_name;
    private String buyer_last_name;

    /**
     * Every setter stores the reference it is passed, null and empty text included, with no
     * trimming or validation, and a later call overwrites an earlier one.
     */
    public void setBuyer_address(String buyer_address) {
        this.buyer_address = buyer_address;
    }

    public void setBuyer_country(String buyer_country) {
        this.buyer_country = buyer_country;
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public void setBuyer_first_name(String buyer_first_name) {
        this.buyer_first_name = buyer_first_name;
    }

    public void setBuyer_gender(String buyer_gender) {
        this.buyer_gender = buyer_gender;
    }

    public void setBuyer_last_name(String buyer_last_name) {
        this.buyer_last_name = buyer_last_name;
    }

    public void setBuyer_mobile(String buyer_mobile) {
        this.buyer_mobile = buyer_mobile;
    }

    public void setBuyer_organization_address(String buyer_organization_address) {
        this.buyer_organization_address = buyer_organization_address;
    }

    public void setBuyer_organization_name(String buyer_organization_name) {
        this.buyer_organization_name = buyer_organization_name;
    }

    public void setBuyer_profile_pic_url(String buyer_profile_pic_url) {
        this.buyer_profile_pic_url = buyer_profile_pic_url;
    }

    public void setBuyer_telephone(String buyer_telephone) {
        this.buyer_telephone = buyer_telephone;
    }

    public void setBuyer_title(String buyer_title) {
        this.buyer_title = buyer_title;
    }

    public void setBuyer_username(String buyer_username) {
        this.buyer_username = buyer_username;
    }

    /**
     * The reason is stored verbatim, so an empty string and null stay distinct values.
     */
    public void setCancellation_reason(String cancellation_reason) {
        this.cancellation_reason = cancellation_reason;
    }

    public void setCancellation_request_status(String cancellation_request_status) {
        this.cancellation_request_status = cancellation_request_status;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setHarvested_variety_name(String harvested_variety_name) {
        this.harvested_variety_name = harvested_variety_name;
    }

    public void setId_order_cancellation(String id_order_cancellation) {
        this.id_order_cancellation = id_order_cancellation;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * type, variety and harvested_variety_name are separate fields, and none of them is filled in
     * from another.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * Every getter returns the stored string as it is, which is null if its setter was never
     * called.
     */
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

    public String getOrder_no() {
        return order_no;
    }

    public String getHarvested_variety_name() {
        return harvested_variety_name;
    }

    public String getVariety() {
        return variety;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getCost() {
        return cost;
    }

    public String getUnit() {
        return unit;
    }

    public String getType() {
        return type;
    }

    public String getId_order_cancellation() {
        return id_order_cancellation;
    }

    public String getCancellation_request_status() {
        return cancellation_request_status;
    }

    public String getCancellation_reason() {
        return cancellation_reason;
    }

    public String getBuyer_title() {
        return buyer_title;
    }

    public String getBuyer_gender() {
        return buyer_gender;
    }

    public String getBuyer_address() {
        return buyer_address;
    }

    public String getBuyer_email() {
        return buyer_email;
    }

    public String getBuyer_telephone() {
        return buyer_telephone;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public String getBuyer_organization_name() {
        return buyer_organization_name;
    }

    public String getBuyer_organization_address() {
        return buyer_organization_address;
    }

    public String getBuyer_username() {
        return buyer_username;
    }

    public String getBuyer_country() {
        return buyer_country;
    }

    public String getBuyer_profile_pic_url() {
        return buyer_profile_pic_url;
    }

    public String getBuyer_first_name() {
        return buyer_first_name;
    }

    public String getBuyer_last_name() {
        return buyer_last_name;
    }
}
