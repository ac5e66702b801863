/*
 * Describes one sensor node: its network identity (IP address, Wi-Fi SSID, version), where it sits
 * in the structure (span, bay, rack) and a list of Sensor readings, one per port. Every field is
 * filled through a setter and read back unchanged, and toString returns only the node title.
 */
package com.mimenix.aigrow.dto;

import java.util.List;

public class SensNode {
    /**
     * Set and returned by reference with no copy, so the list a caller passes in or gets back is
     * the same object this node holds. It is null until setSensorportList is called.
     */
    private List<Sensor> sensorportList;
    private String bay_id;
    private String bay_name;
    private String current_date;
    private String id_current_node;
    private String id_node;
    private String id_node_type;
    private String id_rack;
    /**
     * The port count is kept as text; a caller that needs a number must parse it, and that fails
     * on null or non-numeric input.
     */
    private String io_ports_count;
    private String ip_address;
    private String rack_name;
    private String span_id;
    private String span_name;
    private String title;
    /**
     * title1 is independent of title; toString ignores it.
     */
    private String title1;
    private String version;
    private String wifi_ssid;

    //setter and getter methods
    public void setTitle(String title) {
        this.title = title;
    }

    public void setBay_id(String bay_id) {
        this.bay_id = bay_id;
    }

    public void setBay_name(String bay_name) {
        this.bay_name = bay_name;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public void setId_current_node(String id_current_node) {
        this.id_current_node = id_current_node;
    }

    public void setId_node(String id_node) {
        this.id_node = id_node;
    }

    public void setId_node_type(String id_node_type) {
        this.id_node_type = id_node_type;
    }

    public void setId_rack(String id_rack) {
        this.id_rack = id_rack;
    }

    public void setIo_ports_count(String io_ports_count) {
        this.io_ports_count = io_ports_count;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setRack_name(String rack_name) {
        this.rack_name = rack_name;
    }

    public void setSensorportList(List<Sensor> sensorportList) {
        this.sensorportList = sensorportList;
    }

    public void setSpan_id(String span_id) {
        this.span_id = span_id;
    }

    public void setSpan_name(String span_name) {
        this.span_name = span_name;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public String getTitle() {
        return title;
    }

    public String getId_node() {
        return id_node;
    }

    public String getId_current_node() {
        return id_current_node;
    }

    public String getId_node_type() {
        return id_node_type;
    }

    public String getTitle1() {
        return title1;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getVersion() {
        return version;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public String getId_rack() {
        return id_rack;
    }

    public String getIo_ports_count() {
        return io_ports_count;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public String getRack_name() {
        return rack_name;
    }

    public String getBay_id() {
        return bay_id;
    }

    public String getBay_name() {
        return bay_name;
    }

    public String getSpan_id() {
        return span_id;
    }

    public String getSpan_name() {
        return span_name;
    }

    public List<Sensor> getSensorportList() {
        return sensorportList;
    }

    /**
     * If title is null, toString returns null, and string concatenation such as "" + node then
     * shows the word "null".
     */
    @Override
    public String toString() {
        //here returning title
        return title;
    }

}
