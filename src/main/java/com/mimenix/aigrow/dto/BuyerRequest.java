/*
 * Carries one buyer's order request, meaning the requested variety, quantity, budget, dates,
 * status and delivery details, along with a name and picture trio, a buyer_* contact profile and a
 * list of Offer objects. It implements Parcelable: writeToParcel flattens 30 string fields in a
 * fixed order, and CREATOR rebuilds an instance through the protected constructor, which reads
 * them back in that same order. offerList is neither written nor read, so an instance rebuilt from
 * a parcel has offerList null. Apart from that, setters and getters store and return values
 * unchanged, with no parsing or checks.
 */
package com.mimenix.aigrow.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable obliges the class to provide describeContents, writeToParcel and a
 * public static CREATOR, all declared below.
 */
public class BuyerRequest implements Parcelable {
    private String request_no;
    private String expected_budget;
    private String status;
    private String expected_date;
    /**
     * offerList is the only field that is not a String, and it is the only field left out of
     * parcelling.
     */
    private List<Offer> offerList;
    private String created_date;
    private String delivery_address;
    private String id_order_request;
    private String expected_quantity;
    private String quantity_unit;
    private String first_name;
    private String last_name;
    private String profile_picture_url;
    private String variety;
    private String id_user;
    private String id_crop_variety;
    /**
     * id_delivery_agent_expected is stored as given and may stay null, because nothing requires it
     * to be set.
     */
    private String id_delivery_agent_expected;
    private String variety_image;
    /**
     * offer_amount and expected_budget are separate strings, and no comparison or arithmetic
     * between them happens here.
     */
    private String offer_amount;
    /**
     * buyer_id and id_user are separate fields that are each parcelled, and the code never checks
     * them against each other.
     */
    private String buyer_id;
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

    public void setBuyer_address(String buyer_address) {
        this.buyer_address = buyer_address;
    }

    public void setBuyer_country(String buyer_country) {
        this.buyer_country = buyer_country;
    }

    public void setBuyer_email(String buyer_email) {
        this.buyer_email = buyer_email;
    }

    public void setBuyer_gender(String buyer_gender) {
        this.buyer_gender = buyer_gender;
    }

    public void setBuyer_id(String buyer_id) {
        this.buyer_id = buyer_id;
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

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public void setExpected_budget(String expected_budget) {
        this.expected_budget = expected_budget;
    }

    public void setExpected_date(String expected_date) {
        this.expected_date = expected_date;
    }

    public void setExpected_quantity(String expected_quantity) {
        this.expected_quantity = expected_quantity;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setId_crop_variety(String id_crop_variety) {
        this.id_crop_variety = id_crop_variety;
    }

    public void setId_delivery_agent_expected(String id_delivery_agent_expected) {
        this.id_delivery_agent_expected = id_delivery_agent_expected;
    }

    public void setId_order_request(String id_order_request) {
        this.id_order_request = id_order_request;
    }

    public void setId_user(String id_user) {
        this.id_user = id_user;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list are also seen through getOfferList.
     */
    public void setOfferList(List<Offer> offerList) {
        this.offerList = offerList;
    }

    public void setOffer_amount(String offer_amount) {
        this.offer_amount = offer_amount;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public void setQuantity_unit(String quantity_unit) {
        this.quantity_unit = quantity_unit;
    }

    public void setRequest_no(String request_no) {
        this.request_no = request_no;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setVariety_image(String variety_image) {
        this.variety_image = variety_image;
    }

    public String getRequest_no() {
        return request_no;
    }

    public String getExpected_budget() {
        return expected_budget;
    }

    public String getStatus() {
        return status;
    }

    public String getExpected_date() {
        return expected_date;
    }

    /**
     * Returns the same list reference that was stored, or null if it was never set or the instance
     * came from a parcel.
     */
    public List<Offer> getOfferList() {
        return offerList;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public String getId_order_request() {
        return id_order_request;
    }

    public String getExpected_quantity() {
        return expected_quantity;
    }

    public String getQuantity_unit() {
        return quantity_unit;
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

    public String getVariety() {
        return variety;
    }

    public String getId_user() {
        return id_user;
    }

    public String getId_crop_variety() {
        return id_crop_variety;
    }

    public String getId_delivery_agent_expected() {
        return id_delivery_agent_expected;
    }

    public String getVariety_image() {
        return variety_image;
    }

    public String getOffer_amount() {
        return offer_amount;
    }

    public String getBuyer_id() {
        return buyer_id;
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

    /**
     * Returning 0 declares that the flattened data contains no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Must write the same fields in the same order as BuyerRequest(Parcel) reads them
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it as null, so a null field
        // survives the round trip as null, not as an empty string.
        dest.writeString(request_no);
        dest.writeString(expected_budget);
        dest.writeString(status);
        dest.writeString(expected_date);
        dest.writeString(created_date);
        dest.writeString(delivery_address);
        dest.writeString(id_order_request);
        dest.writeString(expected_quantity);
        dest.writeString(quantity_unit);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(profile_picture_url);
        dest.writeString(variety);
        dest.writeString(id_user);
        dest.writeString(id_crop_variety);
        dest.writeString(id_delivery_agent_expected);
        dest.writeString(variety_image);
        dest.writeString(offer_amount);
        dest.writeString(buyer_id);
        dest.writeString(buyer_title);
        dest.writeString(buyer_gender);
        dest.writeString(buyer_address);
        dest.writeString(buyer_email);
        dest.writeString(buyer_telephone);
        dest.writeString(buyer_mobile);
        dest.writeString(buyer_organization_name);
        dest.writeString(buyer_organization_address);
        dest.writeString(buyer_username);
        dest.writeString(buyer_country);
        // This is the last value written, so a new field should be added both here and as the last
        // read in the constructor, keeping the two sequences in step.
        dest.writeString(buyer_profile_pic_url);
    }

    /**
     * Android locates this public static field by name when unmarshalling, so it must keep this
     * exact name and stay static.
     */
    public static final Creator<BuyerRequest> CREATOR = new Creator<BuyerRequest>() {
        @Override
        public BuyerRequest createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the 30 strings
            // writeToParcel wrote.
            return new BuyerRequest(in);
        }

        @Override
        public BuyerRequest[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the platform to
            // fill.
            return new BuyerRequest[size];
        }
    };

    /**
     * Because this is the only declared constructor, Java supplies no no-argument one. Instances
     * therefore come from CREATOR, subclasses or same-package code.
     */
    protected BuyerRequest(Parcel in) {
        // Reads must mirror the write order one for one, because a mismatch shifts every later
        // value. For example, swapping the first two reads would put request_no into
        // expected_budget and expected_budget into request_no.
        request_no = in.readString();
        expected_budget = in.readString();
        status = in.readString();
        expected_date = in.readString();
        created_date = in.readString();
        delivery_address = in.readString();
        id_order_request = in.readString();
        expected_quantity = in.readString();
        quantity_unit = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        profile_picture_url = in.readString();
        variety = in.readString();
        id_user = in.readString();
        id_crop_variety = in.readString();
        id_delivery_agent_expected = in.readString();
        variety_image = in.readString();
        offer_amount = in.readString();
        buyer_id = in.readString();
        buyer_title = in.readString();
        buyer_gender = in.readString();
        buyer_address = in.readString();
        buyer_email = in.readString();
        buyer_telephone = in.readString();
        buyer_mobile = in.readString();
        buyer_organization_name = in.readString();
        buyer_organization_address = in.readString();
        buyer_username = in.readString();
        buyer_country = in.readString();
        // This is the last read, matching the last write of buyer_profile_pic_url. offerList is
        // left at its default of null.
        buyer_profile_pic_url = in.readString();
    }
}
