// Stand-in for the app's backend REST API, for this rebuild: a small working HTTP server (JDK
// com.sun.net.httpserver) for the Retrofit services in app/renvovex/core/data/api/service, doing
// their work on the same LocalStore the Firestore replacement serves, checking the bearer id token.
package localservices;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.GeoPoint;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Routes (bodies are JSON shaped like the app's request/response classes; every answer is
 * {"code": 0, "data": ...} on success, or an HTTP error status with {"code": status, "data": message}):
 * POST /adventures, POST /in-app-purchases, POST /ticket-booking, PUT /ticket-booking, GET /mbt,
 * DELETE /user. 401 = missing or unknown id token, 402 = premium required, 400 = bad request,
 * 404 = no such destination/booking. GET /storage/PATH serves the storage replacement's stored
 * bytes (its download URLs).
 */
public final class LocalBackend {
    static final List<String> BOOKING_STATUSES = Arrays.asList("OrderReceived", "InvalidContact", "WaitingData",
            "WaitingPayment", "OrderOnProcess", "OrderSuccess", "OrderFailed", "OrderCanceled", "OrderExpired");

    private final HttpServer server;
    private final LocalStore store = LocalStore.get();

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private interface Handler {
        Object handle(String uid, Map<String, Object> body) throws HttpError;
    }

    /** Listens on 127.0.0.1 (port 0 picks a free port). */
    LocalBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The loopback address it listens on. */
    String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    void stop() {
        server.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        try {
            Object data;
            if (path.startsWith("/storage/") && method.equals("GET")) {
                // A storage download URL (LocalServices.storageUrl): the stored bytes, like Storage's own URLs, without a bearer.
                serveStored(exchange, path.substring("/storage/".length()));
                return;
            } else if (path.equals("/mbt") && method.equals("GET")) {
                // The bearer is optional here; one that is sent must be a valid id token.
                if (exchange.getRequestHeaders().getFirst("Authorization") != null) authenticate(exchange);
                data = mapToken();
            } else {
                Handler handler = route(method, path);
                String uid = authenticate(exchange);
                data = handler.handle(uid, readBody(exchange));
            }
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("code", 0);
            response.put("data", data);
            send(exchange, 200, response);
        } catch (HttpError e) {
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("code", e.status);
            response.put("data", e.getMessage());
            send(exchange, e.status, response);
        } catch (RuntimeException e) {
            Map<String, Object> response = new LinkedHashMap<>();
            response.put("code", 500);
            response.put("data", String.valueOf(e));
            send(exchange, 500, response);
        }
    }

    private Handler route(String method, String path) throws HttpError {
        switch (method + " " + path) {
            case "POST /adventures": return this::createAdventure;
            case "POST /in-app-purchases": return this::savePurchases;
            case "POST /ticket-booking": return this::bookTicket;
            case "PUT /ticket-booking": return this::updateBooking;
            case "DELETE /user": return this::deleteUser;
            default: throw new HttpError(404, "no route for " + method + " " + path);
        }
    }

    private static String authenticate(HttpExchange exchange) throws HttpError {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new HttpError(401, "missing bearer token");
        String uid = LocalAccounts.get().verify(header.substring("Bearer ".length()).trim());
        if (uid == null) throw new HttpError(401, "invalid or expired token");
        return uid;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> readBody(HttpExchange exchange) throws IOException, HttpError {
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new LinkedHashMap<>();
        try {
            Object parsed = Json.parse(text);
            if (parsed instanceof Map) return (Map<String, Object>) parsed;
        } catch (IllegalArgumentException e) {
            throw new HttpError(400, "malformed JSON body");
        }
        throw new HttpError(400, "body must be a JSON object");
    }

    private static void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = Json.write(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bytes stored at the storage path, or 404 when nothing is stored there. */
    private static void serveStored(HttpExchange exchange, String storagePath) throws IOException, HttpError {
        File file = new File(LocalServices.storageDir(), storagePath);
        if (!file.isFile()) throw new HttpError(404, "no object at " + storagePath);
        byte[] bytes = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String string(Map<String, Object> body, String key, boolean required) throws HttpError {
        Object value = body.get(key);
        if (value == null && !required) return "";
        if (!(value instanceof String)) throw new HttpError(400, key + " must be a string");
        return (String) value;
    }

    // ------------------------------------------------------------------ GET /mbt

    private Object mapToken() {
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("token", LocalMapTokens.issue());
        token.put("pass", "");
        return token;
    }

    // ------------------------------------------------------------------ POST /adventures

    @SuppressWarnings("unchecked")
    private Object createAdventure(String uid, Map<String, Object> body) throws HttpError {
        String destinationId = string(body, "destinationId", true);
        String routeId = string(body, "routeId", false);
        String peakId = string(body, "peakId", false);
        String date = string(body, "date", true);
        String appVersion = string(body, "appVersion", false);
        try {
            LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "date must be yyyy-MM-dd");
        }
        if (destinationId.isEmpty()) throw new HttpError(400, "destinationId is required");
        Map<String, Object> destination = store.read("Destination/" + destinationId);
        if (destination == null) throw new HttpError(404, "no destination " + destinationId);
        Map<String, Object> route = routeId.isEmpty() ? null : store.read("Destination/" + destinationId + "/Route/" + routeId);
        if (!routeId.isEmpty() && route == null) throw new HttpError(404, "no route " + routeId);
        Map<String, Object> peak = peakId.isEmpty() ? null : store.read("Destination/" + destinationId + "/Place/" + peakId);
        if (!peakId.isEmpty() && peak == null) throw new HttpError(404, "no peak " + peakId);

        Object purchases = body.get("purchases");
        boolean paid = applyPurchases(uid, purchases instanceof List ? (List<Object>) purchases : null) > 0;
        if (Boolean.TRUE.equals(destination.get("isPremium")) && !paid && !hasActivePremium(uid)) {
            throw new HttpError(402, "premium required");
        }

        Map<String, Object> adventure = new LinkedHashMap<>();
        adventure.put("deviceId", "");
        adventure.put("appVersion", appVersion);
        adventure.put("destinationId", destinationId);
        adventure.put("destinationName", valueOr(destination.get("name"), ""));
        adventure.put("destinationElevation", valueOr(destination.get("elevation"), 0L));
        adventure.put("destinationElevationMin", valueOr(destination.get("elevationMin"), 0L));
        adventure.put("startRouteId", routeId);
        adventure.put("endRouteId", "");
        adventure.put("startRouteName", route == null ? "" : valueOr(route.get("name"), ""));
        adventure.put("endRouteName", "");
        adventure.put("startLocation", new GeoPoint(0, 0));
        adventure.put("endLocation", new GeoPoint(0, 0));
        adventure.put("peakId", peakId);
        adventure.put("peakName", peak == null ? "" : valueOr(peak.get("name"), ""));
        adventure.put("peakElevation", peak == null ? 0L : valueOr(peak.get("elevation"), 0L));
        adventure.put("datePlannedString", date);
        adventure.put("timestampStart", null);
        adventure.put("timestampEnd", null);
        adventure.put("totalElapsedTime", 0L);
        adventure.put("totalCheckpoint", 0L);
        adventure.put("imageUrl", valueOr(destination.get("imageUrl"), ""));
        adventure.put("imageRef", valueOr(destination.get("imageRef"), ""));
        adventure.put("status", "planned");
        String id = LocalStore.newId();
        store.write("User/" + uid + "/Adventure/" + id, adventure);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("adventureId", id);
        return data;
    }

    private static Object valueOr(Object value, Object fallback) {
        return value == null ? fallback : value;
    }

    private boolean hasActivePremium(String uid) {
        Map<String, Object> user = store.read("User/" + uid);
        if (user == null || !(user.get("premiumPlanStart") instanceof Timestamp)) return false;
        Object end = user.get("premiumPlanEnd");
        return end == null || (end instanceof Timestamp && ((Timestamp) end).compareTo(Timestamp.now()) > 0);
    }

    /**
     * Verifies each {"token", "productIds"} purchase; verified ones extend the user's premium plan.
     * Returns how many were verified; an unverified token fails the request.
     */
    @SuppressWarnings("unchecked")
    private int applyPurchases(String uid, List<Object> purchases) throws HttpError {
        if (purchases == null) return 0;
        int verified = 0;
        for (Object item : purchases) {
            if (!(item instanceof Map)) throw new HttpError(400, "purchases must hold objects");
            Object token = ((Map<String, Object>) item).get("token");
            LocalPurchases.Purchase purchase = LocalPurchases.find(token instanceof String ? (String) token : null);
            if (purchase == null) throw new HttpError(400, "purchase token could not be verified");
            Object products = ((Map<String, Object>) item).get("productIds");
            if (products instanceof List && !((List<Object>) products).isEmpty() && purchase.productId != null
                    && !((List<Object>) products).contains(purchase.productId)) {
                throw new HttpError(400, "purchase token does not match its products");
            }
            extendPremium(uid, purchase.premiumDays);
            verified++;
        }
        return verified;
    }

    private void extendPremium(String uid, int days) {
        store.batch(() -> {
            Map<String, Object> user = store.read("User/" + uid);
            if (user == null) user = new LinkedHashMap<>();
            Instant now = Instant.now();
            Instant from = now;
            if (user.get("premiumPlanEnd") instanceof Timestamp && user.get("premiumPlanStart") instanceof Timestamp) {
                Instant end = ((Timestamp) user.get("premiumPlanEnd")).toInstant();
                if (end.isAfter(now)) from = end;
            }
            // A running plan is extended; otherwise a new one starts now.
            if (!from.isAfter(now)) user.put("premiumPlanStart", new Timestamp(now));
            user.put("premiumPlanEnd", new Timestamp(from.plus(days, ChronoUnit.DAYS)));
            store.write("User/" + uid, user);
        });
    }

    // ------------------------------------------------------------------ POST /in-app-purchases

    @SuppressWarnings("unchecked")
    private Object savePurchases(String uid, Map<String, Object> body) throws HttpError {
        Object purchases = body.get("purchases");
        if (!(purchases instanceof List)) throw new HttpError(400, "purchases must be a list");
        int verified = applyPurchases(uid, (List<Object>) purchases);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("verified", verified);
        return data;
    }

    // ------------------------------------------------------------------ POST /ticket-booking

    private Object bookTicket(String uid, Map<String, Object> body) throws HttpError {
        String destinationId = string(body, "ticketDestinationId", true);
        String date = string(body, "date", true);
        String whatsApp = string(body, "whatsApp", true);
        Object total = body.get("totalTicket");
        if (!(total instanceof Long)) throw new HttpError(400, "totalTicket must be a whole number");
        long totalTicket = (Long) total;
        LocalDate day;
        try {
            day = LocalDate.parse(date);
        } catch (DateTimeParseException e) {
            throw new HttpError(400, "date must be yyyy-MM-dd");
        }
        if (whatsApp.trim().isEmpty()) throw new HttpError(400, "whatsApp is required");
        Map<String, Object> destination = store.read("TicketDestination/" + destinationId);
        if (destination == null) throw new HttpError(404, "no ticket destination " + destinationId);
        // The destination's minimum is the app's own rule (it offers to find partners below it); the maximum is checked here.
        long max = destination.get("maxCount") instanceof Number ? ((Number) destination.get("maxCount")).longValue() : Long.MAX_VALUE;
        if (totalTicket < 1 || (max > 0 && totalTicket > max)) {
            throw new HttpError(400, "totalTicket must be between 1 and " + max);
        }
        Map<String, Object> booking = new LinkedHashMap<>();
        booking.put("ticketDestinationId", destinationId);
        booking.put("title", valueOr(destination.get("name"), ""));
        booking.put("latestStatus", "OrderReceived");
        booking.put("month", (long) day.getMonthValue());
        booking.put("date", (long) day.getDayOfMonth());
        booking.put("year", (long) day.getYear());
        booking.put("bookingTimestamp", Timestamp.now());
        booking.put("totalTicket", totalTicket);
        booking.put("whatsApp", whatsApp);
        String id = LocalStore.newId();
        store.write("User/" + uid + "/TicketBooking/" + id, booking);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookingId", id);
        return data;
    }

    // ------------------------------------------------------------------ PUT /ticket-booking

    private Object updateBooking(String uid, Map<String, Object> body) throws HttpError {
        String bookingId = string(body, "bookingId", true);
        String status = string(body, "status", true);
        if (!BOOKING_STATUSES.contains(status)) throw new HttpError(400, "unknown status " + status);
        String path = "User/" + uid + "/TicketBooking/" + bookingId;
        Map<String, Object> booking = store.read(path);
        if (booking == null) throw new HttpError(404, "no booking " + bookingId);
        booking.put("latestStatus", status);
        store.write(path, booking);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bookingId", bookingId);
        data.put("status", status);
        return data;
    }

    // ------------------------------------------------------------------ DELETE /user

    private Object deleteUser(String uid, Map<String, Object> body) {
        store.batch(() -> {
            for (String path : store.listTree("User/" + uid)) store.delete(path);
        });
        LocalAccounts.get().delete(uid);
        return "deleted";
    }
}
