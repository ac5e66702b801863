/*
 * Holds one marketplace selling order as plain strings: price, stock balance, crop and variety
 * names, seller details and listing metadata. It can be flattened into an Android Parcel and
 * rebuilt from one, so it can be passed between components. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, or every value after the first
 * mismatch lands in the wrong field. Three static comparators sort order lists by seller rating,
 * by price and by timestamp, each ascending.
 */
package com.mimenix.aigrow.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

/**
 * The only declared constructor takes a Parcel, so there is no no-argument constructor; the
 * setters change an instance after it has been built.
 */
public class SellingOrder implements Parcelable{
    /**
     * Every field is a String, including price, balance, rating and timestamp, so any numeric or
     * time ordering depends on how the comparators below read the text.
     */
    private String price_per_unit;
    private String harvested_variety_name;
    private String id_harvested_crop_variety;
    private String balance;
    private String timestamp;
    private String variety;
    private String crop_name;
    private String image_url;
    private String profile_picture_url;
    private String first_name;
    private String last_name;
    private String seller_rating;
    private String telephone;
    private String id_seller;
    private String is_favourite;
    private String selling_location;
    private String expiry_date;
    private String unit;
    /**
     * crop_name_ta, crop_name_si, variety_si and variety_ta are neither written to nor read from a
     * Parcel, so an object rebuilt through CREATOR has all four set to null.
     */
    private String crop_name_ta;
    private String crop_name_si;
    private String variety_si;
    private String variety_ta;
    private String variety_id;


    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCrop_name(String crop_name) {
        this.crop_name = crop_name;
    }

    public void setCrop_name_si(String crop_name_si) {
        this.crop_name_si = crop_name_si;
    }

    public void setCrop_name_ta(String crop_name_ta) {
        this.crop_name_ta = crop_name_ta;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setHarvested_variety_name(String harvested_variety_name) {
        this.harvested_variety_name = harvested_variety_name;
    }

    public void setId_harvested_crop_variety(String id_harvested_crop_variety) {
        this.id_harvested_crop_variety = id_harvested_crop_variety;
    }

    public void setId_seller(String id_seller) {
        this.id_seller = id_seller;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_favourite(String is_favourite) {
        this.is_favourite = is_favourite;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPrice_per_unit(String price_per_unit) {
        this.price_per_unit = price_per_unit;
    }

    public void setProfile_picture_url(String profile_picture_url) {
        this.profile_picture_url = profile_picture_url;
    }

    public void setSeller_rating(String seller_rating) {
        this.seller_rating = seller_rating;
    }

    public void setSelling_location(String selling_location) {
        this.selling_location = selling_location;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVariety(String variety) {
        this.variety = variety;
    }

    public void setVariety_id(String variety_id) {
        this.variety_id = variety_id;
    }

    public void setVariety_si(String variety_si) {
        this.variety_si = variety_si;
    }

    public void setVariety_ta(String variety_ta) {
        this.variety_ta = variety_ta;
    }

    public String getPrice_per_unit() {
        return price_per_unit;
    }

    public String getHarvested_variety_name() {
        return harvested_variety_name;
    }

    public String getId_harvested_crop_variety() {
        return id_harvested_crop_variety;
    }

    public String getBalance() {
        return balance;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVariety() {
        return variety;
    }

    public String getCrop_name() {
        return crop_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getProfile_picture_url() {
        return profile_picture_url;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getSeller_rating() {
        return seller_rating;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getId_seller() {
        return id_seller;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    public String getSelling_location() {
        return selling_location;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getUnit() {
        return unit;
    }

    public String getCrop_name_ta() {
        return crop_name_ta;
    }

    public String getCrop_name_si() {
        return crop_name_si;
    }

    public String getVariety_si() {
        return variety_si;
    }

    public String getVariety_ta() {
        return variety_ta;
    }

    public String getVariety_id() {
        return variety_id;
    }

    //filtering
    //Sellers by rating
    public static Comparator<SellingOrder> sellerLevelFilterComparator = (lhs, rhs) -> {
        // Ratings compare as text, not as numbers: "10" sorts before "9" because '1' is less than
        // '9'. A null rating on the left throws NullPointerException from compareTo, and a null on
        // the right throws as well.
        String sellerLevel1 = lhs.getSeller_rating();

        String sellerLevel2 = rhs.getSeller_rating();

        //ascending order
        return sellerLevel1.compareTo(sellerLevel2);

    };

    //Price per unit
    public static Comparator<SellingOrder> priceLevelFilterComparator = (lhs, rhs) -> {
        // Prices compare as numbers, so "20" comes before "100". A price that is not a number
        // throws NumberFormatException.
        String priceLevel1 = lhs.getPrice_per_unit();

        // Double.parseDouble(null) throws NullPointerException, so a null price fails the sort
        // just as a non-numeric one does. Surrounding spaces are trimmed, so " 12.5 " parses as
        // 12.5.
        String priceLevel2 = rhs.getPrice_per_unit();

        //ascending order
        return Double.compare(Double.parseDouble(priceLevel1), Double.parseDouble(priceLevel2));

    };

    //Timestamp
    public static Comparator<SellingOrder> recentFilterComparator = (lhs, rhs) -> {
        // Timestamps compare character by character, so the order is chronological only when every
        // timestamp uses the same zero-padded layout with the largest unit first. For example, "9"
        // sorts after "10". A null timestamp throws NullPointerException.
        String recentLevel1 = lhs.getTimestamp();

        String recentLevel2 = rhs.getTimestamp();

        //ascending order
        return recentLevel1.compareTo(recentLevel2);

    };

    /**
     * Android rebuilds Parcelable objects through a public static field that must be named
     * CREATOR, so this field must keep that name and stay public and static.
     */
    public static final Creator<SellingOrder> CREATOR = new Creator<SellingOrder>() {
        @Override
        public SellingOrder createFromParcel(Parcel in) {
            return new SellingOrder(in);
        }

        @Override
        public SellingOrder[] newArray(int size) {
            // The returned array holds only nulls; the Parcel code fills each slot.
            return new SellingOrder[size];
        }
    };

    /**
     * The reads must follow writeToParcel's order exactly. Because every value is a String,
     * swapping two reads, such as is_favourite and id_seller, raises no error and quietly puts
     * each value into the other field.
     */
    public SellingOrder(Parcel in) {
        price_per_unit = in.readString();
        harvested_variety_name = in.readString();
        id_harvested_crop_variety = in.readString();
        balance = in.readString();
        timestamp = in.readString();
        variety = in.readString();
        crop_name = in.readString();
        image_url = in.readString();
        profile_picture_url = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        seller_rating = in.readString();
        telephone = in.readString();
        is_favourite = in.readString();
        id_seller = in.readString();
        unit = in.readString();
        selling_location = in.readString();
        expiry_date = in.readString();
        variety_id = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no file descriptors; only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null and readString returns it unchanged, so unset fields
        // come back as null rather than as empty strings.
        dest.writeString(price_per_unit);
        dest.writeString(harvested_variety_name);
        dest.writeString(id_harvested_crop_variety);
        dest.writeString(balance);
        dest.writeString(timestamp);
        dest.writeString(variety);
        dest.writeString(crop_name);
        dest.writeString(image_url);
        dest.writeString(profile_picture_url);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(seller_rating);
        dest.writeString(telephone);
        dest.writeString(is_favourite);
        dest.writeString(id_seller);
        dest.writeString(unit);
        dest.writeString(selling_location);
        dest.writeString(expiry_date);
        dest.writeString(variety_id);
    }
}
