// Part of the local stand-in server (see LocalServer): the crop catalogue (crops, varieties and the
// days after sowing each variety's stages are expected at), the crop cycles on the racks of a grower's
// greenhouses and the photos of racks found by their QR code. The catalogue and the greenhouses'
// spans, bays and racks (with their QR codes) come from the data file; what the app adds is kept.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.fail;
import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;
import static com.mimenix.aigrow.server.LocalServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class CropApi {
    /** How the app writes dates (R.string.date_format_graph); only their day counts here. */
    static final String DATE = "MM/dd/yyyy HH:mm:ss";
    private static final String[][] STAGES = {{"e_transplanting_date", "transplanting"}, {"e_flowering_date", "flowring"},
            {"e_fruiting_date", "fruiting"}, {"e_start_date", "start_harvesting"}, {"e_end_date", "end_harvesting"}};
    private final LocalServer server;

    CropApi(LocalServer server) {
        this.server = server;
        server.on("CropController.asmx/getAllCrops", form -> {
            server.user(form);
            return with(ok(), "listofCrop", server.table("crops"));
        });
        server.on("CropController.asmx/AddCrop", this::addCrop);
        server.on("CropVarietyController.asmx/getAllCropVariety", form -> {
            server.user(form);
            return with(ok(), "listofVariety", server.rows("varieties", "crop_id", form.get("cropid")));
        });
        server.on("CropVarietyController.asmx/AddVariety", this::addVariety);
        server.on("ExpectedCropValueController.asmx/getExpectedValueofVariety", form -> {
            server.user(form);
            return with(ok(), "listofExpectedValue", server.rows("expectedValues", "variety_id", form.get("variety_id")));
        });
        server.on("CropCycleController.asmx/GetGreenhouseStructure", this::structure);
        server.on("CropCycleController.asmx/NewCropCycle", this::newCropCycles);
        server.on("CropCycleController.asmx/GetCurrentCropCycleGrouped", this::currentCropCycles);
        server.on("CropCycleController.asmx/GetCropCycleByRackGrouped", form -> {
            ownRack(server.user(form), form.get("rackID"));
            return cropCycles(server.rows("cropCycles", "rack_id", form.get("rackID")));
        });
        server.on("RackController.asmx/addImageToRackByQRCode", this::addRackImage);
    }

    // ---- catalogue -----------------------------------------------------------------------------

    private JsonObject addCrop(Map<String, String> form) {
        JsonObject user = server.user(form);
        String name = form.getOrDefault("crop_name", "").trim();
        if (name.isEmpty()) {
            return fail("A crop needs a name");
        }
        if (server.row("crops", "crop_name", name) != null) {
            return fail(name + " is in the crop list already");
        }
        JsonObject crop = new JsonObject();
        crop.addProperty("crop_id", server.newId());
        crop.addProperty("crop_name", name);
        crop.addProperty("crop_name_si", "");
        crop.addProperty("crop_name_ta", "");
        crop.addProperty("image_url", "");
        crop.addProperty("added_by", text(user, "id_user"));
        server.table("crops").add(crop);
        return ok();
    }

    /** A variety of a crop with the days after sowing its stages are expected at (0: no such stage). */
    private JsonObject addVariety(Map<String, String> form) {
        JsonObject user = server.user(form);
        String name = form.getOrDefault("variety", "").trim();
        if (server.row("crops", "crop_id", form.get("crop_id")) == null) {
            return fail("Unknown crop");
        }
        if (name.isEmpty()) {
            return fail("A variety needs a name");
        }
        for (JsonObject variety : server.rows("varieties", "crop_id", form.get("crop_id"))) {
            if (text(variety, "variety").equalsIgnoreCase(name)) {
                return fail(name + " is a variety of this crop already");
            }
        }
        JsonObject expected = new JsonObject();
        int last = 0;
        for (String[] stage : STAGES) {
            int days = days(form.get(stage[1]));
            if (days < 0 || days > 0 && days <= last) {
                return fail("The stage days must rise from stage to stage");
            }
            last = Math.max(last, days);
            expected.addProperty(stage[1], String.valueOf(days));
        }
        if (days(form.get("end_harvesting")) <= 0) {
            return fail("The end of harvest is needed");
        }
        JsonObject variety = new JsonObject();
        variety.addProperty("variety_id", server.newId());
        variety.addProperty("crop_id", form.get("crop_id"));
        variety.addProperty("variety", name);
        variety.addProperty("variety_si", "");
        variety.addProperty("variety_ta", "");
        variety.addProperty("image_url", "");
        variety.addProperty("id_crop_category", "");
        variety.addProperty("added_by", text(user, "id_user"));
        server.table("varieties").add(variety);
        expected.addProperty("value_id", server.newId());
        expected.addProperty("variety_id", text(variety, "variety_id"));
        expected.addProperty("type", form.getOrDefault("type", ""));
        server.table("expectedValues").add(expected);
        return ok();
    }

    private static int days(String text) {
        try {
            return Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---- structure and crop cycles -------------------------------------------------------------

    /** The greenhouse of a rack (through its bay and span), or null. */
    JsonObject greenhouseOf(JsonObject rack) {
        JsonObject bay = rack == null ? null : server.row("bays", "bay_id", text(rack, "bay_id"));
        JsonObject span = bay == null ? null : server.row("spans", "span_id", text(bay, "span_id"));
        return span == null ? null : server.row("greenhouses", "greehouse_id", text(span, "greenhouse_id"));
    }

    /** The rack, when it is in one of the user's greenhouses; any other is refused. */
    JsonObject ownRack(JsonObject user, String rackId) {
        JsonObject rack = server.row("racks", "rack_id", rackId);
        JsonObject greenhouse = greenhouseOf(rack);
        if (greenhouse == null || !text(greenhouse, "owner_user_id").equals(text(user, "id_user"))) {
            throw new LocalServer.Refused("This rack is not in your greenhouses");
        }
        return rack;
    }

    /** The day a date the app sent or the data file holds falls on, or null. */
    static Date day(String text) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy").parse(text == null ? "" : text);
        } catch (ParseException e) {
            return null;
        }
    }

    static Date today() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTime();
    }

    /** The cycle that holds the rack at some day between the two (from transplanting to the end of harvest), or null. */
    private JsonObject holding(String rackId, Date from, Date to) {
        for (JsonObject cycle : server.rows("cropCycles", "rack_id", rackId)) {
            Date start = day(text(cycle, "transplanting_date"));
            start = start != null ? start : day(text(cycle, "sowing_date"));
            Date end = day(text(cycle, "end_date"));
            if (start != null && end != null && !end.before(from) && !start.after(to)) {
                return cycle;
            }
        }
        return null;
    }

    /** The spans, bays and racks of a greenhouse; a rack is available when no cycle holds it between the dates. */
    private JsonObject structure(Map<String, String> form) {
        JsonObject user = server.user(form);
        Date from = day(form.get("fromDate"));
        Date to = day(form.get("toDate"));
        if (from == null || to == null || to.before(from)) {
            return fail("The dates of the crop cycle are not valid");
        }
        List<JsonObject> racks = new ArrayList<>();
        for (JsonElement rack : server.table("racks")) {
            JsonObject greenhouse = greenhouseOf(rack.getAsJsonObject());
            if (greenhouse != null && text(greenhouse, "greehouse_id").equals(form.get("greenhouseID"))
                    && text(greenhouse, "owner_user_id").equals(text(user, "id_user"))) {
                racks.add(rack.getAsJsonObject());
            }
        }
        return with(ok(), "spanList", structure(racks, rack -> holding(text(rack, "rack_id"), from, to) == null));
    }

    /** The racks under their bays and spans, as the app's StructureSpan list. */
    private JsonArray structure(List<JsonObject> racks, Predicate<JsonObject> available) {
        Map<String, JsonObject> spans = new LinkedHashMap<>();
        Map<String, JsonObject> bays = new LinkedHashMap<>();
        for (JsonObject rack : racks) {
            JsonObject bay = server.row("bays", "bay_id", text(rack, "bay_id"));
            JsonObject span = server.row("spans", "span_id", text(bay, "span_id"));
            JsonObject spanPart = spans.computeIfAbsent(text(span, "span_id"), id -> part(span, "span", "bayList"));
            JsonObject bayPart = bays.computeIfAbsent(text(bay, "bay_id"), id -> {
                JsonObject part = part(bay, "bay", "rackList");
                part.addProperty("span_id", text(span, "span_id"));
                spanPart.getAsJsonArray("bayList").add(part);
                return part;
            });
            JsonObject rackPart = part(rack, "rack", null);
            rackPart.addProperty("bay_id", text(bay, "bay_id"));
            rackPart.addProperty("is_available", available.test(rack));
            bayPart.getAsJsonArray("rackList").add(rackPart);
        }
        JsonArray list = new JsonArray();
        spans.values().forEach(list::add);
        return list;
    }

    private static JsonObject part(JsonObject row, String level, String list) {
        JsonObject part = new JsonObject();
        part.addProperty(level + "_id", text(row, level + "_id"));
        part.addProperty(level + "_name", text(row, level + "_name"));
        part.addProperty("deleted", false);
        if (list != null) {
            part.add(list, new JsonArray());
        }
        return part;
    }

    /** One crop cycle on each rack sent, all under one cycle_unique_id; refused whole if a rack is taken. */
    private JsonObject newCropCycles(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonArray cycles = JsonParser.parseString(form.getOrDefault("cropCycleArray", "[]")).getAsJsonArray();
        if (cycles.size() == 0) {
            return fail("No rack was chosen");
        }
        for (JsonElement element : cycles) {
            JsonObject cycle = element.getAsJsonObject();
            JsonObject rack = ownRack(user, text(cycle, "rack_id"));
            if (server.row("varieties", "variety_id", text(cycle, "variety_id")) == null) {
                return fail("Unknown variety");
            }
            Date sowing = day(text(cycle, "sowing_date"));
            Date transplanting = day(text(cycle, "transplanting_date"));
            Date start = day(text(cycle, "start_date"));
            Date end = day(text(cycle, "end_date"));
            if (sowing == null || transplanting == null || start == null || end == null
                    || transplanting.before(sowing) || start.before(transplanting) || end.before(start)) {
                return fail("The stage dates are not in order");
            }
            if (holding(text(rack, "rack_id"), transplanting, end) != null) {
                return fail(text(rack, "rack_name") + " has a crop cycle between these dates");
            }
        }
        String cycleId = "CC-" + server.newId();
        for (JsonElement element : cycles) {
            JsonObject cycle = element.getAsJsonObject().deepCopy();
            cycle.addProperty("crop_cycle_id", server.newId());
            cycle.addProperty("cycle_unique_id", cycleId);
            cycle.addProperty("total_estimated_harvest", "0");
            server.table("cropCycles").add(cycle);
        }
        return ok();
    }

    /** The active crop cycles of a greenhouse that have not ended. */
    private JsonObject currentCropCycles(Map<String, String> form) {
        JsonObject user = server.user(form);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : server.table("cropCycles")) {
            JsonObject cycle = row.getAsJsonObject();
            JsonObject greenhouse = greenhouseOf(server.row("racks", "rack_id", text(cycle, "rack_id")));
            Date end = day(text(cycle, "end_date"));
            if (greenhouse != null && text(greenhouse, "greehouse_id").equals(form.get("greenhouseID"))
                    && text(greenhouse, "owner_user_id").equals(text(user, "id_user"))
                    && text(cycle, "is_active").equals("true") && end != null && !end.before(today())) {
                rows.add(cycle);
            }
        }
        return cropCycles(rows);
    }

    /** The cycles the rows belong to, one per cycle_unique_id with all its racks, as the app's CropCycle. */
    private JsonObject cropCycles(List<JsonObject> rows) {
        Map<String, List<JsonObject>> cycles = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            cycles.computeIfAbsent(text(row, "cycle_unique_id"), id -> server.rows("cropCycles", "cycle_unique_id", id));
        }
        JsonArray list = new JsonArray();
        for (List<JsonObject> cycle : cycles.values()) {
            JsonObject json = cycle.get(0).deepCopy();
            JsonObject variety = server.row("varieties", "variety_id", text(json, "variety_id"));
            JsonObject crop = server.row("crops", "crop_id", text(variety, "crop_id"));
            JsonObject expected = server.row("expectedValues", "variety_id", text(json, "variety_id"));
            JsonObject bay = server.row("bays", "bay_id", text(server.row("racks", "rack_id", text(json, "rack_id")), "bay_id"));
            json.addProperty("crop_id", text(crop, "crop_id"));
            json.addProperty("crop_name", text(crop, "crop_name"));
            json.addProperty("crop_variety", text(variety, "variety"));
            json.addProperty("crop_variety_id", text(variety, "variety_id"));
            json.addProperty("crop_variety_image_url", text(variety, "image_url"));
            json.addProperty("bay_id", text(bay, "bay_id"));
            json.addProperty("bay_name", text(bay, "bay_name"));
            for (String[] stage : STAGES) {
                json.addProperty(stage[0], expected == null ? "0" : text(expected, stage[1]));
            }
            List<JsonObject> racks = new ArrayList<>();
            for (JsonObject row : cycle) {
                racks.add(server.row("racks", "rack_id", text(row, "rack_id")));
            }
            json.add("structure", structure(racks, rack -> false));
            list.add(json);
        }
        return with(ok(), "listofCropCycle", list);
    }

    // ---- rack photos ---------------------------------------------------------------------------

    /** A photo of the rack whose QR code was scanned, kept with the rack's photos. */
    private JsonObject addRackImage(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject rack = server.row("racks", "qr_code", form.get("qr_code"));
        if (rack == null) {
            return fail("No rack has this QR code");
        }
        ownRack(user, text(rack, "rack_id"));
        if (form.getOrDefault("image_url", "").isEmpty()) {
            return fail("Please add a photo of the rack");
        }
        if (!rack.has("image_urls")) {
            rack.add("image_urls", new JsonArray());
        }
        rack.getAsJsonArray("image_urls").add(form.get("image_url"));
        return ok();
    }
}
