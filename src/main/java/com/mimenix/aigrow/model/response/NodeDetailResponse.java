/*
 * Extends BaseResponse with eight String fields describing one node, each with a plain setter and
 * getter. No field is checked, converted or derived from another, so every value comes back
 * exactly as it was set, and a value never set comes back null.
 */
package com.mimenix.aigrow.model.response;

public class NodeDetailResponse extends BaseResponse {

   private String nodeTitle;
    private String nodeTypeTitle;
    private String id_node_type;
    /**
     * Held as a String with no format check, so any text, including null, is stored as given.
     */
    private String ip_address;
    private String wifi_ssid;
    /**
     * This field and greenHouse_id are identifiers held as Strings rather than numbers, so they
     * pass through without parsing.
     */
    private String id_racck;
    private String rackName;
    /**
     * Only this field is declared next to its setter; the accessor order otherwise has no effect
     * on behaviour.
     */
    private String greenHouse_id;
    public void setGreenHouse_id(String greenHouse_id) {
        this.greenHouse_id = greenHouse_id;
    }

    public void setId_node_type(String id_node_type) {
        this.id_node_type = id_node_type;
    }
    public void setId_racck(String id_racck) {
        this.id_racck = id_racck;
    }
    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }
    public void setNodeTitle(String nodeTitle) {
        this.nodeTitle = nodeTitle;
    }
    public void setNodeTypeTitle(String nodeTypeTitle) {
        this.nodeTypeTitle = nodeTypeTitle;
    }
    public void setRackName(String rackName) {
        this.rackName = rackName;
    }
    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getNodeTypeTitle() {
        return nodeTypeTitle;
    }

    public String getId_node_type() {
        return id_node_type;
    }

    public String getIp_address() {
        return ip_address;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public String getId_racck() {
        return id_racck;
    }

    public String getRackName() {
        return rackName;
    }

    public String getGreenHouse_id() {
        return greenHouse_id;
    }
}
