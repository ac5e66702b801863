/*
 * Holds a single sensor reading from a node port: the sensor and type ids, device type, port, date
 * and the reading itself, all as strings set and read back with no conversion.
 */
package com.mimenix.aigrow.dto;

public class Sensor {
    private String date;
    private String device_type;
    private String id_sensor;
    private String info_id;
    private String port;
    private String type_id;
    /**
     * The reading stays as raw text; callers that need a number must parse it and handle null or
     * non-numeric values.
     */
    private String value;

    public void setDate(String date) {
        this.date = date;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setId_sensor(String id_sensor) {
        this.id_sensor = id_sensor;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId_sensor() {
        return id_sensor;
    }

    public String getType_id() {
        return type_id;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getPort() {
        return port;
    }

    public String getDate() {
        return date;
    }

    public String getValue() {
        return value;
    }

    public String getInfo_id() {
        return info_id;
    }
}
