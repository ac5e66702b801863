// Part of the local stand-in server (see LocalServer): a grower's greenhouses with their spans, bays
// and racks, the sensor nodes and devices in them and the devices' readings (the crop cycles on the
// racks are CropApi's). All of it comes from the data file; a device's current value is its latest
// reading.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;
import static com.mimenix.aigrow.server.LocalServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

class MonitoringApi {
    /** How the app writes the dates it sends (R.string.date_format_graph). */
    private static final String SENT_DATE = "MM/dd/yyyy HH:mm:ss";
    /** How the app reads a reading's date: "<date> <h:mm> <AM|PM>" (GraphFragment). */
    private static final String READING_DATE = "MM/dd/yyyy h:mm a";
    /** The step, in minutes, of the summaries that name no interval. */
    private static final long SUMMARY_MINUTES = 60;
    // Each table of the structure: its id, the table above it and the key naming the row above
    private static final String[][] LEVELS = {
            {"devices", "device_id", "nodes", "id_current_node"},
            {"nodes", "id_current_node", "greenhouses", "greenhouse_id"},
            {"racks", "rack_id", "bays", "bay_id"},
            {"bays", "bay_id", "spans", "span_id"},
            {"spans", "span_id", "greenhouses", "greenhouse_id"},
            {"greenhouses", "greehouse_id", null, null}};

    private final LocalServer server;

    MonitoringApi(LocalServer server) {
        this.server = server;
        server.on("GreenhouseController.asmx/SelectGreenhousesByUserID", this::greenhouses);
        server.on("SpanController.asmx/getAllSpan", form -> below(form, "greenhouses", form.get("greenHouseID"), "spans", "listOfSpan"));
        server.on("BayController.asmx/getAllBayInSpan", form -> below(form, "spans", form.get("spanID"), "bays", "listOfBay"));
        server.on("RackController.asmx/getAllRackInBayWithoutDevices", form -> below(form, "bays", form.get("bid"), "racks", "listOfRack"));
        server.on("SmartSensController.asmx/GetAllNodesByRack", form -> nodes(form, "racks", form.get("rackID"), "id_rack"));
        server.on("SmartSensController.asmx/GetAllNodesByGreenHouse", form -> nodes(form, "greenhouses", form.get("greenhouse_ID"), "greenhouse_id"));
        server.on("SmartSensController.asmx/GetNodeDetail", this::nodeDetail);
        server.on("InformationController.asmx/getSensordata", this::sensorData);
        server.on("InformationController.asmx/getLatusSensorDataFromHomeUnit", form -> latest(form, form.get("greenID")));
        server.on("GreenhouseController.asmx/GetLatestGreenhouseDeviceDataByGreenhouseID", form -> latest(form, form.get("greenhouse_id")));
        server.on("InformationController.asmx/getInfoSummaryFromHomeUnit", this::summary);
        server.on("GreenhouseController.asmx/GetGreenhouseDeviceDataForGraphs", this::graphData);
    }

    // ---- structure -------------------------------------------------------------------------

    private static String[] level(String table) {
        for (String[] level : LEVELS) {
            if (level[0].equals(table)) {
                return level;
            }
        }
        throw new IllegalArgumentException(table);
    }

    /** The row of the table with the id, when it lies in a greenhouse of the caller; refused otherwise. */
    JsonObject owned(Map<String, String> form, String table, String id) {
        JsonObject user = server.user(form);
        String[] level = level(table);
        JsonObject row = server.row(table, level[1], id);
        JsonObject at = row;
        while (at != null && level[2] != null) {
            at = server.row(level[2], level(level[2])[1], text(at, level[3]));
            level = level(level[2]);
        }
        if (at == null || !text(at, "owner_user_id").equals(text(user, "id_user"))) {
            throw new LocalServer.Refused("Unknown " + table.substring(0, table.length() - 1));
        }
        return row;
    }

    /** A copy of a span, bay or rack row with the ids and names of the levels it lies in. */
    JsonObject named(JsonObject row) {
        JsonObject named = row.deepCopy();
        JsonObject bay = server.row("bays", "bay_id", text(row, "bay_id"));
        JsonObject span = server.row("spans", "span_id", text(bay != null ? bay : row, "span_id"));
        JsonObject greenhouse = server.row("greenhouses", "greehouse_id", text(span != null ? span : row, "greenhouse_id"));
        if (bay != null) {
            named.addProperty("bay_name", text(bay, "bay_name"));
        }
        if (span != null) {
            named.addProperty("span_id", text(span, "span_id"));
            named.addProperty("span_name", text(span, "span_name"));
        }
        named.addProperty("greenhouse_id", text(greenhouse, "greehouse_id"));
        named.addProperty("g_name", text(greenhouse, "greenhouse_name"));
        return named;
    }

    /** The rows one level below an owned row: a greenhouse's spans, a span's bays, a bay's racks. */
    private JsonObject below(Map<String, String> form, String table, String id, String childTable, String key) {
        owned(form, table, id);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows(childTable, level(childTable)[3], id)) {
            rows.add(named(row));
        }
        return with(ok(), key, rows);
    }

    private JsonObject greenhouses(Map<String, String> form) {
        JsonObject user = server.user(form);
        if (!text(user, "id_user").equals(form.get("userID"))) {
            throw new LocalServer.Refused("Unknown user");
        }
        List<JsonObject> greenhouses = new ArrayList<>();
        for (JsonObject greenhouse : server.rows("greenhouses", "owner_user_id", text(user, "id_user"))) {
            JsonObject json = greenhouse.deepCopy();
            List<JsonObject> devices = new ArrayList<>();
            int active = 0;
            for (JsonObject device : installed(greenhouse)) {
                devices.add(device(device));
                active += text(devices.get(devices.size() - 1), "current_value").isEmpty() ? 0 : 1;
            }
            with(json, "deviceTypeList", devices);
            json.addProperty("active_sensor_count", String.valueOf(active));
            greenhouses.add(json);
        }
        return with(ok(), "listOfGreenhouses", greenhouses);
    }

    // ---- nodes and devices -----------------------------------------------------------------

    /** The devices on the nodes of a greenhouse. */
    private List<JsonObject> installed(JsonObject greenhouse) {
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject node : server.rows("nodes", "greenhouse_id", text(greenhouse, "greehouse_id"))) {
            devices.addAll(server.rows("devices", "id_current_node", text(node, "id_current_node")));
        }
        return devices;
    }

    /** A device as the app's GreenHouseDevice: the names of its type and its latest reading. */
    private JsonObject device(JsonObject device) {
        JsonObject json = server.row("deviceTypes", "type_id", text(device, "type_id")).deepCopy();
        json.addProperty("device_id", text(device, "device_id"));
        json.addProperty("deleted", "false");
        TreeMap<Long, Double> readings = readings(device);
        json.addProperty("current_value", readings.isEmpty() ? "" : number(readings.lastEntry().getValue()));
        json.addProperty("lastValueDate", readings.isEmpty() ? "" : date(readings.lastKey()));
        return json;
    }

    /** The nodes whose key names the owned row, each with its place and its devices as sensors. */
    private JsonObject nodes(Map<String, String> form, String table, String id, String key) {
        owned(form, table, id);
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonObject node : server.rows("nodes", key, id)) {
            JsonObject json = node.deepCopy();
            json.remove("security_key");
            JsonObject rack = server.row("racks", "rack_id", text(node, "id_rack"));
            if (rack != null) {
                JsonObject place = named(rack);
                for (String name : new String[]{"rack_name", "bay_id", "bay_name", "span_id", "span_name"}) {
                    json.addProperty(name, text(place, name));
                }
            }
            JsonArray sensors = new JsonArray();
            for (JsonObject device : server.rows("devices", "id_current_node", text(node, "id_current_node"))) {
                JsonObject sensor = device(device);
                sensor.addProperty("id_sensor", text(device, "device_id"));
                sensor.addProperty("port", text(device, "port"));
                sensor.addProperty("value", text(sensor, "current_value"));
                sensor.addProperty("date", text(sensor, "lastValueDate"));
                sensors.add(sensor);
            }
            json.add("sensorportList", sensors);
            nodes.add(json);
        }
        return with(ok(), "listOfNodes", nodes);
    }

    /** A node by the id printed on it; an unknown node answers with nothing in its fields. */
    private JsonObject nodeDetail(Map<String, String> form) {
        server.user(form);
        JsonObject json = ok();
        JsonObject node = server.row("nodes", "id_node", form.get("nodeID"));
        if (node != null) {
            json.addProperty("nodeTitle", text(node, "title1"));
            json.addProperty("nodeTypeTitle", text(node, "nodeTypeTitle"));
            json.addProperty("id_node_type", text(node, "id_node_type"));
            json.addProperty("ip_address", text(node, "ip_address"));
            json.addProperty("wifi_ssid", text(node, "wifi_ssid"));
            json.addProperty("id_racck", text(node, "id_rack"));
            JsonObject rack = server.row("racks", "rack_id", text(node, "id_rack"));
            json.addProperty("rackName", rack == null ? "" : text(rack, "rack_name"));
            json.addProperty("greenHouse_id", text(node, "greenhouse_id"));
        }
        return json;
    }

    // ---- readings --------------------------------------------------------------------------

    /**
     * A device's readings by time. The data file holds each device's readings as a series of
     * values taken every so many minutes, the last one at the time the data file was loaded.
     */
    private TreeMap<Long, Double> readings(JsonObject device) {
        TreeMap<Long, Double> readings = new TreeMap<>();
        for (JsonObject series : server.rows("readings", "device_id", text(device, "device_id"))) {
            JsonArray values = series.getAsJsonArray("values");
            long every = series.get("every").getAsLong() * 60000;
            for (int i = 0; i < values.size(); i++) {
                readings.put(server.loadedAt() - (values.size() - 1 - i) * every, values.get(i).getAsDouble());
            }
        }
        return readings;
    }

    /**
     * The devices' readings from one time to another, averaged over each step of the given minutes
     * counted from the start; a step without readings gives no point.
     */
    private List<JsonObject> grouped(List<JsonObject> devices, long from, long to, long minutes) {
        TreeMap<Long, double[]> steps = new TreeMap<>();
        for (JsonObject device : devices) {
            for (Map.Entry<Long, Double> reading : readings(device).subMap(from, true, to, true).entrySet()) {
                long step = from + (reading.getKey() - from) / (minutes * 60000) * minutes * 60000;
                double[] sum = steps.computeIfAbsent(step, key -> new double[2]);
                sum[0] += reading.getValue();
                sum[1]++;
            }
        }
        List<JsonObject> points = new ArrayList<>();
        for (Map.Entry<Long, double[]> step : steps.entrySet()) {
            JsonObject point = new JsonObject();
            point.addProperty("value", number(step.getValue()[0] / step.getValue()[1]));
            point.addProperty("date", date(step.getKey()));
            points.add(point);
        }
        return points;
    }

    private JsonObject sensorData(Map<String, String> form) {
        JsonObject device = owned(form, "devices", form.get("installed_device_id"));
        long minutes;
        try {
            minutes = Long.parseLong(form.getOrDefault("timeInterval", ""));
        } catch (NumberFormatException e) {
            minutes = 0;
        }
        if (minutes <= 0) {
            throw new LocalServer.Refused("Invalid time interval");
        }
        return with(ok(), "listofSensorData",
                grouped(Collections.singletonList(device), time(form.get("fromdate")), end(form.get("todate")), minutes));
    }

    /** The latest reading of each device of a greenhouse. */
    private JsonObject latest(Map<String, String> form, String greenhouseId) {
        List<JsonObject> devices = new ArrayList<>();
        for (JsonObject device : installed(owned(form, "greenhouses", greenhouseId))) {
            devices.add(device(device));
        }
        return with(ok(), "listofSensorData", devices);
    }

    /** The readings of one type of device in several greenhouses (ids joined by commas), by the hour. */
    private JsonObject summary(Map<String, String> form) {
        List<JsonObject> devices = new ArrayList<>();
        for (String id : form.getOrDefault("greenIDs", "").split(",")) {
            devices.addAll(ofType(installed(owned(form, "greenhouses", id.trim())), form.get("sensorType")));
        }
        return with(ok(), "listofSensorData",
                grouped(devices, time(form.get("dateFrom")), end(form.get("dateTo")), SUMMARY_MINUTES));
    }

    /** The readings of each device of one type in a greenhouse, by the hour, each point naming its device. */
    private JsonObject graphData(Map<String, String> form) {
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject device : ofType(installed(owned(form, "greenhouses", form.get("greenID"))), form.get("sensorType"))) {
            JsonObject type = device(device);
            for (JsonObject point : grouped(Collections.singletonList(device), time(form.get("dateFrom")), end(form.get("dateTo")), SUMMARY_MINUTES)) {
                point.addProperty("id_sensor", text(device, "device_id"));
                point.addProperty("type_id", text(device, "type_id"));
                point.addProperty("device_type", text(type, "device_type"));
                points.add(point);
            }
        }
        return with(ok(), "listOfDataPoints", points);
    }

    private static List<JsonObject> ofType(List<JsonObject> devices, String typeId) {
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject device : devices) {
            if (text(device, "type_id").equals(typeId)) {
                ofType.add(device);
            }
        }
        return ofType;
    }

    private static long time(String text) {
        SimpleDateFormat format = new SimpleDateFormat(SENT_DATE, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text == null ? "" : text).getTime();
        } catch (ParseException e) {
            throw new LocalServer.Refused("Invalid date: " + text);
        }
    }

    /** The end of a period: a date at midnight, as the calendar's days are sent, stands for that whole day. */
    private static long end(String text) {
        long end = time(text);
        return text.endsWith(" 00:00:00") ? end + 24 * 3600000L - 1 : end;
    }

    private static String date(long time) {
        return new SimpleDateFormat(READING_DATE, Locale.US).format(new Date(time));
    }

    /** A value with at most two decimals and no trailing zeros: 24.5, 61, 6.25. */
    private static String number(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
