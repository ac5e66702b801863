/*
 * Describes one order cancellation request with an unprefixed user profile, the order details and
 * a seller_-prefixed seller profile. It extends BaseResponse, so it also carries whatever fields
 * that base type defines. Every value is a string stored and returned unchanged by its setter and
 * getter; nothing is parsed or checked, and the user and seller blocks are independent, so any
 * field left unset reads as null.
 */
package com.mimenix.aigrow.dto;

import com.mimenix.aigrow.model.response.BaseResponse;

public class SellerCancellationRequests extends BaseResponse {
    /**
     * The unprefixed user fields are distinct from the seller_ fields below, and id_user and
     * id_seller can hold different users.
     */
    private String id_user;
    private String first_name;

    private String last_name;
    private String profile_picture_url;
    /**
     * Identifies, as text, the order the cancellation refers to.
     */
    private String order_no;
    private String harvested_variety_name;
    private String variety;
    /**
     * Quantity, cost and unit are separate strings; nothing here multiplies or converts them, so
     * any total needs parsing by the caller.
     */
    private String quantity;
    private String cost;
    private String unit;
    /**
     * Free-text type with no fixed set of values enforced here.
     */
    private String type;
    /**
     * Id of the cancellation request itself, distinct from order_no, which names the order.
     */
    private String id_order_cancellation;
    /**
     * Status is plain text, and the public setter lets code update it in place on this object.
     */
    private String cancellation_request_status;

    /**
     * Seller contact and organization details; each is independent and may be null when the source
     * omits it.
     */
    private String seller_email;
    private String seller_country;
    private String seller_organization_name;
    private String seller_organization_address;
    private String seller_username;
    /**
     * seller_profile_pic_url is separate from profile_picture_url, which belongs to the unprefixed
     * user.
     */
    private String seller_profile_pic_url;
    /**
     * Telephone and mobile are two separate fields, and neither is derived from the other.
     */
    private String seller_telephone;
    private String seller_mobile;
    private String seller_first_name;
    private String seller_last_name;
    public String getId_order_cancellation() {
        return id_order_cancellation;
    }

    public String getCancellation_request_status() {
        return cancellation_request_status;
    }

    /**
     * Seller id plus title, gender and postal address; these sit after the two getters above but
     * belong to the same seller block.
     */
    private String id_seller;
    private String seller_title;
    private String seller_gender;
    private String seller_address;

    /**
     * Only assigns; no check limits the status to known values.
     */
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

    public void setId_seller(String id_seller) {
        this.id_seller = id_seller;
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

    public void setSeller_address(String seller_address) {
        this.seller_address = seller_address;
    }

    public void setSeller_country(String seller_country) {
        this.seller_country = seller_country;
    }

    public void setSeller_email(String seller_email) {
        this.seller_email = seller_email;
    }

    public void setSeller_first_name(String seller_first_name) {
        this.seller_first_name = seller_first_name;
    }

    public void setSeller_gender(String seller_gender) {
        this.seller_gender = seller_gender;
    }

    public void setSeller_last_name(String seller_last_name) {
        this.seller_last_name = seller_last_name;
    }

    public void setSeller_mobile(String seller_mobile) {
        this.seller_mobile = seller_mobile;
    }

    public void setSeller_organization_address(String seller_organization_address) {
        this.seller_organization_address = seller_organization_address;
    }

    public void setSeller_organization_name(String seller_organization_name) {
        this.seller_organization_name = seller_organization_name;
    }

    public void setSeller_profile_pic_url(String seller_profile_pic_url) {
        this.seller_profile_pic_url = seller_profile_pic_url;
    }

    public void setSeller_telephone(String seller_telephone) {
        this.seller_telephone = seller_telephone;
    }

    public void setSeller_title(String seller_title) {
        this.seller_title = seller_title;
    }

    public void setSeller_username(String seller_username) {
        this.seller_username = seller_username;
    }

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
     * Returns the unprefixed user's id, not the seller's; getId_seller gives the seller.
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

    /**
     * Seller id, as opposed to getId_user, which returns the unprefixed user's id.
     */
    public String getId_seller() {
        return id_seller;
    }

    public String getSeller_title() {
        return seller_title;
    }

    public String getSeller_gender() {
        return seller_gender;
    }

    public String getSeller_address() {
        return seller_address;
    }

    public String getSeller_email() {
        return seller_email;
    }

    public String getSeller_telephone() {
        return seller_telephone;
    }

    public String getSeller_mobile() {
        return seller_mobile;
    }

    public String getSeller_organization_name() {
        return seller_organization_name;
    }

    public String getSeller_organization_address() {
        return seller_organization_address;
    }

    public String getSeller_username() {
        return seller_username;
    }

    public String getSeller_country() {
        return seller_country;
    }

    public String getSeller_profile_pic_url() {
        return seller_profile_pic_url;
    }

    public String getSeller_first_name() {
        return seller_first_name;
    }

    public String getSeller_last_name() {
        return seller_last_name;
    }
}
