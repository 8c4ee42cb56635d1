// Stand-in for the outside search services the app calls: eBay Finding (findItemsByKeywords), Amazon PA-API 5
// SearchItems (AWS Signature V4 checked) and Yelp business search, answered from data.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static standin.server.StandinServer.json;
import static standin.server.StandinServer.num;
import static standin.server.StandinServer.obj;
import static standin.server.StandinServer.slug;
import static standin.server.StandinServer.str;
import static standin.server.StandinServer.v;

/**
 * Answers the eBay, PA-API and Yelp search paths from the server's listings, tyres and shops, with
 * handle routing by path and declining any other path; results are cut far more simply than by the
 * real services, since a keyword hit needs every word in the title or number, and only a few
 * filters and sort orders take effect while others leave the data's order.
 */
final class Market {
    static final Pattern AUTH = Pattern.compile("AWS4-HMAC-SHA256 Credential=([^/]+)/(\\d{8})/([^/]+)/([^/]+)/aws4_request, ?"
            + "SignedHeaders=([^,]+), ?Signature=([0-9a-f]{64})");
    final StandinServer server;

    Market(StandinServer server) {
        this.server = server;
    }

    boolean handle(HttpExchange ex, String path, Map<String, String> f, byte[] body) throws Exception {
        switch (path) {
            case "/services/search/FindingService/v1":
                json(ex, 200, ebay(f));
                return true;
            case "/paapi5/searchitems":
                amazon(ex, body);
                return true;
            case "/v3/businesses/search":
                yelp(ex, f);
                return true;
            default:
                return false;
        }
    }

    /** The listings of data.json and one per tyre, matching every word of the keyword. */
    List<JsonObject> search(String keyword) {
        List<JsonObject> all = new ArrayList<>(), found = new ArrayList<>();
        server.data.getAsJsonArray("listings").forEach(e -> all.add(e.getAsJsonObject()));
        for (JsonObject t : server.tires()) {
            all.add(obj("title", str(t, "title") + " " + str(t, "size") + " Tire", "number", str(t, "tires_number"), "price", t.get("price").getAsDouble(),
                    "condition", "New", "shipping", 0, "store", t.get("title").getAsString().split(" ")[0] + " Tire Outlet"));
        }
        String[] words = keyword.trim().toLowerCase().split("\\s+");
        for (JsonObject l : all) {
            String text = (str(l, "title") + " " + str(l, "number")).toLowerCase();
            boolean hit = !keyword.trim().isEmpty();
            for (String w : words) {
                hit &= text.contains(w);
            }
            if (hit) {
                found.add(l);
            }
        }
        return found;
    }

    static double price(JsonObject l) {
        return l.get("price").getAsDouble();
    }

    static double total(JsonObject l) {
        return price(l) + l.get("shipping").getAsDouble();
    }

    static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonArray one(String s) {
        return one(new JsonPrimitive(s));
    }

    static JsonArray money(double amount) {
        return one(obj("@currencyId", "USD", "__value__", String.valueOf(amount)));
    }

    JsonObject ebay(Map<String, String> f) {
        JsonObject r = new JsonObject(), top = new JsonObject();
        top.add("findItemsByKeywordsResponse", one(r));
        if (!StandinServer.EBAY_APP_ID.equals(f.get("SECURITY-APPNAME"))) {
            r.add("ack", one("Failure"));
            r.add("errorMessage", one(obj("error", one(obj("errorId", one("11002"), "message", one("Authentication failed : Invalid Application"))))));
            return top;
        }
        List<String> conditions = new ArrayList<>();
        // Only itemFilter(0) is read, and only when it is named Condition; eBay applies every
        // itemFilter(n) it is sent.
        for (int i = 0; f.containsKey("itemFilter(0).value(" + i + ")"); i++) {
            if ("Condition".equals(f.get("itemFilter(0).name"))) {
                String id = f.get("itemFilter(0).value(" + i + ")");
                conditions.add(id.equals("1000") ? "New" : id.equals("3000") ? "Used" : id.matches("2000|2500") ? "Refurbished" : id);
            }
        }
        List<JsonObject> found = search(v(f, "keywords"));
        // FreeShippingOnly is read here as a top-level parameter, whereas eBay takes it as an
        // itemFilter name.
        found.removeIf(l -> "true".equals(f.get("FreeShippingOnly")) && total(l) > price(l)
                || !conditions.isEmpty() && !conditions.contains(str(l, "condition")));
        // Only the two PricePlusShipping orders sort; BestMatch, end-time and the other eBay
        // orders keep the data's order.
        if (v(f, "sortOrder").startsWith("PricePlusShipping")) {
            found.sort(Comparator.comparingDouble(l -> v(f, "sortOrder").endsWith("Highest") ? -total(l) : total(l)));
        }
        int per = num(f, "paginationInput.entriesPerPage", 100), page = num(f, "paginationInput.pageNumber", 1);
        JsonArray items = new JsonArray();
        for (JsonObject l : found.subList(Math.min(found.size(), (page - 1) * per), Math.min(found.size(), page * per))) {
            String number = slug(str(l, "number"));
            JsonObject item = obj("itemId", one(String.valueOf(Math.abs(str(l, "title").hashCode()))), "title", one(str(l, "title")),
                    "galleryURL", one(server.base + "images/items/" + number + ".png"), "viewItemURL", one(server.base + "item/" + slug(str(l, "title"))),
                    "storeInfo", one(obj("storeName", one(str(l, "store")))),
                    "shippingInfo", one(obj("shippingServiceCost", money(total(l) - price(l)), "shippingType", one(total(l) > price(l) ? "Flat" : "Free"))),
                    "sellingStatus", one(obj("currentPrice", money(price(l)), "sellingState", one("Active"))),
                    "condition", one(obj("conditionDisplayName", one(str(l, "condition")))));
            if (l.has("original_price")) {
                item.add("discountPriceInfo", one(obj("originalRetailPrice", money(l.get("original_price").getAsDouble()))));
            }
            items.add(item);
        }
        r.add("ack", one("Success"));
        r.add("searchResult", one(obj("@count", String.valueOf(items.size()), "item", items)));
        r.add("paginationOutput", one(obj("pageNumber", one(String.valueOf(page)), "entriesPerPage", one(String.valueOf(per)),
                "totalPages", one(String.valueOf((found.size() + per - 1) / per)), "totalEntries", one(String.valueOf(found.size())))));
        return top;
    }

    void amazon(HttpExchange ex, byte[] body) throws Exception {
        String error = verify(ex, body);
        if (error != null) {
            json(ex, 401, errors("InvalidSignature", error));
            return;
        }
        JsonObject q = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!StandinServer.AWS_TAG.equals(str(q, "PartnerTag")) || !"com.amazon.paapi5.v1.ProductAdvertisingAPIv1.SearchItems".equals(ex.getRequestHeaders().getFirst("x-amz-target"))) {
            json(ex, 400, errors("InvalidPartnerTag", "The partner tag or the operation is invalid."));
            return;
        }
        List<JsonObject> found = search(str(q, "Keywords"));
        String condition = q.has("Condition") ? str(q, "Condition") : "Any";
        found.removeIf(l -> q.has("DeliveryFlags") && q.getAsJsonArray("DeliveryFlags").contains(new JsonPrimitive("FreeShipping")) && total(l) > price(l)
                || !condition.equals("Any") && !condition.equals(str(l, "condition")));
        // Only the two Price: orders sort; other SortBy values such as Relevance keep the data's
        // order.
        if (str(q, "SortBy").startsWith("Price:")) {
            found.sort(Comparator.comparingDouble(l -> str(q, "SortBy").endsWith("HighToLow") ? -price(l) : price(l)));
        }
        // ItemCount is not held to PA-API's range of 1 to 10 here, so larger pages are served.
        int per = q.has("ItemCount") ? q.get("ItemCount").getAsInt() : 10, page = q.has("ItemPage") ? q.get("ItemPage").getAsInt() : 1;
        JsonArray items = new JsonArray();
        for (JsonObject l : found.subList(Math.min(found.size(), (page - 1) * per), Math.min(found.size(), page * per))) {
            String number = slug(str(l, "number"));
            JsonObject price = obj("Amount", price(l), "Currency", "USD", "DisplayAmount", String.format("$%.2f", price(l)));
            if (l.has("original_price")) {
                double saved = Math.round((l.get("original_price").getAsDouble() - price(l)) * 100) / 100.0;
                price.add("Savings", obj("Amount", saved, "Currency", "USD", "Percentage", Math.round(saved * 100 / l.get("original_price").getAsDouble())));
            }
            JsonArray listings = new JsonArray();
            listings.add(obj("Condition", obj("Value", str(l, "condition")), "DeliveryInfo", obj("IsFreeShippingEligible", total(l) == price(l)), "Price", price));
            items.add(obj("ASIN", String.format("B0%08X", str(l, "title").hashCode()), "DetailPageURL", server.base + "item/" + slug(str(l, "title")),
                    "Images", obj("Primary", obj("Small", obj("URL", server.base + "images/items/" + number + ".png", "Height", 75, "Width", 75))),
                    "ItemInfo", obj("Title", obj("DisplayValue", str(l, "title")), "ManufactureInfo", obj("ItemPartNumber", obj("DisplayValue", str(l, "number")))),
                    "Offers", obj("Listings", listings)));
        }
        if (items.size() == 0) {
            json(ex, 404, errors("NoResults", "No results found for your request."));
        } else {
            json(ex, 200, obj("SearchResult", obj("Items", items, "TotalResultCount", found.size())));
        }
    }

    static JsonObject errors(String code, String message) {
        return obj("Errors", one(obj("__type", "com.amazon.paapi5#ErrorData", "Code", code, "Message", message)));
    }

    /** Checks the request's AWS Signature V4 against the handed-out key; returns the error or null. */
    static String verify(HttpExchange ex, byte[] body) throws Exception {
        // No clock-skew check is made and the region is never compared: AWS rejects an X-Amz-Date
        // more than 15 minutes off, but any date matching the credential scope passes here.
        Headers h = ex.getRequestHeaders();
        String date = h.getFirst("X-Amz-Date");
        Matcher m = AUTH.matcher(String.valueOf(h.getFirst("Authorization")));
        if (date == null || !m.matches()) {
            return "The request must carry an AWS4-HMAC-SHA256 Authorization header and X-Amz-Date.";
        } else if (!m.group(1).equals(StandinServer.AWS_KEY)) {
            return "The Access Key ID or security token included in the request is invalid.";
        } else if (!date.startsWith(m.group(2)) || !m.group(4).equals("ProductAdvertisingAPI")) {
            return "The credential scope does not match the request date or service.";
        }
        List<String> signed = List.of(m.group(5).split(";"));
        if (!signed.contains("host") || !signed.contains("x-amz-date")) {
            return "The host and x-amz-date headers must be signed.";
        }
        StringBuilder canonical = new StringBuilder();
        for (String name : signed) {
            if (h.getFirst(name) == null) {
                return "Signed header " + name + " is missing.";
            }
            canonical.append(name).append(':').append(h.getFirst(name).trim()).append('\n');
        }
        // Path, query and header values go in as sent, with no sorting of query parameters or
        // collapsing of inner spaces as in AWS's canonical form, so only requests already in that
        // form match.
        String query = ex.getRequestURI().getRawQuery();
        String request = ex.getRequestMethod() + "\n" + ex.getRequestURI().getRawPath() + "\n" + (query == null ? "" : query) + "\n"
                + canonical + "\n" + m.group(5) + "\n" + hex(MessageDigest.getInstance("SHA-256").digest(body));
        String toSign = "AWS4-HMAC-SHA256\n" + date + "\n" + m.group(2) + "/" + m.group(3) + "/" + m.group(4) + "/aws4_request\n"
                + hex(MessageDigest.getInstance("SHA-256").digest(request.getBytes(StandardCharsets.UTF_8)));
        byte[] key = ("AWS4" + StandinServer.AWS_SECRET).getBytes(StandardCharsets.UTF_8);
        for (String part : new String[]{m.group(2), m.group(3), m.group(4), "aws4_request", toSign}) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            key = mac.doFinal(part.getBytes(StandardCharsets.UTF_8));
        }
        return MessageDigest.isEqual(hex(key).getBytes(StandardCharsets.UTF_8), m.group(6).getBytes(StandardCharsets.UTF_8)) ? null
                : "The request signature we calculated does not match the signature you provided.";
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    void yelp(HttpExchange ex, Map<String, String> f) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.substring(7).trim().isEmpty()) {
            json(ex, 401, obj("error", obj("code", "UNAUTHORIZED", "description", "Authorization is missing or invalid.")));
            return;
        }
        // Only latitude and longitude locate a search here; Yelp also accepts a location text
        // instead.
        if (!v(f, "latitude").matches("-?[\\d.]+") || !v(f, "longitude").matches("-?[\\d.]+")) {
            json(ex, 400, obj("error", obj("code", "VALIDATION_ERROR", "description", "latitude and longitude are required.")));
            return;
        }
        double lat = Double.parseDouble(f.get("latitude")), lng = Double.parseDouble(f.get("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data.getAsJsonArray("shops")) {
            JsonObject s = e.getAsJsonObject();
            double dLat = Math.toRadians(s.get("latitude").getAsDouble() - lat), dLng = Math.toRadians(s.get("longitude").getAsDouble() - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(s.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
            double distance = Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)) * 10) / 10.0;
            // Radius and limit are not capped here as Yelp caps them, at 40000 metres and 50
            // results.
            if (distance <= num(f, "radius", 40000)) {
                JsonArray display = new JsonArray();
                display.add(str(s, "address1"));
                display.add(str(s, "city") + ", " + str(s, "state") + " " + str(s, "zip_code"));
                found.add(obj("id", str(s, "id"), "alias", str(s, "id"), "name", str(s, "name"), "image_url", server.base + "images/shops/" + str(s, "id") + ".png",
                        "url", server.base + "biz/" + str(s, "id"), "phone", str(s, "phone"), "display_phone", str(s, "display_phone"),
                        "review_count", s.get("review_count"), "categories", one(obj("alias", "autorepair", "title", "Auto Repair")), "rating", s.get("rating"),
                        "coordinates", obj("latitude", s.get("latitude"), "longitude", s.get("longitude")),
                        "location", obj("address1", str(s, "address1"), "address2", "", "address3", "", "city", str(s, "city"), "zip_code", str(s, "zip_code"),
                                "country", "US", "state", str(s, "state"), "display_address", display),
                        "is_closed", s.get("is_closed"), "distance", distance));
            }
        }
        // Results are always sorted by distance; Yelp's sort_by, whose default is best_match, is
        // ignored.
        found.sort(Comparator.comparingDouble(b -> b.get("distance").getAsDouble()));
        int offset = Math.min(found.size(), v(f, "offset").matches("\\d+") ? Integer.parseInt(f.get("offset")) : 0);
        JsonArray businesses = new JsonArray();
        found.subList(offset, Math.min(found.size(), offset + num(f, "limit", 20))).forEach(businesses::add);
        json(ex, 200, obj("businesses", businesses, "total", found.size(), "region", obj("center", obj("latitude", lat, "longitude", lng))));
    }
}
