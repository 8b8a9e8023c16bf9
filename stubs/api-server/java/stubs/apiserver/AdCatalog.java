/*
 * API stand-in server (stubs/api-server), not part of the app: the ads of the stand-in's data file
 * (resources/ads.json) and the work done on them. It filters by the SearchCriteria fields the app
 * sends, sorts by the app's SortOrder values and writes ads in the app's JSON naming (AdBase for
 * lists, Ad for details). Paths in the data file that start with "/" get the stand-in's origin.
 */
package stubs.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class AdCatalog {

    /** A request the stand-in refuses: the header status code, its message and the HTTP status. */
    static final class Refusal extends RuntimeException {
        static final int MALFORMED = 1;
        static final int NOT_FOUND = 2;
        static final int LOGIN_REQUIRED = 3;

        final int statusCode;
        final int httpStatus;

        Refusal(int statusCode, String message) {
            this(statusCode, message, 200);
        }

        Refusal(int statusCode, String message, int httpStatus) {
            super(message);
            this.statusCode = statusCode;
            this.httpStatus = httpStatus;
        }
    }

    // Names of the app's id constants (common/cf/models), for the details' vehicle data.
    private static final Map<Integer, String> VEHICLE_TYPES = Map.of(2, "Used", 3, "New", 4, "Demonstration",
            5, "Accident", 6, "Classic");
    private static final Map<Integer, String> FUEL_TYPES = Map.ofEntries(Map.entry(2, "Petrol"),
            Map.entry(3, "Diesel"), Map.entry(4, "Electric"), Map.entry(5, "Natural gas / petrol"),
            Map.entry(7, "Gas"), Map.entry(8, "Bioethanol"), Map.entry(9, "LPG / petrol"),
            Map.entry(10, "Hybrid (petrol)"), Map.entry(11, "Hybrid (diesel)"), Map.entry(12, "Hybrid"),
            Map.entry(13, "Hydrogen"));
    private static final Map<Integer, String> BODIES = Map.of(2, "Convertible", 3, "Station wagon", 4, "Saloon",
            5, "Coupe", 6, "SUV", 7, "Minivan", 9, "Pick-up", 10, "Commercial", 14, "Caravan");
    private static final Map<Integer, String> COLOURS = Map.of(1, "Other", 2, "Black", 3, "White", 5, "Blue",
            8, "Green", 11, "Grey", 15, "Silver", 16, "Red", 24, "Brown");
    private static final Map<Integer, String> DRIVES = Map.of(2, "All-wheel drive", 3, "Rear-wheel drive",
            4, "Front-wheel drive");
    private static final Map<Integer, String> TRANSMISSIONS = Map.of(2, "Manual", 3, "Automatic");

    final int pageSize;
    final JsonObject settings;
    private final JsonArray makes;
    private final JsonObject partners;
    private final Map<Integer, JsonObject> ads = new LinkedHashMap<>();
    private final Map<Integer, String> labelNames = new HashMap<>();

    AdCatalog(Reader data) {
        JsonObject root = JsonParser.parseReader(data).getAsJsonObject();
        pageSize = root.get("PageSize").getAsInt();
        settings = root.getAsJsonObject("Settings");
        partners = root.getAsJsonObject("Partners");
        makes = root.getAsJsonArray("Makes");
        for (JsonElement ad : root.getAsJsonArray("Ads")) {
            ads.put(ad.getAsJsonObject().get("AdId").getAsInt(), ad.getAsJsonObject());
        }
        // Make and model group label ids do not overlap, so one map names both.
        for (JsonElement make : makes) {
            labelNames.put(make.getAsJsonObject().get("MakeLabelID").getAsInt(),
                    make.getAsJsonObject().get("DisplayName").getAsString());
            for (JsonElement group : make.getAsJsonObject().getAsJsonArray("ModelGroups")) {
                labelNames.put(group.getAsJsonObject().get("ModelGroupLabelID").getAsInt(),
                        group.getAsJsonObject().get("DisplayName").getAsString());
            }
        }
    }

    JsonObject ad(int adId) {
        return ads.get(adId);
    }

    /** The makes tree of the makes update, logos at the stand-in. */
    JsonArray makes(String origin) {
        JsonArray result = makes.deepCopy();
        for (JsonElement make : result) {
            JsonElement logo = make.getAsJsonObject().get("LogoUrl");
            if (logo != null) {
                make.getAsJsonObject().addProperty("LogoUrl", absolute(logo.getAsString(), origin));
            }
        }
        return result;
    }

    /** The active ads that match every criterion set, in the asked sort order. */
    List<JsonObject> search(JsonObject criteria) {
        List<Predicate<JsonObject>> filters = new ArrayList<>();
        for (String key : new String[] {"VehicleType", "FuelType", "ConstructionType", "Region", "OutsideColor"}) {
            Set<Integer> wanted = ids(criteria, key);
            if (wanted != null) {
                filters.add(ad -> wanted.contains(integer(ad, key)));
            }
        }
        for (String key : new String[] {"MakeLabelId", "ModelGroupLabelId", "ModelLabelId", "DriveTrain", "Transmission"}) {
            Integer wanted = integer(criteria, key);
            if (wanted != null) {
                filters.add(ad -> wanted.equals(integer(ad, key)));
            }
        }
        range(criteria, "Price", "Price", filters);
        range(criteria, "FirstMatriculationYear", "FirstMatriculationYear", filters);
        range(criteria, "Milage", "Mileage", filters);
        range(criteria, "Seats", "Seats", filters);
        range(criteria, "Consumption", "Consumption", filters);
        range(criteria, "Performance", "Performance", filters);
        range(criteria, "Doors", "Doors", filters);
        // Co2Emission is a maximum in g/km, Eurocode a lowest Euro standard, EfficiencyCategory a
        // worst energy label (1 = A ... 7 = A-G).
        bound(criteria, "Co2Emission", null, filters);
        bound(criteria, "Eurocode", "low", filters);
        bound(criteria, "EfficiencyCategory", null, filters);
        Boolean inspectedOnly = bool(criteria, "InspectedVehiclesOnly");
        if (Boolean.TRUE.equals(inspectedOnly)) {
            filters.add(ad -> Boolean.TRUE.equals(bool(ad, "Inspected")));
        }
        Integer sortOrder = integer(criteria, "SortOrder");
        return ads.values().stream()
                .filter(AdCatalog::isActive)
                .filter(ad -> filters.stream().allMatch(filter -> filter.test(ad)))
                .sorted(order(sortOrder == null ? 3 : sortOrder).thenComparing(ad -> integer(ad, "AdId")))
                .collect(Collectors.toList());
    }

    /** SortOrder values of the app; an unknown one sorts by date, as SortOrder.fromInt does. */
    private static Comparator<JsonObject> order(int sortOrder) {
        switch (sortOrder) {
            case 1: return byNumber("CybenoPoints", true);
            case 2: return byNumber("Price", false);
            case 9: return byNumber("Price", true);
            case 4: return byNumber("FirstMatriculation", true);
            case 10: return byNumber("FirstMatriculation", false);
            case 5: return byNumber("Mileage", false);
            case 11: return byNumber("Mileage", true);
            default: return Comparator.comparing((JsonObject ad) -> ad.get("FirstSeenDate").getAsString()).reversed();
        }
    }

    /** Ads without the value come last in either direction. */
    private static Comparator<JsonObject> byNumber(String key, boolean descending) {
        return (a, b) -> {
            Double x = number(a, key);
            Double y = number(b, key);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : 1) : -1;
            }
            return descending ? y.compareTo(x) : x.compareTo(y);
        };
    }

    JsonObject listItem(JsonObject ad, String origin, boolean favorite) {
        JsonObject item = new JsonObject();
        for (String key : new String[] {"AdId", "Title", "Price", "Mileage", "FirstMatriculationYear",
                "FirstMatriculationMonth", "Performance", "CybenoPoints"}) {
            if (ad.has(key)) {
                item.add(key, ad.get(key));
            }
        }
        item.addProperty("IsAdActive", isActive(ad));
        item.add("ImageUrls", absolute(ad.getAsJsonArray("ImageUrls"), origin));
        JsonArray adPartners = new JsonArray();
        if (ad.has("Partners")) {
            for (JsonElement key : ad.getAsJsonArray("Partners")) {
                JsonObject partner = partners.getAsJsonObject(key.getAsString()).deepCopy();
                partner.addProperty("LogoUrl", absolute(partner.get("LogoUrl").getAsString(), origin));
                adPartners.add(partner);
            }
        }
        item.add("Partners", adPartners);
        JsonArray history = ad.getAsJsonArray("PriceHistory");
        if (history != null && history.size() > 1) {
            item.addProperty("OverallPriceChange", history.get(history.size() - 1).getAsJsonObject().get("Price").getAsInt()
                    - history.get(0).getAsJsonObject().get("Price").getAsInt());
        }
        item.addProperty("FirstSeenDate", LocalDate.parse(ad.get("FirstSeenDate").getAsString())
                .format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        item.addProperty("IsFavorite", favorite);
        return item;
    }

    JsonObject details(JsonObject ad, String origin, boolean favorite) {
        JsonObject details = listItem(ad, origin, favorite);
        details.add("VehicleData", vehicleData(ad));
        // The app's Ad lists are not nullable, so they are always sent.
        for (String key : new String[] {"SeriesFeatures", "OptionalFeatures", "ExtraFeatures", "PriceHistory"}) {
            details.add(key, ad.has(key) ? ad.get(key).deepCopy() : new JsonArray());
        }
        JsonArray crossSellings = new JsonArray();
        if (ad.has("CrossSellings")) {
            for (JsonElement element : ad.getAsJsonArray("CrossSellings")) {
                JsonObject crossSelling = element.getAsJsonObject().deepCopy();
                crossSelling.addProperty("LinkUrl", absolute(crossSelling.get("LinkUrl").getAsString(), origin));
                crossSellings.add(crossSelling);
            }
        }
        details.add("CrossSellings", crossSellings);
        for (String key : new String[] {"Remarks", "MarketPrice"}) {
            if (ad.has(key)) {
                details.add(key, ad.get(key));
            }
        }
        int adId = ad.get("AdId").getAsInt();
        details.addProperty("SharingUrl", origin + "/carfinder/details/" + adId);
        details.addProperty("ContactFormUrl", origin + "/carfinder/details/ContactEmbedded?embedded=true&id=" + adId);
        return details;
    }

    /** Ad Manager targeting: the make and model group of the search or the ad. */
    JsonObject targeting(JsonObject source, String... extra) {
        JsonObject targeting = new JsonObject();
        for (String[] key : new String[][] {{"MakeLabelId", "make"}, {"ModelGroupLabelId", "modelgroup"}}) {
            Integer id = integer(source, key[0]);
            if (id != null && labelNames.containsKey(id)) {
                targeting.add(key[1], list(labelNames.get(id)));
            }
        }
        for (int i = 0; i + 1 < extra.length; i += 2) {
            targeting.add(extra[i], list(extra[i + 1]));
        }
        return targeting;
    }

    private static JsonArray vehicleData(JsonObject ad) {
        JsonArray data = new JsonArray();
        addLine(data, "Location", ad.has("Location") ? ad.get("Location").getAsString() : null);
        addLine(data, "Category", VEHICLE_TYPES.get(integer(ad, "VehicleType")));
        Integer year = integer(ad, "FirstMatriculationYear");
        Integer month = integer(ad, "FirstMatriculationMonth");
        addLine(data, "First registration", year == null ? null
                : (month == null ? "" : String.format(Locale.ROOT, "%02d.", month)) + year);
        addLine(data, "Mileage", ad.has("Mileage") ? thousands(integer(ad, "Mileage")) + " km" : null);
        addLine(data, "Body", BODIES.get(integer(ad, "ConstructionType")));
        addLine(data, "Fuel", FUEL_TYPES.get(integer(ad, "FuelType")));
        addLine(data, "Transmission", TRANSMISSIONS.get(integer(ad, "Transmission")));
        addLine(data, "Drive", DRIVES.get(integer(ad, "DriveTrain")));
        addLine(data, "Engine power", ad.has("Performance") ? integer(ad, "Performance") + " PS" : null);
        addLine(data, "Doors", ad.has("Doors") ? String.valueOf(integer(ad, "Doors")) : null);
        addLine(data, "Seats", ad.has("Seats") ? String.valueOf(integer(ad, "Seats")) : null);
        addLine(data, "Colour", COLOURS.get(integer(ad, "OutsideColor")));
        addLine(data, "Consumption", ad.has("Consumption") ? number(ad, "Consumption") + " l/100 km" : null);
        addLine(data, "CO2 emission", ad.has("Co2Emission") ? integer(ad, "Co2Emission") + " g/km" : null);
        addLine(data, "Emission standard", ad.has("Eurocode") ? "Euro " + integer(ad, "Eurocode") : null);
        Integer category = integer(ad, "EfficiencyCategory");
        addLine(data, "Energy label", category == null ? null : String.valueOf((char) ('A' + category - 1)));
        return data;
    }

    private static void addLine(JsonArray data, String label, String value) {
        if (value != null) {
            JsonObject line = new JsonObject();
            line.addProperty("Label", label);
            line.addProperty("Value", value);
            data.add(line);
        }
    }

    private static String thousands(int value) {
        return String.format(Locale.ROOT, "%,d", value).replace(',', '\'');
    }

    private static JsonArray list(String value) {
        JsonArray list = new JsonArray();
        list.add(value);
        return list;
    }

    private static String absolute(String url, String origin) {
        return url.startsWith("/") ? origin + url : url;
    }

    private static JsonArray absolute(JsonArray urls, String origin) {
        JsonArray result = new JsonArray();
        if (urls != null) {
            for (JsonElement url : urls) {
                result.add(absolute(url.getAsString(), origin));
            }
        }
        return result;
    }

    private static boolean isActive(JsonObject ad) {
        return !Boolean.FALSE.equals(bool(ad, "IsAdActive"));
    }

    private static void range(JsonObject criteria, String key, String adKey, List<Predicate<JsonObject>> filters) {
        Integer from = integer(criteria, key + "From");
        Integer to = integer(criteria, key + "To");
        if (from != null || to != null) {
            filters.add(ad -> {
                Double value = number(ad, adKey);
                return value != null && (from == null || value >= from) && (to == null || value <= to);
            });
        }
    }

    /** A single bound: the ad's value at most the criterion, or at least it when "low". */
    private static void bound(JsonObject criteria, String key, String low, List<Predicate<JsonObject>> filters) {
        Integer limit = integer(criteria, key);
        if (limit != null) {
            filters.add(ad -> {
                Integer value = integer(ad, key);
                return value != null && (low == null ? value <= limit : value >= limit);
            });
        }
    }

    /** A comma-separated id list as the app writes it; null when not set. */
    private static Set<Integer> ids(JsonObject criteria, String key) {
        JsonElement element = criteria.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        Set<Integer> ids = new HashSet<>();
        try {
            if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) {
                throw new NumberFormatException();
            }
            for (String id : element.getAsString().split(",")) {
                if (!id.isBlank()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
        } catch (NumberFormatException e) {
            throw new Refusal(Refusal.MALFORMED, key + " must be a comma-separated list of ids");
        }
        return ids.isEmpty() ? null : ids;
    }

    static Integer integer(JsonObject object, String key) {
        Double value = number(object, key);
        if (value != null && value != Math.rint(value)) {
            throw new Refusal(Refusal.MALFORMED, key + " must be a whole number");
        }
        return value == null ? null : value.intValue();
    }

    /** FirstMatriculation is the registration year and month as one sortable number. */
    private static Double number(JsonObject object, String key) {
        if (key.equals("FirstMatriculation")) {
            Integer year = integer(object, "FirstMatriculationYear");
            Integer month = integer(object, "FirstMatriculationMonth");
            return year == null ? null : year * 100.0 + (month == null ? 0 : month);
        }
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new Refusal(Refusal.MALFORMED, key + " must be a number");
        }
        return element.getAsDouble();
    }

    static Boolean bool(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (!element.isJsonPrimitive() || !((JsonPrimitive) element).isBoolean()) {
            throw new Refusal(Refusal.MALFORMED, key + " must be true or false");
        }
        return element.getAsBoolean();
    }
}
