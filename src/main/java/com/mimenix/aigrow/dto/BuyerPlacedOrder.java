/*
 * Holds one placed order as plain string fields, in four groups: order-level data (number, status,
 * total, discount, payment, dates, notes, address, ids and a favourite flag), the ordered item
 * (quantity, variety, unit, cost and related ids), a name, image and mobile trio, and a buyer_*
 * contact profile. Each setter stores its argument unchanged and each getter returns it. No value
 * is parsed, checked or computed from another, so totals, dates and flags are whatever text was
 * set, or null if never set.
 */
package com.mimenix.aigrow.dto;

/**
 * No constructor is declared, so the implicit no-argument constructor creates an instance with all
 * fields null.
 */
public class BuyerPlacedOrder {

    private String order_no;
    private String order_status;
    /**
     * order_total and discount are not computed from cost and quantity. For example, if cost is
     * set to "100" and discount to "10", order_total still holds only what its own setter stored.
     */
    private String order_total;
    private String discount;
    private String payment_method;
    /**
     * delivery_date, feedback_added_date and created_date are kept as text with no date parsing,
     * so their format is whatever the caller supplies.
     */
    private String delivery_date;
    private String feedback_added_date;
    private String created_date;
    private String special_notes;
    private String delivery_address;
    private String id_order;
    /**
     * id_user, id_buyer, id_delivery_agent and id_order are independent fields, and nothing here
     * checks that they agree with each other.
     */
    private String id_user;
    private String id_buyer;
    private String id_delivery_agent;
    /**
     * is_favourite is a String, not a boolean, so callers must compare its text and also handle
     * null.
     */
    private String is_favourite;

    /**
     * These fields describe the ordered item. unit applies to quantity only by convention, because
     * no conversion or check links the two.
     */
    private String quantity;
    private String variety;
    private String id_crop_variety;
    private String harvested_variety_name;
    private String unit;
    /**
     * The reference ids id_user_crop_variety_map and id_request_offer may stay null when an order
     * has no such link, since nothing requires them to be set.
     */
    private String id_user_crop_variety_map;
    private String id_request_offer;
    private String cost;
    /**
     * first_name, last_name, image_url and mobile are kept apart from the buyer_* fields, so
     * setting one group leaves the other untouched.
     */
    private String first_name;
    private String last_name;
    private String image_url;
    private String mobile;

    /**
     * The buyer_* fields form a contact profile in which each entry may be null independently of
     * the others.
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
     * Setters store the argument as given, null included, without trimming or validation, and a
     * repeated call replaces the earlier value.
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

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFeedback_added_date(String feedback_added_date) {
        this.feedback_added_date = feedback_added_date;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setHarvested_variety_name(String harvested_variety_name) {
        this.harvested_variety_name = harvested_variety_name;
    }

    public void setId_buyer(String id_buyer) {
        this.id_buyer = id_buyer;
    }

    public void setId_crop_variety(String id_crop_variety) {
        this.id_crop_variety = id_crop_variety;
    }

    public void setId_delivery_agent(String id_delivery_agent) {
        this.id_delivery_agent = id_delivery_agent;
    }

    public void setId_order(String id_order) {
        this.id_order = id_order;
    }

    public void setId_request_offer(String id_request_offer) {
        this.id_request_offer = id_request_offer;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setId_user_crop_variety_map(String id_user_crop_variety_map) {
        this.id_user_crop_variety_map = id_user_crop_variety_map;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Any text is accepted here, so the flag's meaning rests entirely on how callers compare the
     * string.
     */
    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSpecial_notes(String special_notes) {
        this.special_notes = special_notes;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    /**
     * Getters return the stored reference unchanged, or null when the matching setter was never
     * called.
     */
    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_total() {
        return order_total;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getFeedback_added_date() {
        return feedback_added_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getSpecial_notes() {
        return special_notes;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getId_order() {
        return id_order;
    }

    public String getId_user() {
        return id_user;
    }

    public String getId_buyer() {
        return id_buyer;
    }

    public String getId_delivery_agent() {
        return id_delivery_agent;
    }

    /**
     * Returns the flag as raw text, so a null check is needed before any comparison.
     */
    public String getIs_favourite() {
        return is_favourite;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getVariety() {
        return variety;
    }

    public String getId_crop_variety() {
        return id_crop_variety;
    }

    public String getHarvested_variety_name() {
        return harvested_variety_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getId_user_crop_variety_map() {
        return id_user_crop_variety_map;
    }

    public String getId_request_offer() {
        return id_request_offer;
    }

    public String getCost() {
        return cost;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMobile() {
        return mobile;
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
