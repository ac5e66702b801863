// Part of the local stand-in server (see LocalServer): adding a SmartSens node to a rack (its security
// key from the data file must match), the device types, and registering devices on a node's ports or
// in a fertigation unit. The nodes, devices and device types are MonitoringApi's tables.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;
import static com.mimenix.aigrow.server.LocalServer.with;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class DeviceApi {
    private final LocalServer server;
    private final MonitoringApi monitoring;

    DeviceApi(LocalServer server, MonitoringApi monitoring) {
        this.server = server;
        this.monitoring = monitoring;
        server.on("SmartSensController.asmx/addNewNode", this::addNode);
        server.on("DeviceTypeController.asmx/getAllDeviceType", form -> {
            server.user(form);
            return with(ok(), "listOfDeviceType", server.table("deviceTypes"));
        });
        server.on("SmartSensController.asmx/RegisterDevice", this::registerDevice);
        server.on("FertigationController.asmx/GetFertigrationByGreenhouse", this::fertigationUnits);
        server.on("FertigationController.asmx/AddDeviceForFertigration", this::addFertigationDevice);
    }

    /**
     * Puts a node on a rack of the caller's greenhouse, where its IP address and Wi-Fi are noted.
     * A node of another greenhouse is refused; a wrong security key is answered as not done,
     * without an error.
     */
    private JsonObject addNode(Map<String, String> form) {
        JsonObject user = server.user(form);
        if (!text(user, "id_user").equals(form.get("id_user"))) {
            throw new LocalServer.Refused("Unknown user");
        }
        String greenhouse = text(monitoring.named(monitoring.owned(form, "racks", form.get("id_rack"))), "greenhouse_id");
        JsonObject node = server.row("nodes", "id_node", form.get("id_node"));
        if (!greenhouse.equals(form.get("g_id"))) {
            throw new LocalServer.Refused("The rack is not in this greenhouse");
        } else if (node == null) {
            throw new LocalServer.Refused("Unknown node");
        } else if (!text(node, "greenhouse_id").isEmpty() && !text(node, "greenhouse_id").equals(greenhouse)) {
            throw new LocalServer.Refused("The node is in another greenhouse");
        } else if (!text(node, "security_key").equals(form.get("security_key"))) {
            JsonObject json = LocalServer.fail("Wrong security key");
            json.remove("errorMessage");
            return json;
        }
        node.addProperty("greenhouse_id", greenhouse);
        node.addProperty("id_rack", form.get("id_rack"));
        node.addProperty("ip_address", form.getOrDefault("ip", ""));
        node.addProperty("wifi_ssid", form.getOrDefault("ssid", ""));
        return ok();
    }

    /** A device on a free port of a node, assigned to a span, bay or rack of the node's greenhouse. */
    private JsonObject registerDevice(Map<String, String> form) {
        JsonObject node = monitoring.owned(form, "nodes", form.get("current_node_id"));
        String assignedTo = form.getOrDefault("assigned_to", "");
        if (!Arrays.asList("span", "bay", "rack").contains(assignedTo)) {
            throw new LocalServer.Refused("A device is assigned to a span, a bay or a rack");
        }
        JsonObject place = monitoring.named(monitoring.owned(form, assignedTo + "s", form.get("id_assigned_to")));
        if (!text(place, "greenhouse_id").equals(text(node, "greenhouse_id"))) {
            throw new LocalServer.Refused("The " + assignedTo + " is not in the node's greenhouse");
        }
        List<String> ports = new ArrayList<>();
        for (int port = 1; port <= Integer.parseInt(text(node, "io_ports_count")); port++) {
            ports.add(String.valueOf(port));
        }
        for (JsonObject device : server.rows("devices", "id_current_node", text(node, "id_current_node"))) {
            ports.remove(text(device, "port"));
        }
        if (!ports.contains(form.get("port"))) {
            throw new LocalServer.Refused("Port " + form.get("port") + " of " + text(node, "title1") + " is not free");
        }
        JsonObject device = newDevice(form);
        device.addProperty("id_current_node", text(node, "id_current_node"));
        device.addProperty("port", form.get("port"));
        device.addProperty("assigned_to", assignedTo);
        device.addProperty("id_assigned_to", form.get("id_assigned_to"));
        return ok();
    }

    private JsonObject fertigationUnits(Map<String, String> form) {
        monitoring.owned(form, "greenhouses", form.get("id_greenhouse"));
        return with(ok(), "listOfFertigration", server.rows("fertigationUnits", "greenhouse_id", form.get("id_greenhouse")));
    }

    /** A device of a fertigation unit in one of the caller's greenhouses. */
    private JsonObject addFertigationDevice(Map<String, String> form) {
        JsonObject unit = server.row("fertigationUnits", "id_fertigation_unit", form.get("id_fertigation_unit"));
        if (unit == null) {
            throw new LocalServer.Refused("Unknown fertigation unit");
        }
        monitoring.owned(form, "greenhouses", text(unit, "greenhouse_id"));
        newDevice(form).addProperty("id_fertigation_unit", text(unit, "id_fertigation_unit"));
        return ok();
    }

    /** A new row of the devices of a known type and with a name no other device has. */
    private JsonObject newDevice(Map<String, String> form) {
        String name = form.getOrDefault("unique_name", "").trim();
        if (server.row("deviceTypes", "type_id", form.get("id_type")) == null) {
            throw new LocalServer.Refused("Unknown device type");
        } else if (name.isEmpty()) {
            throw new LocalServer.Refused("A device needs a unique name");
        } else if (server.row("devices", "unique_name", name) != null) {
            throw new LocalServer.Refused("The unique name " + name + " is already used");
        }
        JsonObject device = new JsonObject();
        device.addProperty("device_id", server.newId());
        device.addProperty("type_id", form.get("id_type"));
        device.addProperty("unique_name", name);
        server.table("devices").add(device);
        return device;
    }
}
