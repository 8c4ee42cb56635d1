// Stand-in for the app's backend (api.vendor.example) and, through Market, the outside search services
// (eBay Finding, Amazon PA-API 5, Yelp): a small working HTTP server on localhost, state kept in memory,
// look-ups answered from data.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StandinServer implements HttpHandler {
    /** Search credentials handed out by checkAppValidity and checked by Market. */
    static final String AWS_KEY = "AKIASTANDIN00000KEY", AWS_SECRET = "standinAmazonSecretKey0000", AWS_TAG = "standin-20",
            EBAY_APP_ID = "StandIn-Autopart-PRD-000000000-00000000";
    static final long EBAY_TRACKING_ID = 5338000000L;
    static final String PREFIX = "/api/v1.0/";
    static final Set<String> NEEDS_USER = new LinkedHashSet<>(Arrays.asList("user", "updateName", "updateGender",
            "updateBirthday", "changePassword", "updateImage", "addGarage", "showGarage", "deleteGarage", "parts/showWishlist",
            "tires/showWishlist", "parts/deleteWishlist", "tires/deleteWishlist", "getNotifications", "getHistory/parts/vin",
            "report/getHistory", "report/getReport"));
    static final Pattern SIZE = Pattern.compile("(\\d+)/(\\d+)R(\\d+)");
    private static StandinServer running;

    final HttpServer http;
    final String base;
    final JsonObject data;
    final Market market;
    final Map<String, User> users = new HashMap<>(), tokens = new HashMap<>();
    final Map<String, String> resetCodes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>(), images = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    long nextId = 1;

    static final class User {
        final JsonObject info = new JsonObject();
        String password;
        final List<JsonObject> garage = new ArrayList<>(), notes = new ArrayList<>();
        final List<String> vins = new ArrayList<>();
        final Map<String, JsonObject> reports = new LinkedHashMap<>();
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 = a free port) and returns its base URL, e.g.
     * "http://127.0.0.1:41234/"; set it as system property autopartsz.server to point the app here.
     * The data file is read from system property standin.data (default stubs/standin/server/data.json).
     */
    public static synchronized String start(int port) throws IOException {
        if (running == null) {
            running = new StandinServer(port);
        }
        return running.base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Adds a notification for the user with this email, or for every user when email is null. */
    public static void addNotification(String email, String title, String body) {
        StandinServer s = running;
        synchronized (s) {
            for (User u : s.users.values()) {
                if (email == null || email.equalsIgnoreCase(str(u.info, "email"))) {
                    s.note(u, title, body);
                }
            }
        }
    }

    /** The password reset code last issued for this email (null if none), as if read from the email sent. */
    public static String resetCode(String email) {
        StandinServer s = running;
        synchronized (s) {
            return s.resetCodes.get(email.trim().toLowerCase());
        }
    }

    private StandinServer(int port) throws IOException {
        try (Reader r = new FileReader(System.getProperty("standin.data", "stubs/standin/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        market = new Market(this);
        http.createContext("/", this);
        http.start();
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getRawPath().trim();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> f = form(ex.getRequestURI().getRawQuery());
            Map<String, byte[]> files = new HashMap<>();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                f.putAll(form(new String(body, StandardCharsets.UTF_8)));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type, f, files);
            }
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", image(path));
            } else if (uploads.containsKey(path)) {
                send(ex, 200, "image/jpeg", uploads.get(path));
            } else if (path.matches("/(guides-articles|terms-condition|privacy|item/.*|biz/.*|api/v1\\.0/(help-center|feedback|request-data))")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(path.lastIndexOf('/') + 1)
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/api/checkAppValidity")) {
                json(ex, 200, validity(f));
            } else if (path.startsWith(PREFIX)) {
                JsonObject reply = backend(path.substring(PREFIX.length()), f, files, ex.getRequestHeaders().getFirst("Authorization"));
                json(ex, reply == null ? 404 : 200, reply == null ? fail("Not found") : reply);
            } else if (!market.handle(ex, path, f, body)) {
                json(ex, 404, fail("Not found"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, fail(e.toString()));
        }
    }

    JsonObject validity(Map<String, String> f) {
        int version = Integer.parseInt(v(f, "app_version").isEmpty() ? "0" : v(f, "app_version"));
        JsonObject o = ok();
        o.addProperty("need_force_update", version < Integer.getInteger("standin.minVersion", 1));
        o.addProperty("new_version_available", version < Integer.getInteger("standin.latestVersion", 13));
        JsonObject amazon = new JsonObject(), ebay = new JsonObject(), credentials = new JsonObject();
        amazon.addProperty("AWSAccessKeyId", AWS_KEY);
        amazon.addProperty("AMAZON_ASSOCIATE_TAG", AWS_TAG);
        amazon.addProperty("AMAZON_SECRET_KEY", AWS_SECRET);
        ebay.addProperty("EBAY_APP_ID", EBAY_APP_ID);
        ebay.addProperty("EBAY_TRACKING_ID", EBAY_TRACKING_ID);
        credentials.add("amazon", amazon);
        credentials.add("ebay", ebay);
        o.add("credentials", credentials);
        return o;
    }

    JsonObject backend(String name, Map<String, String> f, Map<String, byte[]> files, String auth) {
        if (auth != null && auth.trim().equals("Bearer")) auth = null; // a signed-out app sends an empty bearer
        User u = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (auth != null && u == null || u == null && NEEDS_USER.contains(name)) {
            JsonObject o = fail("Unauthenticated.");
            o.addProperty("code", 1005);
            return o;
        }
        switch (name) {
            case "getAllMakes": case "getMakes": case "getTireMakes": case "getTireMakesByYear": case "car-info/getMakes":
            case "paint-code/getMakes": case "repair-shop/getMakes":
                return list("makes", cars(f), "make");
            case "getYears": case "getYearsByMake": case "getYearsByMakeModel": case "getTireAllYears": case "getTireYears":
            case "getTireYearsByMakeModel": case "car-info/getYears": case "paint-code/getYears": case "repair-shop/getYears":
                return list("years", cars(f), "year");
            case "getModels": case "getTireModels": case "car-info/getModels": case "paint-code/getModels": case "repair-shop/getModels":
                return list("models", cars(f), "model");
            case "getEngines": case "repair-shop/getEngines":
                return list("engines", cars(f), "engines");
            case "getTireOptions":
                return list("options", cars(f), "tires");
            case "car-info/getTrims":
                return list("trims", cars(f), "trims");
            case "car-info/getDetails":
                return carDetails(v(f, "vehicle_id"));
            case "fuelapi/images":
                return carImages(cars(f));
            case "paint-code/getCodes":
                return paintCodes(cars(f));
            case "getTireWidths": case "getTireHeights": case "getTireDiameters": case "getTireBaseDiameters":
                return tireSizes(name, f);
            case "getTireDetailsByVehicle": case "getTireDetailsBySizes": case "getTireDetailsByDiameter":
                return tireDetails(name, f);
            case "getCategories": case "getSubCategories": case "getPartTypes": case "getPartNumbers":
                return parts(name, f);
            case "getVINCategory":
                return vinCategory(f);
            case "getVINSpecifications":
                return vinSpecs(u, v(f, "vin"));
            case "getHistory/parts/vin":
                return page(ok(), "search_histories", u.vins, f, false);
            case "repair-shop/getCategories": case "repair-shop/getDetails":
                return labour(name, f);
            case "oauth/token": case "registerUser": case "registerUser/google": case "registerUser/facebook":
            case "forgotPassword": case "resetPassword":
                return account(name, f);
            case "user": case "updateName": case "updateGender": case "updateBirthday": case "changePassword": case "updateImage":
                return profile(name, u, f, files.get("image"));
            case "addGarage": case "showGarage": case "deleteGarage": case "parts/showWishlist": case "tires/showWishlist":
            case "parts/deleteWishlist": case "tires/deleteWishlist":
                return garage(name, u, f);
            case "getNotifications":
                return page(ok(), "data", u.notes, f, true);
            case "addNotification":
                addNotification(f.get("email"), v(f, "title"), v(f, "body"));
                return ok();
            case "report/query": case "report/getReport": case "report/getHistory": case "report/getMarketValue":
            case "getStates": case "report/getOwnershipCost":
                return report(name, u, f);
            default:
                return null;
        }
    }

    // ----- look-ups -----

    List<JsonObject> cars(Map<String, String> f) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            if (match(f, "make", str(c, "make")) && match(f, "year", str(c, "year")) && match(f, "model", str(c, "model"))
                    && (v(f, "engine").isEmpty() || c.getAsJsonArray("engines").contains(new JsonPrimitive(f.get("engine"))))) {
                result.add(c);
            }
        }
        return result;
    }

    JsonObject list(String key, List<JsonObject> cars, String field) {
        Set<JsonElement> set = new LinkedHashSet<>();
        for (JsonObject c : cars) {
            JsonElement e = c.get(field);
            if (e.isJsonArray()) {
                e.getAsJsonArray().forEach(set::add);
            } else if (e.isJsonObject()) {
                e.getAsJsonObject().keySet().forEach(k -> set.add(new JsonPrimitive(k)));
            } else {
                set.add(e);
            }
        }
        List<JsonElement> sorted = new ArrayList<>(set);
        if (field.equals("year")) {
            sorted.sort((a, b) -> b.getAsInt() - a.getAsInt());
        }
        return sorted.isEmpty() ? fail("No " + key + " found for this vehicle.") : ok(key, array(sorted));
    }

    JsonObject carDetails(String vehicleId) {
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement t : c.getAsJsonArray("trims")) {
                if (str(t.getAsJsonObject(), "vehicle_id").equals(vehicleId)) {
                    String trim = str(t.getAsJsonObject(), "trim");
                    JsonArray colors = new JsonArray();
                    for (JsonElement code : c.getAsJsonArray("paint")) {
                        colors.add(str(data.getAsJsonObject("colors").getAsJsonObject(code.getAsString()), "color_description"));
                    }
                    JsonArray specs = new JsonArray();
                    specs.add(section("Overview", spec("Make", c.get("make")), spec("Model", c.get("model")), spec("Year", c.get("year")),
                            spec("Trim", new JsonPrimitive(trim)), spec("Tire Size", c.getAsJsonObject("tires").get(trim))));
                    specs.add(section("Engine", spec("Engines", c.get("engines"))));
                    specs.add(section("Colors", spec("Exterior Colors", colors)));
                    JsonObject details = new JsonObject();
                    details.add("specs", specs);
                    return ok("details", details);
                }
            }
        }
        return fail("No details found for this vehicle.");
    }

    static JsonObject section(String title, JsonObject... items) {
        JsonObject o = new JsonObject();
        o.addProperty("ttl", title);
        o.add("dt", array(Arrays.asList(items)));
        return o;
    }

    static JsonObject spec(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("k", key);
        o.addProperty("type", value.isJsonArray() ? "list" : "string");
        o.add("v", value);
        return o;
    }

    JsonObject carImages(List<JsonObject> cars) {
        if (cars.isEmpty()) {
            return fail("No images found for this vehicle.");
        }
        String slug = slug(str(cars.get(0), "make") + "-" + str(cars.get(0), "model") + "-" + str(cars.get(0), "year"));
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        for (String side : new String[]{"Front", "Side", "Rear", "Interior"}) {
            list.add(obj("url", slug + "-" + side.toLowerCase() + ".png", "description", side));
        }
        d.addProperty("base_url", base + "images/cars/");
        d.addProperty("cover", slug + "-front.png");
        d.add("images", list);
        return ok("data", d);
    }

    JsonObject paintCodes(List<JsonObject> cars) {
        Map<String, JsonObject> codes = new LinkedHashMap<>();
        for (JsonObject c : cars) {
            for (JsonElement code : c.getAsJsonArray("paint")) {
                JsonObject color = data.getAsJsonObject("colors").getAsJsonObject(code.getAsString());
                JsonObject o = obj("chip_image", base + "images/paint/" + code.getAsString() + ".png",
                        "color_description", str(color, "color_description"), "html_color_code", str(color, "html_color_code"),
                        "search_keyword", str(c, "make") + " " + code.getAsString() + " Touch Up Paint");
                o.add("color_code", array(Arrays.asList(code)));
                o.add("products", new JsonArray());
                codes.put(code.getAsString(), o);
            }
        }
        return codes.isEmpty() ? fail("No paint codes found for this vehicle.") : ok("paint_code", array(new ArrayList<>(codes.values())));
    }

    /** Every tyre model in every size it comes in, as the app's TireDetail. */
    List<JsonObject> tires() {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tires")) {
            JsonObject t = e.getAsJsonObject();
            for (JsonElement s : t.getAsJsonArray("sizes")) {
                String size = s.getAsString();
                int[] d = dims(size);
                double diameter = d[2] + 2 * d[0] * d[1] / 100.0 / 25.4, rim = Math.round(d[0] / 25.4 * 0.8 * 2) / 2.0;
                JsonObject spec = t.getAsJsonObject("spec").deepCopy();
                spec.addProperty("Size", size);
                spec.addProperty("Width", String.format("%.1f\"", d[0] / 25.4));
                spec.addProperty("Diameter", String.format("%.1f\"", diameter));
                spec.addProperty("Measured Rim", rim + "\"");
                spec.addProperty("Rim Range", (rim - 0.5) + "-" + (rim + 1) + "\"");
                spec.addProperty("Revs/Mile", String.valueOf(Math.round(63360 / (Math.PI * diameter))));
                String brand = str(t, "brand");
                JsonObject o = obj("vendor", base + "images/brands/" + slug(brand) + ".png",
                        "img", base + "images/tires/" + slug(brand + "-" + str(t, "name")) + ".png", "title", brand + " " + str(t, "name"),
                        "season", str(t, "season"), "name", str(t, "name") + " " + size,
                        "price", String.format("%.2f", t.get("price").getAsDouble() + (d[2] - 16) * 12),
                        "subtype", str(t, "subtype"), "tires_number", (brand.substring(0, 3) + "-" + size.replaceAll("\\D", "")).toUpperCase(),
                        "size", size);
                o.add("spec", spec);
                result.add(o);
            }
        }
        return result;
    }

    static int[] dims(String size) {
        Matcher m = SIZE.matcher(size);
        m.matches();
        return new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
    }

    JsonObject tireSizes(String name, Map<String, String> f) {
        Set<String> widths = new java.util.TreeSet<>(), heights = new java.util.TreeSet<>(), diameters = new java.util.TreeSet<>(),
                bases = new java.util.TreeSet<>();
        for (JsonObject t : tires()) {
            int[] d = dims(str(t, "size"));
            widths.add(String.valueOf(d[0]));
            bases.add(String.valueOf(d[2]));
            if (match(f, "width", String.valueOf(d[0]))) {
                heights.add(String.valueOf(d[1]));
                if (match(f, "height", String.valueOf(d[1]))) {
                    diameters.add(String.valueOf(d[2]));
                }
            }
        }
        switch (name) {
            case "getTireWidths":
                return ok("widths", array(widths));
            case "getTireHeights":
                return heights.isEmpty() ? fail("No heights found for this width.") : ok("heights", array(heights));
            case "getTireBaseDiameters":
                return ok("base_diameters", array(bases));
            default:
                JsonObject o = diameters.isEmpty() ? fail("No diameters found for this size.") : ok("diameters", array(diameters));
                o.add("base_diameters", array(bases));
                return o;
        }
    }

    JsonObject tireDetails(String name, Map<String, String> f) {
        Set<String> sizes = new LinkedHashSet<>();
        for (JsonObject c : cars(f)) {
            JsonElement size = c.getAsJsonObject("tires").get(v(f, "option"));
            if (size != null) {
                sizes.add(size.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : tires()) {
            int[] d = dims(str(t, "size"));
            if (name.equals("getTireDetailsByVehicle") ? sizes.contains(str(t, "size"))
                    : name.equals("getTireDetailsBySizes") ? v(f, "width").equals("" + d[0]) && v(f, "height").equals("" + d[1]) && v(f, "diameter").equals("" + d[2])
                    : v(f, "base_diameter").equals("" + d[2])) {
                found.add(t);
            }
        }
        if (found.isEmpty()) {
            return fail("No tires found.");
        }
        JsonObject o = page(ok(), "details", found, f, false);
        int per = num(f, "items_count", 10), pageNo = num(f, "page_no", 1), last = (found.size() + per - 1) / per;
        o.addProperty("total_items", found.size());
        o.addProperty("current_page", pageNo);
        o.addProperty("current_items", o.getAsJsonArray("details").size());
        o.addProperty("last_page", last);
        o.addProperty("has_more_pages", pageNo < last);
        return o;
    }

    JsonObject parts(String name, Map<String, String> f) {
        String key = name.equals("getCategories") ? "category" : name.equals("getSubCategories") ? "sub_category" : "part_type";
        Set<String> values = new LinkedHashSet<>();
        JsonArray products = new JsonArray();
        for (JsonElement e : cars(f).isEmpty() ? new JsonArray() : data.getAsJsonArray("parts")) {
            JsonObject p = e.getAsJsonObject();
            if ((!p.has("makes") || p.getAsJsonArray("makes").contains(new JsonPrimitive(v(f, "make"))))
                    && (key.equals("category") || match(f, "category", str(p, "category")))
                    && (!key.equals("part_type") || match(f, "sub_category", str(p, "sub_category")))) {
                if (!name.equals("getPartNumbers")) {
                    values.add(str(p, key));
                } else if (match(f, "part_type", str(p, "part_type"))) {
                    JsonObject o = obj("brand_name", str(p, "brand_name"), "brand_image", "brands/" + slug(str(p, "brand_name")) + ".png",
                            "make_image", "makes/" + slug(v(f, "make")) + ".png");
                    for (String k : new String[]{"oem_no", "mpn_no", "characteristic"}) {
                        o.add(k, p.get(k));
                    }
                    products.add(o);
                }
            }
        }
        if (name.equals("getPartNumbers")) {
            JsonObject o = products.size() == 0 ? fail("No parts found.") : ok("product_details", products);
            o.addProperty("base_url", base + "images/");
            return o;
        }
        String key2 = name.equals("getCategories") ? "categories" : name.equals("getSubCategories") ? "sub_categories" : "part_types";
        return values.isEmpty() ? fail("No " + key2.replace('_', ' ') + " found.") : ok(key2, array(values));
    }

    /** Exact vehicle: its categories; same make only: success false with the closest vehicle (partial match). */
    JsonObject vinCategory(Map<String, String> f) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "make").equalsIgnoreCase(v(f, "make")) && (best == null || score(c, f) > score(best, f))) {
                best = c;
            }
        }
        if (best == null) {
            return fail("No category found for this VIN.");
        }
        String engine = best.getAsJsonArray("engines").contains(new JsonPrimitive(v(f, "engine"))) ? v(f, "engine")
                : best.getAsJsonArray("engines").get(0).getAsString();
        Map<String, String> car = new HashMap<>();
        car.put("make", str(best, "make"));
        car.put("year", str(best, "year"));
        car.put("model", str(best, "model"));
        car.put("engine", engine);
        JsonObject o = score(best, f) >= 1100 ? parts("getCategories", car)
                : fail("No exact match for " + v(f, "year") + " " + v(f, "make") + " " + v(f, "model") + ".");
        car.forEach(o::addProperty);
        return o;
    }

    static int score(JsonObject c, Map<String, String> f) {
        int year = Integer.parseInt(v(f, "year").matches("\\d+") ? f.get("year") : "0");
        return (str(c, "model").equalsIgnoreCase(v(f, "model")) ? 1000 : 0) + 100 - Math.min(100, Math.abs(c.get("year").getAsInt() - year));
    }

    JsonObject vin(String vin) {
        for (JsonElement e : data.getAsJsonArray("vins")) {
            if (str(e.getAsJsonObject(), "VIN").equalsIgnoreCase(vin.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject vinSpecs(User u, String vin) {
        JsonObject attributes = vin(vin);
        if (attributes == null) {
            return fail("No vehicle found for this VIN.");
        }
        if (u != null) {
            u.vins.remove(str(attributes, "VIN"));
            u.vins.add(0, str(attributes, "VIN"));
        }
        JsonObject spec = new JsonObject();
        spec.add("attributes", attributes);
        return ok("specification", spec);
    }

    JsonObject labour(String name, Map<String, String> f) {
        Set<String> categories = new LinkedHashSet<>();
        JsonArray details = new JsonArray();
        for (JsonElement e : cars(f).isEmpty() ? new JsonArray() : data.getAsJsonArray("labour")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            categories.add(str(l, "category"));
            if (str(l, "category").equals(v(f, "category"))) {
                l.remove("category");
                details.add(l);
            }
        }
        return name.endsWith("getCategories") ? (categories.isEmpty() ? fail("No categories found.") : ok("categories", array(categories)))
                : details.size() == 0 ? fail("No labour details found.") : ok("details", details);
    }

    // ----- accounts -----

    JsonObject account(String name, Map<String, String> f) {
        String email = v(f, name.endsWith("Password") ? "user_email" : "email").trim(), key = email.toLowerCase();
        User u = users.get(key);
        switch (name) {
            case "registerUser":
                if (email.isEmpty() || v(f, "password").isEmpty() || v(f, "name").isEmpty()) {
                    return fail("The name, email and password are required.");
                } else if (!v(f, "password").equals(v(f, "password_confirmation"))) {
                    return fail("The password confirmation does not match.");
                } else if (u != null) {
                    return fail("The email has already been taken.");
                }
                newUser(key, v(f, "name"), email, "", "").password = f.get("password");
                return message(ok(), "Your account has been created. Please sign in.");
            case "oauth/token":
                return u != null && u.password != null && u.password.equals(v(f, "password")) ? token(u)
                        : fail("These credentials do not match our records.");
            case "registerUser/google": case "registerUser/facebook":
                String token = v(f, "id_token"), provider = name.substring(name.indexOf('/') + 1), id = v(f, "provider_id");
                if (token.isEmpty()) {
                    return fail("The id token is required.");
                }
                JsonObject claims = new JsonObject();
                try {
                    claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException notJwt) {
                    // an opaque token: the token itself names the account
                }
                id = !id.isEmpty() ? id : claims.has("sub") ? str(claims, "sub") : token;
                User social = users.get(provider + ":" + id);
                if (social == null) {
                    social = newUser(provider + ":" + id, !v(f, "name").isEmpty() ? f.get("name") : claims.has("name") ? str(claims, "name")
                            : "Google user", !email.isEmpty() ? email : claims.has("email") ? str(claims, "email") : "", provider, id);
                    social.info.addProperty("gender", v(f, "gender").toLowerCase());
                }
                return token(social);
            case "forgotPassword":
                if (u == null) {
                    return fail("We can't find a user with that email address.");
                }
                resetCodes.put(key, String.format("%06d", random.nextInt(1000000)));
                // Unlike the reply's wording, no email is sent: the code is only printed to
                // standard output and kept in resetCodes, where resetCode() reads it back.
                System.out.println("[standin] password reset code for " + email + ": " + resetCodes.get(key));
                return message(ok(), "A reset code has been sent to " + email + ".");
            default:
                if (u == null || !v(f, "match_code").trim().equals(resetCodes.get(key))) {
                    return fail("The reset code is invalid.");
                } else if (v(f, "new_password").isEmpty() || !v(f, "new_password").equals(v(f, "new_password_confirmation"))) {
                    return fail("The password confirmation does not match.");
                }
                resetCodes.remove(key);
                u.password = f.get("new_password");
                return message(ok(), "Your password has been reset.");
        }
    }

    User newUser(String key, String name, String email, String provider, String providerId) {
        User u = new User();
        JsonObject i = obj("id", String.valueOf(nextId++), "name", name, "email", email, "image", "", "gender", "", "birthday", "",
                "provider_name", provider, "provider_id", providerId);
        i.entrySet().forEach(e -> u.info.add(e.getKey(), e.getValue()));
        for (JsonElement n : data.getAsJsonArray("notifications")) {
            note(u, str(n.getAsJsonObject(), "title"), str(n.getAsJsonObject(), "body"));
        }
        users.put(key, u);
        return u;
    }

    JsonObject token(User u) {
        String access = UUID.randomUUID().toString().replace("-", "");
        tokens.put(access, u);
        return obj("success", true, "access_token", access, "refresh_token", UUID.randomUUID().toString().replace("-", ""),
                "token_type", "Bearer", "expires_in", 31536000);
    }

    JsonObject profile(String name, User u, Map<String, String> f, byte[] image) {
        String value = v(f, name.equals("updateName") ? "name" : name.equals("updateGender") ? "gender" : "birthday").trim();
        switch (name) {
            case "user":
                return ok("user_info", u.info.deepCopy());
            case "updateName":
                if (value.isEmpty()) {
                    return fail("The name is required.");
                }
                u.info.addProperty("name", value);
                return message(ok(), "Your name has been updated.");
            case "updateGender":
                if (!value.matches("(?i)male|female|other")) {
                    return fail("The gender is invalid.");
                }
                u.info.addProperty("gender", value.toLowerCase());
                return message(ok(), "Your gender has been updated.");
            case "updateBirthday":
                if (!value.matches("\\d{4}-\\d{2}-\\d{2}")) {
                    return fail("The birthday must be a date (yyyy-MM-dd).");
                }
                u.info.addProperty("birthday", value);
                return message(ok(), "Your birthday has been updated.");
            case "changePassword":
                if (u.password == null || !u.password.equals(v(f, "old_password"))) {
                    return fail("The old password is incorrect.");
                } else if (v(f, "new_password").isEmpty() || !v(f, "new_password").equals(v(f, "new_password_confirmation"))) {
                    return fail("The password confirmation does not match.");
                }
                u.password = f.get("new_password");
                return message(ok(), "Your password has been changed.");
            default:
                if (image == null || image.length == 0) {
                    return fail("The image is required.");
                }
                String path = "/uploads/" + str(u.info, "id") + "-" + nextId++ + ".jpg";
                uploads.put(path, image);
                u.info.addProperty("image", base + path.substring(1));
                return message(ok("user_info", u.info.deepCopy()), "Your picture has been updated.");
        }
    }

    // ----- garage, wish lists, notifications -----

    JsonObject garage(String name, User u, Map<String, String> f) {
        String type = name.startsWith("parts/") ? "2" : "4", listKey = name.startsWith("parts/") ? "parts" : "tires";
        switch (name) {
            case "addGarage":
                if (!v(f, "type").matches("[1-4]") || v(f, "garage_name").trim().isEmpty()) {
                    return fail("A garage name and a valid type are required.");
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("id", nextId++);
                entry.addProperty("type", Integer.parseInt(f.get("type")));
                f.forEach((k, val) -> {
                    if (k.equals("garage_name") || k.startsWith("auto_parts_") || k.startsWith("tires_")) {
                        entry.addProperty(k, val);
                    }
                });
                u.garage.add(0, entry);
                return message(ok(), f.get("type").matches("[24]") ? "Added to your wish list." : "Saved to your garage.");
            case "showGarage":
                List<String> types = Arrays.asList(v(f, "types").split(","));
                List<JsonObject> shown = new ArrayList<>();
                for (JsonObject g : u.garage) {
                    if (types.contains(str(g, "type"))) {
                        shown.add(g);
                    }
                }
                return ok("garages", page(new JsonObject(), "garages", shown, f, true));
            case "deleteGarage":
                return u.garage.removeIf(g -> str(g, "id").equals(v(f, "garage_id"))) ? message(ok(), "Removed from your garage.")
                        : fail("The garage entry was not found.");
            case "parts/showWishlist": case "tires/showWishlist":
                JsonArray list = new JsonArray();
                for (JsonObject g : u.garage) {
                    if (str(g, "type").equals(type)) {
                        list.add(obj("id", str(g, "id"), listKey + "_wishlist", str(g, "garage_name"),
                                listKey + "_number", str(g, type.equals("2") ? "auto_parts_keyword" : "tires_keyword")));
                    }
                }
                return ok(listKey + "_wishlists", list);
            default:
                return u.garage.removeIf(g -> str(g, "type").equals(type) && str(g, "id").equals(v(f, listKey + "_wishlist_id")))
                        ? message(ok(), "Removed from your wish list.") : fail("The wish list item was not found.");
        }
    }

    void note(User u, String title, String body) {
        JsonObject n = obj("title", title, "body", body, "icon", base + "images/notifications/bell.png", "url", "");
        JsonObject payload = new JsonObject(), item = new JsonObject();
        payload.add("notification", n);
        item.addProperty("id", nextId++);
        item.addProperty("scope", "GLOBAL");
        item.add("payload", payload);
        u.notes.add(0, item);
    }

    /** Puts one page (page_no, items_count) of items under key, with total, current_page and last_page when paging. */
    static JsonObject page(JsonObject o, String key, List<?> items, Map<String, String> f, boolean paging) {
        int per = num(f, "items_count", 10), pageNo = num(f, "page_no", 1);
        JsonArray a = new JsonArray();
        for (Object item : items.subList(Math.min(items.size(), (pageNo - 1) * per), Math.min(items.size(), pageNo * per))) {
            a.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(item.toString()));
        }
        if (paging) {
            o.addProperty("total", items.size());
            o.addProperty("per_page", per);
            o.addProperty("current_page", pageNo);
            o.addProperty("last_page", Math.max(1, (items.size() + per - 1) / per));
        }
        o.add(key, a);
        return o;
    }

    // ----- reports -----

    JsonObject report(String name, User u, Map<String, String> f) {
        String vin = v(f, "vin").trim().toUpperCase();
        JsonObject data = this.data.getAsJsonObject("reports").getAsJsonObject(vin);
        long now = System.currentTimeMillis();
        switch (name) {
            case "getStates":
                JsonArray states = new JsonArray();
                this.data.getAsJsonArray("states").forEach(s -> states.add(obj("name", str(s.getAsJsonObject(), "name"), "code", str(s.getAsJsonObject(), "code"))));
                return ok("states", states);
            case "report/getHistory":
                u.reports.values().forEach(r -> r.addProperty("current_timestamp_ms", now));
                return ok("reports_history", array(new ArrayList<>(u.reports.values())));
        }
        if (data == null || vin(vin) == null) {
            return fail("No records found for this VIN.");
        }
        switch (name) {
            case "report/query":
                JsonObject owned = u == null ? null : u.reports.get(vin);
                if (owned != null && owned.get("actual_report_invalidate_timestamp_ms").getAsLong() > now) {
                    return history(vin, data);
                }
                JsonObject o = obj("success", true, "payable", true, "report_id", "RPT-" + vin);
                JsonObject spec = new JsonObject();
                spec.add("attributes", vin(vin));
                o.add("specification", spec);
                return o;
            case "report/getReport":
                if (!v(f, "report_id").equals("RPT-" + vin) || v(f, "payment_token").isEmpty()) {
                    return fail("The payment was not completed.");
                }
                u.reports.put(vin, obj("vin", vin, "current_timestamp_ms", now, "actual_report_invalidate_timestamp_ms", now + 30L * 86400000,
                        "pdf_url", base + "reports/" + vin + ".pdf"));
                return history(vin, data);
            case "report/getMarketValue":
                JsonObject value = data.getAsJsonObject("market_value").deepCopy();
                value.addProperty("vin", vin);
                return ok("market_value", value);
            default:
                JsonElement factor = null;
                for (JsonElement s : this.data.getAsJsonArray("states")) {
                    factor = str(s.getAsJsonObject(), "code").equals(v(f, "state")) ? s.getAsJsonObject().get("factor") : factor;
                }
                if (factor == null) {
                    return fail("No ownership cost found for this state.");
                }
                JsonObject cost = data.getAsJsonObject("ownership_cost").deepCopy();
                double sum = 0;
                JsonArray total = new JsonArray();
                for (int i = 0; i < cost.getAsJsonArray("fuel_cost").size(); i++) {
                    double year = 0;
                    for (String k : new String[]{"depreciation_cost", "insurance_cost", "fuel_cost", "maintenance_cost", "repairs_cost", "fees_cost"}) {
                        double c = cost.getAsJsonArray(k).get(i).getAsDouble() * (k.equals("insurance_cost") || k.equals("fees_cost") ? factor.getAsDouble() : 1);
                        cost.getAsJsonArray(k).set(i, new JsonPrimitive(Math.round(c * 100) / 100.0));
                        year += Math.round(c * 100) / 100.0;
                    }
                    total.add(Math.round(year * 100) / 100.0);
                    sum += year;
                }
                cost.add("total_cost", total);
                cost.addProperty("total_cost_sum", Math.round(sum * 100) / 100.0);
                return ok("ownership_cost", cost);
        }
    }

    JsonObject history(String vin, JsonObject report) {
        JsonObject h = report.getAsJsonObject("vehicle_history").deepCopy();
        h.add("specs", vin(vin));
        JsonObject o = obj("success", true, "payable", false, "vin", vin, "pdf_url", base + "reports/" + vin + ".pdf");
        o.add("vehicle_history", h);
        return o;
    }

    // ----- helpers -----

    byte[] image(String path) throws IOException {
        if (!images.containsKey(path)) {
            JsonObject color = data.getAsJsonObject("colors").getAsJsonObject(path.replaceAll(".*/|\\.png$", ""));
            int rgb = color != null ? Integer.parseInt(str(color, "html_color_code").substring(1), 16) : path.hashCode() & 0xFFFFFF;
            BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                img.setRGB(i % 48, i / 48, i % 48 < 4 || i / 48 < 4 ? 0xFFFFFF : rgb);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(path, out.toByteArray());
        }
        return images.get(path);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static void multipart(byte[] body, String type, Map<String, String> f, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (m.find()) {
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                if (part.substring(0, split).contains("filename=")) {
                    files.put(m.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    f.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            o.add((String) pairs[i], value instanceof JsonElement ? (JsonElement) value : value instanceof Number ? new JsonPrimitive((Number) value)
                    : value instanceof Boolean ? new JsonPrimitive((Boolean) value) : new JsonPrimitive(String.valueOf(value)));
        }
        return o;
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) {
            a.add(item instanceof JsonElement ? (JsonElement) item : new JsonPrimitive(item.toString()));
        }
        return a;
    }

    static JsonObject ok() {
        return obj("success", true);
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = ok();
        o.add(key, value);
        return o;
    }

    static JsonObject fail(String message) {
        return obj("success", false, "message", message);
    }

    static JsonObject message(JsonObject o, String message) {
        o.addProperty("message", message);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static String v(Map<String, String> f, String key) {
        return f.getOrDefault(key, "");
    }

    static int num(Map<String, String> f, String key, int def) {
        return v(f, key).matches("\\d+") && Integer.parseInt(f.get(key)) > 0 ? Integer.parseInt(f.get(key)) : def;
    }

    static boolean match(Map<String, String> f, String key, String value) {
        return v(f, key).isEmpty() || f.get(key).equalsIgnoreCase(value);
    }

    static String slug(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", "-");
    }
}
