// Part of the local stand-in server (see LocalServer): harvests and the lots they are listed in. A
// grower harvests a rack whose crop cycle is in its harvest window (start_date to end_date); a soil
// farmer records a harvest with no rack. A harvest is split into listed lots (the table "listings",
// which the marketplace sells from) until none of it is left.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.fail;
import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;
import static com.mimenix.aigrow.server.LocalServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HarvestApi {
    private static final String SALES = "SalesController.asmx/";
    private final LocalServer server;
    private final CropApi crops;

    HarvestApi(LocalServer server, CropApi crops) {
        this.server = server;
        this.crops = crops;
        server.on(SALES + "GetHarvestingStageRackList", this::harvestingRacks);
        server.on(SALES + "GetVarietyByRack", this::rackVariety);
        server.on(SALES + "InsertCropCycleHarvest", this::addRackHarvest);
        server.on(SALES + "InsertSoilHarvest", this::addSoilHarvest);
        server.on(SALES + "GetCropCycleHarvestByOffset", this::harvests);
        server.on(SALES + "GetAvailableCountCropCycleHarvest", form -> {
            JsonObject harvest = ownHarvest(server.user(form), form.get("id_crop_cycle_harvest"));
            return with(ok(), "available_amount", number(available(harvest)));
        });
        server.on(SALES + "InsertHarvestedCropVariety", this::addLots);
    }

    // ---- harvests ------------------------------------------------------------------------------

    /** The user's crop cycle in its harvest window on the rack, or null. */
    private JsonObject harvesting(JsonObject user, JsonObject rack) {
        JsonObject greenhouse = crops.greenhouseOf(rack);
        if (greenhouse == null || !text(greenhouse, "owner_user_id").equals(text(user, "id_user"))) {
            return null;
        }
        Date today = CropApi.today();
        for (JsonObject cycle : server.rows("cropCycles", "rack_id", text(rack, "rack_id"))) {
            Date start = CropApi.day(text(cycle, "start_date"));
            Date end = CropApi.day(text(cycle, "end_date"));
            if (start != null && end != null && !today.before(start) && !today.after(end)) {
                return cycle;
            }
        }
        return null;
    }

    /** The racks of the user's greenhouses whose crop cycle is in its harvest window. */
    private JsonObject harvestingRacks(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("racks")) {
            JsonObject rack = element.getAsJsonObject();
            JsonObject cycle = harvesting(user, rack);
            if (cycle != null) {
                JsonObject greenhouse = crops.greenhouseOf(rack);
                JsonObject json = new JsonObject();
                json.addProperty("green_house_id", text(greenhouse, "greehouse_id"));
                json.addProperty("green_house_name", text(greenhouse, "greenhouse_name"));
                json.addProperty("rack_id", text(rack, "rack_id"));
                json.addProperty("rack_name", text(rack, "rack_name"));
                json.addProperty("crop_cycle_unique_id", text(cycle, "cycle_unique_id"));
                list.add(json);
            }
        }
        return with(ok(), "rack_list", list);
    }

    private JsonObject rackVariety(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject cycle = harvesting(user, crops.ownRack(user, form.get("rackID")));
        if (cycle == null) {
            return fail("No crop cycle is in harvest on this rack");
        }
        return with(ok(), "variety", text(server.row("varieties", "variety_id", text(cycle, "variety_id")), "variety"));
    }

    /** A field of a row that may be missing. */
    private static String field(JsonObject row, String key) {
        return row == null ? "" : text(row, key);
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String number(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /** A new harvest of the user, or the reason it is refused. */
    private JsonObject harvest(JsonObject user, Map<String, String> form) {
        if (amount(form.get("harvested_amount")) <= 0) {
            throw new LocalServer.Refused("Please enter the harvest amount");
        }
        if (form.getOrDefault("image_url", "").isEmpty()) {
            throw new LocalServer.Refused("Please add a photo of the harvest");
        }
        JsonObject harvest = new JsonObject();
        harvest.addProperty("id_crop_cycle_harvest", server.newId());
        harvest.addProperty("id_user", text(user, "id_user"));
        harvest.addProperty("harvested_amount", number(amount(form.get("harvested_amount"))));
        harvest.addProperty("unit", form.getOrDefault("unit", ""));
        harvest.addProperty("image_url", form.get("image_url"));
        harvest.addProperty("timestamp", new SimpleDateFormat(CropApi.DATE).format(new Date()));
        return harvest;
    }

    /** A harvest of a rack from the crop cycle in its harvest window there. */
    private JsonObject addRackHarvest(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject rack = crops.ownRack(user, form.get("rackID"));
        JsonObject cycle = harvesting(user, rack);
        if (cycle == null || !text(cycle, "cycle_unique_id").equals(form.get("crop_cycle_unique_id"))) {
            return fail("This crop cycle is not in harvest on the rack");
        }
        JsonObject harvest = harvest(user, form);
        harvest.addProperty("id_rack", text(rack, "rack_id"));
        harvest.addProperty("crop_cycle_unique_id", text(cycle, "cycle_unique_id"));
        harvest.addProperty("id_variety", text(cycle, "variety_id"));
        server.table("harvests").add(harvest);
        return ok();
    }

    /** A soil farmer's harvest: no rack or crop cycle, so it is given a cycle id of its own. */
    private JsonObject addSoilHarvest(Map<String, String> form) {
        JsonObject harvest = harvest(server.user(form), form);
        harvest.addProperty("id_rack", "");
        harvest.addProperty("crop_cycle_unique_id", "SH-" + text(harvest, "id_crop_cycle_harvest"));
        harvest.addProperty("id_variety", "");
        server.table("harvests").add(harvest);
        JsonObject json = ok();
        json.addProperty("id_crop_cycle_harvest", text(harvest, "id_crop_cycle_harvest"));
        json.addProperty("crop_cycle_unique_id", text(harvest, "crop_cycle_unique_id"));
        return json;
    }

    private JsonObject ownHarvest(JsonObject user, String harvestId) {
        JsonObject harvest = server.row("harvests", "id_crop_cycle_harvest", harvestId);
        if (harvest == null || !text(harvest, "id_user").equals(text(user, "id_user"))) {
            throw new LocalServer.Refused("Unknown harvest");
        }
        return harvest;
    }

    /** What is left of a harvest: its amount less the amounts of the lots it is listed in. */
    private double available(JsonObject harvest) {
        double left = amount(text(harvest, "harvested_amount"));
        for (JsonObject listing : server.rows("listings", "id_crop_cycle_harvest", text(harvest, "id_crop_cycle_harvest"))) {
            left -= amount(text(listing, "amount"));
        }
        return left;
    }

    /**
     * A page (offset, limit) of the user's harvests of the racks listed, newest first. The app reads
     * the list of every answer, a refusal's too.
     */
    private JsonObject harvests(Map<String, String> form) {
        JsonObject user;
        try {
            user = server.user(form);
        } catch (LocalServer.Refused refused) {
            return with(fail(refused.getMessage()), "harvest_list", new JsonArray());
        }
        List<String> racks = Arrays.asList(form.getOrDefault("rack_list", "").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject harvest : server.rows("harvests", "id_user", text(user, "id_user"))) {
            if (!text(harvest, "id_rack").isEmpty() && racks.contains(text(harvest, "id_rack"))) {
                rows.add(harvest);
            }
        }
        Collections.reverse(rows);
        int offset = Math.max(0, (int) amount(form.get("offset")));
        int limit = Math.max(0, (int) amount(form.get("limit")));
        JsonArray list = new JsonArray();
        for (JsonObject harvest : rows.subList(Math.min(offset, rows.size()), Math.min(offset + limit, rows.size()))) {
            JsonObject json = harvest.deepCopy();
            JsonObject variety = server.row("varieties", "variety_id", text(harvest, "id_variety"));
            json.addProperty("variety", field(variety, "variety"));
            json.addProperty("crop_name", field(server.row("crops", "crop_id", field(variety, "crop_id")), "crop_name"));
            json.addProperty("price", "");
            list.add(json);
        }
        return with(ok(), "harvest_list", list);
    }

    // ---- lots ----------------------------------------------------------------------------------

    /** The lots a harvest is split into, listed for sale; refused whole if one is wrong or they exceed what is left. */
    private JsonObject addLots(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonArray lots = JsonParser.parseString(form.getOrDefault("harvested_crop_varieties", "[]")).getAsJsonArray();
        if (lots.size() == 0) {
            return fail("No lot to list");
        }
        Map<String, Double> listed = new HashMap<>();
        for (JsonElement element : lots) {
            JsonObject lot = element.getAsJsonObject();
            JsonObject harvest = ownHarvest(user, text(lot, "id_crop_cycle_harvest"));
            if (text(lot, "harvested_variety_name").trim().isEmpty() || amount(text(lot, "amount")) <= 0
                    || amount(text(lot, "price_per_unit")) < 0 || text(lot, "selling_location").trim().isEmpty()) {
                return fail("Each lot needs a name, an amount, a unit price and a selling location");
            }
            if (listed.merge(text(harvest, "id_crop_cycle_harvest"), amount(text(lot, "amount")), Double::sum) > available(harvest)) {
                return fail("Only " + number(available(harvest)) + " " + text(harvest, "unit") + " of the harvest is left to list");
            }
        }
        for (JsonElement element : lots) {
            JsonObject lot = element.getAsJsonObject();
            JsonObject harvest = server.row("harvests", "id_crop_cycle_harvest", text(lot, "id_crop_cycle_harvest"));
            String varietyId = form.getOrDefault("id_crop_variety", "").isEmpty() ? text(harvest, "id_variety") : form.get("id_crop_variety");
            String category = text(lot, "id_marketplace_crop_category");
            JsonObject listing = new JsonObject();
            listing.addProperty("id_harvested_crop_variety", server.newId());
            listing.addProperty("id_user", text(user, "id_user"));
            listing.addProperty("variety_id", varietyId);
            listing.addProperty("harvested_variety_name", text(lot, "harvested_variety_name"));
            listing.addProperty("amount", number(amount(text(lot, "amount"))));
            listing.addProperty("balance", number(amount(text(lot, "amount"))));
            listing.addProperty("price_per_unit", text(lot, "price_per_unit"));
            listing.addProperty("unit", text(lot, "unit"));
            listing.addProperty("selling_location", text(lot, "selling_location"));
            listing.addProperty("expiry_date", text(lot, "expiry_date"));
            listing.addProperty("timestamp", new SimpleDateFormat(CropApi.DATE).format(new Date()));
            listing.addProperty("id_marketplace_crop_category", !category.isEmpty() ? category
                    : field(server.row("varieties", "variety_id", varietyId), "id_crop_category"));
            listing.addProperty("image_url", text(harvest, "image_url"));
            listing.addProperty("id_crop_cycle_harvest", text(harvest, "id_crop_cycle_harvest"));
            server.table("listings").add(listing);
        }
        return ok();
    }
}
