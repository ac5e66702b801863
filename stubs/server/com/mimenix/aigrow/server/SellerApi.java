// Part of the local stand-in server (see LocalServer): the seller's side of the marketplace, on the tables
// MarketApi keeps. Sellers see the buyers' open requests and send offers on them, accept or reject the
// lines of orders placed with them (an accepted line comes off its listing's balance), list and withdraw
// their listings, and list their confirmed orders. Cancellation requests both sides make and answer are
// MarketApi's.
package com.mimenix.aigrow.server;

import static com.mimenix.aigrow.server.LocalServer.fail;
import static com.mimenix.aigrow.server.LocalServer.ok;
import static com.mimenix.aigrow.server.LocalServer.text;
import static com.mimenix.aigrow.server.LocalServer.with;
import static com.mimenix.aigrow.server.MarketApi.amount;
import static com.mimenix.aigrow.server.MarketApi.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class SellerApi {
    private static final String SALES = "SalesController.asmx/";
    // the status codes of the app (R.string.zero ... three)
    private static final String OPEN = "0", CANCELLED = "1", ACCEPTED = "2", COMPLETED = "3";
    private final LocalServer server;
    private final MarketApi market;

    SellerApi(LocalServer server, MarketApi market) {
        this.server = server;
        this.market = market;
        server.on(SALES + "GetBuyersRequests", this::openRequests);
        server.on(SALES + "PostOffersForBuyerRequest", this::newOffer);
        server.on(SALES + "GetCropOrderForApproval", form -> sellersLines(form, false));
        server.on(SALES + "GetCropOrder", form -> sellersLines(form, true));
        server.on(SALES + "UpdateTempOrder", this::answerOrder);
        server.on(SALES + "GetOngoingOrdersByUser", this::sellersListings);
        server.on(SALES + "SellerCancelOrders", this::withdrawListing);
        server.on(SALES + "GetCancellationRequestsBySeller", form -> market.cancellations(form, "id_user_accepted_by"));
    }

    // ---- requests and offers -------------------------------------------------------------------

    /** The other users' requests still active ("0"). */
    private JsonObject openRequests(Map<String, String> form) {
        JsonObject seller = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonObject request : server.rows("buyerRequests", "status", OPEN)) {
            if (!text(request, "id_user").equals(text(seller, "id_user"))) {
                list.add(market.request(request));
            }
        }
        return with(ok(), "request_list", list);
    }

    /** The seller's offer on an active request of another user. */
    private JsonObject newOffer(Map<String, String> form) {
        JsonObject seller = server.user(form);
        JsonObject request = server.row("buyerRequests", "id_order_request", form.get("id_order_request"));
        if (request == null || !text(request, "status").equals(OPEN) || text(request, "id_user").equals(text(seller, "id_user"))) {
            return fail("Unknown request");
        }
        if (amount(form.getOrDefault("offer_amount", "")) <= 0 || amount(form.getOrDefault("offer_total", "")) <= 0) {
            return fail("The amount and the price must be above zero");
        }
        JsonObject offer = new JsonObject();
        offer.addProperty("id_request_offer", server.newId());
        offer.addProperty("id_user", text(seller, "id_user"));
        for (String field : new String[]{"id_order_request", "expected_delivery_date", "offer_total", "offer_status", "offer_amount",
                "amount_unit", "first_image_url", "second_image_url"}) {
            offer.addProperty(field, form.getOrDefault(field, ""));
        }
        offer.addProperty("created_timestamp", MarketApi.today());
        server.table("offers").add(offer);
        return ok();
    }

    // ---- orders --------------------------------------------------------------------------------

    /**
     * The seller's order lines awaiting approval, or the confirmed ones: accepted, completed, or
     * cancelled once accepted (by an accepted cancellation request). The seller's lists name the
     * line's buyer under first_name and last_name, where their screens read the other party.
     */
    private JsonObject sellersLines(Map<String, String> form, boolean confirmed) {
        String seller = text(server.user(form), "id_user");
        JsonArray list = new JsonArray();
        for (JsonObject line : server.rows("orderLines", "id_user", seller)) {
            String status = text(line, "order_status");
            boolean cancelledOnRequest = false;
            for (JsonObject request : server.rows("cancellationRequests", "id_order", text(line, "id_order"))) {
                cancelledOnRequest |= text(request, "cancellation_request_status").equals(ACCEPTED)
                        && (text(request, "id_user_requested_by").equals(seller) || text(request, "id_user_accepted_by").equals(seller));
            }
            if (confirmed ? status.equals(ACCEPTED) || status.equals(COMPLETED) || status.equals(CANCELLED) && cancelledOnRequest : status.equals(OPEN)) {
                JsonObject json = market.orderLine(line);
                json.addProperty("first_name", text(json, "buyer_first_name"));
                json.addProperty("last_name", text(json, "buyer_last_name"));
                list.add(json);
            }
        }
        return with(ok(), "orderList", list);
    }

    /** The seller accepts ("2") or rejects ("1") their lines of an order; accepted amounts come off the listings. */
    private JsonObject answerOrder(Map<String, String> form) {
        JsonObject seller = server.user(form);
        JsonObject order = server.row("orders", "id_order", form.get("id_order_temp"));
        List<JsonObject> lines = order == null ? List.of() : market.sellersLines(order, text(seller, "id_user"));
        lines.removeIf(line -> !text(line, "order_status").equals(OPEN));
        if (lines.isEmpty()) {
            return fail("No order awaits your approval");
        }
        String status = form.getOrDefault("order_status", "");
        if (!status.equals(ACCEPTED) && !status.equals(CANCELLED)) {
            return fail("Unknown order status");
        }
        if (status.equals(ACCEPTED)) {
            for (JsonObject line : lines) {
                JsonObject listing = server.row("listings", "id_harvested_crop_variety", text(line, "id_harvested_crop_variety"));
                if (amount(text(line, "quantity")) > amount(text(listing, "balance"))) {
                    return fail("Only " + text(listing, "balance") + " " + text(listing, "unit") + " of "
                            + text(listing, "harvested_variety_name") + " remain");
                }
            }
            for (JsonObject line : lines) {
                JsonObject listing = server.row("listings", "id_harvested_crop_variety", text(line, "id_harvested_crop_variety"));
                listing.addProperty("balance", number(amount(text(listing, "balance")) - amount(text(line, "quantity"))));
            }
        }
        for (JsonObject line : lines) {
            line.addProperty("order_status", status);
        }
        return ok();
    }

    // ---- listings ------------------------------------------------------------------------------

    /** The seller's listings not withdrawn. */
    private JsonObject sellersListings(Map<String, String> form) {
        JsonObject seller = server.user(form);
        JsonArray list = new JsonArray();
        for (JsonObject listing : server.rows("listings", "id_user", text(seller, "id_user"))) {
            if (!MarketApi.withdrawn(listing)) {
                list.add(market.listing(listing, seller));
            }
        }
        return with(ok(), "OrderList", list);
    }

    /** The seller takes one of their listings off the market, with the reasons (a JSON list). */
    private JsonObject withdrawListing(Map<String, String> form) {
        JsonObject seller = server.user(form);
        JsonObject listing = server.row("listings", "id_harvested_crop_variety", form.get("id_harvested_crop_variety"));
        if (listing == null || !text(listing, "id_user").equals(text(seller, "id_user")) || MarketApi.withdrawn(listing)) {
            return fail("Unknown listing");
        }
        listing.addProperty("status", CANCELLED);
        listing.addProperty("additional_details", form.getOrDefault("additional_details", ""));
        return ok();
    }
}
