/*
 * Records one past sale as strings: an id, date, amount, customer and a verity value, each stored
 * by its setter and returned unchanged by its getter.
 */
package com.mimenix.aigrow.dto;

public class SellingHistory {
    /**
     * The amount is text, so summing across history entries must parse each value first.
     */
    private String amount;
    private String customer;
    private String date;
    private String history_id;

    private String verity;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public void setVerity(String verity) {
        this.verity = verity;
    }

    public String getHistory_id() {
        return history_id;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getVerity() {
        return verity;
    }

    public String getCustomer() {
        return customer;
    }
}
