// Part of the local stand-in server (see LocalServer): the marketplace. Categories, crops, varieties and
// the sellers' listings come from the data file; favourites, orders (one row per order, one orderLines row
// per listing ordered), buyers' requests and the sellers' offers on them, cancellation requests and
// feedback are written by the app. A listing's balance falls when its seller accepts an order line and
// comes back when an accepted line is cancelled; a listing its seller withdrew is no longer sold.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.fail;
import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;
import static com.mimenix.aigrow.server.LocalServer.with;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class MarketApi {
    private static final String SALES = "SalesController.asmx/";
    /** A party's fields in the app's rows (after "buyer_" or "seller_") and in the users table. */
    private static final String[][] PARTY_FIELDS = {{"title", "title"}, {"gender", "gender"}, {"address", "address"},
            {"email", "email"}, {"telephone", "telephone"}, {"mobile", "mobile"}, {"organization_name", "organizationName"},
            {"organization_address", "organizationAddress"}, {"username", "userName"}, {"country", "country"},
            {"profile_pic_url", "profilePicUrl"}, {"first_name", "firstName"}, {"last_name", "lastName"}};
    // the status codes of the app (R.string.zero ... three)
    private static final String OPEN = "0", CANCELLED = "1", ACCEPTED = "2", COMPLETED = "3";
    private final LocalServer server;

    MarketApi(LocalServer server) {
        this.server = server;
        server.on(SALES + "GetCategory", form -> {
            server.user(form);
            return with(ok(), "category_list", server.table("categories"));
        });
        server.on(SALES + "GetVarietyByMarketplaceCategory", this::varieties);
        server.on(SALES + "GetSalesOrderList", form -> listings(form, null));
        server.on(SALES + "GetSalesOrderListByVarietyID", form -> listings(form, form.get("id_crop_variety")));
        server.on(SALES + "OrdersForCropVariety", form -> listings(form, form.get("variety_id")));
        server.on(SALES + "UpdateHarvestedCropVarietyFavourite", this::toggleFavourite);
        server.on(SALES + "BuyerPlaceOrdersForApprovalList", this::placeOrder);
        server.on(SALES + "GetCropOrderforBuyers", this::buyersOrders);
        server.on(SALES + "UpdateOrderAsComplete", this::completeOrder);
        server.on(SALES + "ManageFeedback", this::feedback);
        server.on(SALES + "BuyerRequestNewOrder", this::newRequest);
        server.on(SALES + "ManageRequest", this::buyersRequests);
        server.on(SALES + "UpdateRequestStatus", this::requestStatus);
        server.on(SALES + "UpdateOfferStatus", this::offerStatus);
        server.on(SALES + "CreateCancellationRequest", this::newCancellation);
        server.on(SALES + "GetCancellationRequestsByBuyer", form -> cancellations(form, "id_user_accepted_by"));
        server.on(SALES + "AcceptRejectCancellationRequest", this::answerCancellation);
    }

    // ---- catalogue and listings ----------------------------------------------------------------

    private JsonObject varieties(Map<String, String> form) {
        server.user(form);
        JsonArray list = new JsonArray();
        for (JsonObject variety : server.rows("varieties", "id_crop_category", form.get("id_crop_category"))) {
            JsonObject json = variety.deepCopy();
            copy(json, server.row("crops", "crop_id", text(variety, "crop_id")), "crop_name", "crop_name_si", "crop_name_ta");
            list.add(json);
        }
        return with(ok(), "variety_list", list);
    }

    /** The listings (of one variety, when given) as the user sees them. */
    private JsonObject listings(Map<String, String> form, String varietyId) {
        JsonObject user = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonElement row : server.table("listings")) {
            if ((varietyId == null || varietyId.equals(text(row.getAsJsonObject(), "variety_id"))) && !withdrawn(row.getAsJsonObject())) {
                list.add(listing(row.getAsJsonObject(), user));
            }
        }
        return with(ok(), "croplist", list);
    }

    /** A listing with its variety, crop and seller, and whether the user saved it. */
    JsonObject listing(JsonObject listing, JsonObject user) {
        JsonObject json = listing.deepCopy();
        JsonObject variety = server.row("varieties", "variety_id", text(listing, "variety_id"));
        copy(json, variety, "variety", "variety_si", "variety_ta");
        copy(json, server.row("crops", "crop_id", text(variety, "crop_id")), "crop_name", "crop_name_si", "crop_name_ta");
        JsonObject seller = server.row("users", "id_user", text(listing, "id_user"));
        json.addProperty("id_seller", text(listing, "id_user"));
        json.addProperty("first_name", text(seller, "firstName"));
        json.addProperty("last_name", text(seller, "lastName"));
        json.addProperty("seller_rating", text(seller, "seller_rating"));
        json.addProperty("telephone", text(seller, "mobile"));
        json.addProperty("profile_picture_url", text(seller, "profilePicUrl"));
        json.addProperty("is_favourite", favourite(user, text(listing, "id_harvested_crop_variety")) == null ? "0" : "1");
        return json;
    }

    private JsonObject favourite(JsonObject user, String listingId) {
        for (JsonObject favourite : server.rows("favourites", "id_user", text(user, "id_user"))) {
            if (text(favourite, "id_harvested_crop_variety").equals(listingId)) {
                return favourite;
            }
        }
        return null;
    }

    /** Saves the listing for the user, or forgets it when saved already (the app does not say which it wants). */
    private JsonObject toggleFavourite(Map<String, String> form) {
        JsonObject user = server.user(form);
        String listingId = form.get("id_harvested_crop_variety");
        if (server.row("listings", "id_harvested_crop_variety", listingId) == null) {
            return fail("Unknown listing");
        }
        JsonObject favourite = favourite(user, listingId);
        if (favourite != null) {
            server.table("favourites").remove(favourite);
        } else {
            favourite = new JsonObject();
            favourite.addProperty("id_user", text(user, "id_user"));
            favourite.addProperty("id_harvested_crop_variety", listingId);
            server.table("favourites").add(favourite);
        }
        return ok();
    }

    // ---- orders --------------------------------------------------------------------------------

    /** The cart becomes one order of the buyer with a line per listing entry, each awaiting its seller. */
    private JsonObject placeOrder(Map<String, String> form) {
        JsonObject buyer = server.user(form);
        JsonArray lines = new JsonArray();
        Map<String, Double> ordered = new HashMap<>();
        double total = 0;
        for (JsonElement element : JsonParser.parseString(form.getOrDefault("cartList", "[]")).getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonObject listing = server.row("listings", "id_harvested_crop_variety", text(item, "id_harvested_crop_variety"));
            double quantity = amount(text(item, "quantity"));
            if (listing == null || withdrawn(listing) || quantity < 0) {
                return fail("The cart holds an unknown listing or amount");
            }
            String listingId = text(listing, "id_harvested_crop_variety");
            ordered.merge(listingId, quantity, Double::sum);
            if (ordered.get(listingId) > amount(text(listing, "balance"))) {
                return fail("Only " + text(listing, "balance") + " " + text(listing, "unit") + " of "
                        + text(listing, "harvested_variety_name") + " remain");
            }
            if (quantity > 0) {
                double cost = quantity * amount(text(listing, "price_per_unit"));
                JsonObject line = new JsonObject();
                line.addProperty("id_user_crop_variety_map", server.newId());
                line.addProperty("id_harvested_crop_variety", listingId);
                line.addProperty("id_user", text(listing, "id_user"));
                line.addProperty("quantity", number(quantity));
                line.addProperty("cost", number(cost));
                line.addProperty("order_status", OPEN);
                lines.add(line);
                total += cost;
            }
        }
        if (lines.size() == 0) {
            return fail("The cart is empty");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id_order", server.newId());
        order.addProperty("id_buyer", text(buyer, "id_user"));
        for (String field : new String[]{"order_no", "discount", "payment_method", "special_notes", "delivery_address", "id_delivery_agent", "cycle_unique_id"}) {
            order.addProperty(field, form.getOrDefault(field, ""));
        }
        order.addProperty("order_total", number(total));
        order.addProperty("created_date", today());
        order.addProperty("delivery_date", "");
        order.addProperty("feedback_added_date", "");
        server.table("orders").add(order);
        for (JsonElement line : lines) {
            line.getAsJsonObject().addProperty("id_order", text(order, "id_order"));
            server.table("orderLines").add(line);
        }
        return ok();
    }

    private JsonObject buyersOrders(Map<String, String> form) {
        JsonObject buyer = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonObject order : server.rows("orders", "id_buyer", text(buyer, "id_user"))) {
            for (JsonObject line : server.rows("orderLines", "id_order", text(order, "id_order"))) {
                list.add(orderLine(line));
            }
        }
        return with(ok(), "orderList", list);
    }

    /** An order line as the app lists it: the order's fields, the line's, its listing's, the seller's and the buyer's. */
    JsonObject orderLine(JsonObject line) {
        JsonObject order = server.row("orders", "id_order", text(line, "id_order"));
        JsonObject buyer = server.row("users", "id_user", text(order, "id_buyer"));
        JsonObject seller = server.row("users", "id_user", text(line, "id_user"));
        JsonObject json = order.deepCopy();
        for (Map.Entry<String, JsonElement> field : line.entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        JsonObject listing = listing(server.row("listings", "id_harvested_crop_variety", text(line, "id_harvested_crop_variety")), buyer);
        copy(json, listing, "variety", "harvested_variety_name", "unit", "image_url", "is_favourite");
        json.addProperty("id_crop_variety", text(listing, "variety_id"));
        json.addProperty("id_request_offer", "");
        json.addProperty("first_name", text(seller, "firstName"));
        json.addProperty("last_name", text(seller, "lastName"));
        json.addProperty("mobile", text(seller, "mobile"));
        party(json, "buyer_", buyer);
        return json;
    }

    /** The buyer's order, refused when it is not theirs. */
    private JsonObject buyersOrder(JsonObject buyer, String orderId) {
        JsonObject order = server.row("orders", "id_order", orderId);
        if (order == null || !text(order, "id_buyer").equals(text(buyer, "id_user"))) {
            throw new LocalServer.Refused("Unknown order");
        }
        return order;
    }

    /** The buyer marks the order (each of its lines) with a status, received ("3") in the app; a cancelled order stays so. */
    private JsonObject completeOrder(Map<String, String> form) {
        List<JsonObject> lines = server.rows("orderLines", "id_order", text(buyersOrder(server.user(form), form.get("id_user_crop_variety_map")), "id_order"));
        for (JsonObject line : lines) {
            if (text(line, "order_status").equals(CANCELLED)) {
                return fail("The order was cancelled");
            }
        }
        for (JsonObject line : lines) {
            line.addProperty("order_status", form.getOrDefault("order_status", COMPLETED));
        }
        return ok();
    }

    /** The buyer's ratings of a received order, once; each seller's rating becomes the mean of the ratings given to them. */
    private JsonObject feedback(Map<String, String> form) {
        JsonObject order = buyersOrder(server.user(form), form.get("id_order"));
        String orderId = text(order, "id_order");
        if (!server.rows("feedback", "id_order", orderId).isEmpty()) {
            return fail("This order is rated already");
        }
        JsonArray ratings = JsonParser.parseString(form.getOrDefault("feedbacklist", "[]")).getAsJsonArray();
        if (ratings.size() == 0) {
            return fail("No rating given");
        }
        Set<String> sellers = new HashSet<>();
        for (JsonObject line : server.rows("orderLines", "id_order", orderId)) {
            line.addProperty("order_status", COMPLETED);
            sellers.add(text(line, "id_user"));
        }
        for (String seller : sellers) {
            for (JsonElement rating : ratings) {
                JsonObject feedback = rating.getAsJsonObject().deepCopy();
                feedback.addProperty("id_order", orderId);
                feedback.addProperty("id_seller", seller);
                server.table("feedback").add(feedback);
            }
            double sum = 0;
            List<JsonObject> given = server.rows("feedback", "id_seller", seller);
            for (JsonObject feedback : given) {
                sum += amount(text(feedback, "rating"));
            }
            server.row("users", "id_user", seller).addProperty("seller_rating", String.format(Locale.ENGLISH, "%.1f", sum / given.size()));
        }
        order.addProperty("feedback_added_date", today());
        return ok();
    }

    // ---- requests and offers -------------------------------------------------------------------

    private JsonObject newRequest(Map<String, String> form) {
        JsonObject buyer = server.user(form);
        if (server.row("varieties", "variety_id", form.get("id_crop_variety")) == null) {
            return fail("Unknown variety");
        }
        if (amount(form.getOrDefault("expected_quantity", "")) <= 0 || amount(form.getOrDefault("expected_budget", "")) <= 0) {
            return fail("The amount and the price must be above zero");
        }
        JsonObject request = new JsonObject();
        request.addProperty("id_order_request", server.newId());
        request.addProperty("id_user", text(buyer, "id_user"));
        for (String field : new String[]{"request_no", "id_crop_variety", "expected_date", "expected_budget", "delivery_address",
                "id_delivery_agent_expected", "status", "expected_quantity", "quantity_unit"}) {
            request.addProperty(field, form.getOrDefault(field, ""));
        }
        request.addProperty("created_date", today());
        server.table("buyerRequests").add(request);
        return ok();
    }

    private JsonObject buyersRequests(Map<String, String> form) {
        JsonObject buyer = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonObject request : server.rows("buyerRequests", "id_user", text(buyer, "id_user"))) {
            list.add(request(request));
        }
        return with(ok(), "requestList", list);
    }

    /** A request with its variety, its buyer and the offers made on it. */
    JsonObject request(JsonObject request) {
        JsonObject json = request.deepCopy();
        JsonObject variety = server.row("varieties", "variety_id", text(request, "id_crop_variety"));
        json.addProperty("variety", text(variety, "variety"));
        json.addProperty("variety_image", text(variety, "image_url"));
        JsonObject buyer = server.row("users", "id_user", text(request, "id_user"));
        json.addProperty("buyer_id", text(request, "id_user"));
        json.addProperty("first_name", text(buyer, "firstName"));
        json.addProperty("last_name", text(buyer, "lastName"));
        json.addProperty("profile_picture_url", text(buyer, "profilePicUrl"));
        party(json, "buyer_", buyer);
        JsonArray offers = new JsonArray();
        for (JsonObject offer : server.rows("offers", "id_order_request", text(request, "id_order_request"))) {
            JsonObject seller = server.row("users", "id_user", text(offer, "id_user"));
            JsonObject row = offer.deepCopy();
            row.addProperty("first_name", text(seller, "firstName"));
            row.addProperty("last_name", text(seller, "lastName"));
            row.addProperty("profile_picture_url", text(seller, "profilePicUrl"));
            offers.add(row);
        }
        json.add("offerList", offers);
        return json;
    }

    /** The buyer's request, refused when it is not theirs. */
    private JsonObject buyersRequest(JsonObject buyer, String requestId) {
        JsonObject request = server.row("buyerRequests", "id_order_request", requestId);
        if (request == null || !text(request, "id_user").equals(text(buyer, "id_user"))) {
            throw new LocalServer.Refused("Unknown request");
        }
        return request;
    }

    /** Pauses ("1"), activates ("0") or deletes ("2") one of the buyer's requests. */
    private JsonObject requestStatus(Map<String, String> form) {
        buyersRequest(server.user(form), form.get("id_order_request")).addProperty("status", form.getOrDefault("status", ""));
        return ok();
    }

    /** The buyer accepts ("2") or rejects ("1") an offer still open on one of their requests. */
    private JsonObject offerStatus(Map<String, String> form) {
        JsonObject buyer = server.user(form);
        JsonObject offer = server.row("offers", "id_request_offer", form.get("id_request_offer"));
        if (offer == null) {
            return fail("Unknown offer");
        }
        buyersRequest(buyer, text(offer, "id_order_request"));
        if (!text(offer, "offer_status").equals(OPEN)) {
            return fail("The offer was answered already");
        }
        offer.addProperty("offer_status", form.getOrDefault("offer_status", ""));
        return ok();
    }

    // ---- cancellation requests -----------------------------------------------------------------

    /** One side of an order asks the other to cancel the seller's lines of it. */
    private JsonObject newCancellation(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject order = server.row("orders", "id_order", form.get("id_order"));
        String requestedBy = text(user, "id_user");
        String acceptedBy = form.getOrDefault("id_user_accepted_by", "");
        String buyer = text(order, "id_buyer");
        String seller = requestedBy.equals(buyer) ? acceptedBy : requestedBy;
        if (order == null || !(requestedBy.equals(buyer) || acceptedBy.equals(buyer)) || sellersLines(order, seller).isEmpty()) {
            return fail("Unknown order");
        }
        for (JsonObject line : sellersLines(order, seller)) {
            if (text(line, "order_status").equals(CANCELLED) || text(line, "order_status").equals(COMPLETED)) {
                return fail("The order is closed already");
            }
        }
        JsonObject request = new JsonObject();
        request.addProperty("id_order_cancellation", server.newId());
        request.addProperty("id_order", text(order, "id_order"));
        request.addProperty("id_user_requested_by", requestedBy);
        request.addProperty("id_user_accepted_by", acceptedBy);
        request.addProperty("cancellation_reason", form.getOrDefault("cancellation_reason", ""));
        request.addProperty("type", form.getOrDefault("type", ""));
        request.addProperty("cancellation_request_status", OPEN);
        server.table("cancellationRequests").add(request);
        return ok();
    }

    List<JsonObject> sellersLines(JsonObject order, String seller) {
        List<JsonObject> lines = server.rows("orderLines", "id_order", text(order, "id_order"));
        lines.removeIf(line -> !text(line, "id_user").equals(seller));
        return lines;
    }

    /** The cancellation requests the user is to answer (the key is "id_user_accepted_by") or made. */
    JsonObject cancellations(Map<String, String> form, String key) {
        JsonObject user = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonObject request : server.rows("cancellationRequests", key, text(user, "id_user"))) {
            list.add(cancellation(request));
        }
        return with(ok(), "cancellationRequestList", list);
    }

    /** A cancellation request with what it cancels (the seller's lines of the order), its asker and both sides. */
    private JsonObject cancellation(JsonObject request) {
        JsonObject order = server.row("orders", "id_order", text(request, "id_order"));
        JsonObject buyer = server.row("users", "id_user", text(order, "id_buyer"));
        String sellerId = text(request, text(request, "id_user_requested_by").equals(text(buyer, "id_user")) ? "id_user_accepted_by" : "id_user_requested_by");
        JsonObject asker = server.row("users", "id_user", text(request, "id_user_requested_by"));
        List<JsonObject> lines = sellersLines(order, sellerId);
        JsonObject json = orderLine(lines.get(0));
        double quantity = 0, cost = 0;
        for (JsonObject line : lines) {
            quantity += amount(text(line, "quantity"));
            cost += amount(text(line, "cost"));
        }
        json.addProperty("quantity", number(quantity));
        json.addProperty("cost", number(cost));
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        json.addProperty("id_user", text(asker, "id_user"));
        json.addProperty("first_name", text(asker, "firstName"));
        json.addProperty("last_name", text(asker, "lastName"));
        json.addProperty("profile_picture_url", text(asker, "profilePicUrl"));
        json.addProperty("id_seller", sellerId);
        party(json, "seller_", server.row("users", "id_user", sellerId));
        return json;
    }

    /** The asked side accepts ("2": the seller's lines are cancelled, accepted amounts go back to their listings) or rejects ("1"). */
    private JsonObject answerCancellation(Map<String, String> form) {
        JsonObject user = server.user(form);
        JsonObject request = server.row("cancellationRequests", "id_order_cancellation", form.get("id_order_cancellation"));
        if (request == null || !text(request, "id_user_accepted_by").equals(text(user, "id_user"))) {
            return fail("Unknown cancellation request");
        }
        if (!text(request, "cancellation_request_status").equals(OPEN)) {
            return fail("The cancellation request was answered already");
        }
        String status = form.getOrDefault("status", "");
        request.addProperty("cancellation_request_status", status);
        if (status.equals(ACCEPTED)) {
            JsonObject order = server.row("orders", "id_order", text(request, "id_order"));
            boolean buyerAsked = text(request, "id_user_requested_by").equals(text(order, "id_buyer"));
            for (JsonObject line : sellersLines(order, text(request, buyerAsked ? "id_user_accepted_by" : "id_user_requested_by"))) {
                if (text(line, "order_status").equals(ACCEPTED)) {
                    JsonObject listing = server.row("listings", "id_harvested_crop_variety", text(line, "id_harvested_crop_variety"));
                    listing.addProperty("balance", number(amount(text(listing, "balance")) + amount(text(line, "quantity"))));
                }
                line.addProperty("order_status", CANCELLED);
            }
        }
        return ok();
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Copies the fields from a row ("" for each when there is no row). */
    private static void copy(JsonObject to, JsonObject from, String... keys) {
        for (String key : keys) {
            to.addProperty(key, text(from, key));
        }
    }

    /** Adds a user's fields under the prefix ("buyer_", "seller_"). */
    private static void party(JsonObject json, String prefix, JsonObject user) {
        for (String[] field : PARTY_FIELDS) {
            json.addProperty(prefix + field[0], text(user, field[1]));
        }
    }

    /** Whether the seller withdrew the listing ("1", see SellerApi). */
    static boolean withdrawn(JsonObject listing) {
        return text(listing, "status").equals(CANCELLED);
    }

    /** A number the app sent as text; -1 when it is none. */
    static double amount(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A number as the app writes amounts: without ".0" when whole. */
    static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /** Today in the app's date format (R.string.current_date_format_with_date). */
    static String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(new Date());
    }
}
