/*
 * Stand-in for the app's own servers, which cannot be had here: the travel API (get_voyage and the
 * other encrypted calls under /api), the CMS (trips, activities, transports, accommodations,
 * expenses, documents), the traveler API (register, sign-in, authenticate, login mode, password
 * reset, booking import, journals, presigned URLs), file storage (uploads, attachments, journal
 * pictures) and the download hosts (guides, maps, flight schedules, weather). One small HTTP server
 * on 127.0.0.1 (HTTPS when javax.net.ssl.keyStore is set) that keeps what it is sent, in memory or in
 * a folder, and answers from it. The app reaches it through the setting guides.server.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** Requests that only send something on (a mail, a share): kept in the outbox. */
    private static final String[] MESSAGES = {"send_to_email", "share", "share_flight_alerts"};

    private final File dir;
    private final Map<String, byte[]> memoryFiles = new HashMap<>();
    private final Map<String, String> keys = new LinkedHashMap<>();
    private JSONObject state = new JSONObject();
    private HttpServer server;
    private ExecutorService executor;
    private String scheme = "http";

    /** @param dir the folder that keeps the state (state.json) and the files (files/), or null: memory only */
    public StubServer(File dir) throws IOException {
        this.dir = dir;
        if (dir != null && new File(dir, "state.json").isFile()) {
            state = new JSONObject(new String(Files.readAllBytes(new File(dir, "state.json").toPath()), StandardCharsets.UTF_8));
        }
        loadKeys();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubServer stub = new StubServer(args.length > 1 ? new File(args[1]) : null);
        System.out.println("stub server on " + stub.scheme() + "://127.0.0.1:" + stub.start(port));
    }

    /** Starts listening on 127.0.0.1 (port 0: any free one) and gives the bound port. */
    public synchronized int start(int port) throws IOException {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
        if (System.getProperty("javax.net.ssl.keyStore") != null) {
            HttpsServer https = HttpsServer.create(address, 0);
            try {
                https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            } catch (Exception e) {
                throw new IOException(e);
            }
            server = https;
            scheme = "https";
        } else {
            server = HttpServer.create(address, 0);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String scheme() {
        return scheme;
    }

    // ---- the exchange ----

    private static final class Answer {
        final int status;
        final byte[] body;
        final String type;

        Answer(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    private static Answer json(int status, Object value) {
        return new Answer(status, String.valueOf(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Answer text(int status, String value) {
        return new Answer(status, value.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    private static Answer error(int status, String message) {
        return json(status, new JSONObject().put("result", new JSONObject().put("code", status).put("message", message)));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Answer answer;
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String base = scheme + "://" + ex.getRequestHeaders().getFirst("Host");
            synchronized (this) {
                String before = state.toString();
                answer = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath(), body, base);
                if (dir != null && !before.equals(state.toString())) {
                    dir.mkdirs();
                    Files.write(new File(dir, "state.json").toPath(), state.toString(2).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            answer = error(400, String.valueOf(e.getMessage()));
        }
        ex.getResponseHeaders().set("Content-Type", answer.type);
        boolean empty = answer.body.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(answer.status, empty ? -1 : answer.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer.body);
            }
        }
        ex.close();
    }

    private Answer route(HttpExchange ex, String method, String path, byte[] body, String base) throws Exception {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String token = header == null ? null : header.replaceFirst("^Bearer ", "");
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8);
        Matcher m;
        if (path.equals("/")) {
            return text(200, "ok"); // the connectivity probe
        }
        if ("POST".equals(method) && (m = match("/api/(\\w+)", path)) != null) {
            return travelApi(m.group(1), text);
        }
        if ("POST".equals(method)) {
            switch (path) {
                case "/v1/travelers": return register(new JSONObject(text));
                case "/v1/travelers/login": return login(new JSONObject(text));
                case "/v1/travelers/authenticate": return authenticate(new JSONObject(text));
                case "/v1/travelers/okta_login": return okta(new JSONObject(text));
                case "/user/request_user_password_reset": return passwordReset(new JSONObject(text));
                case "/v1/bookings/import": return importBooking(traveler("token", token), new JSONObject(text), null);
                case "/traveler": return createVoyage(traveler("token", token), new JSONObject(text));
                default: break;
            }
            if ((m = match("/v1/travelers/(\\d+)/guides/import/([^/]+)", path)) != null) {
                return importBooking(traveler("id", m.group(1)), new JSONObject(), m.group(2));
            }
            if ((m = match("/(\\d+)/documents", path)) != null) {
                return uploadDocument(path, ex.getRequestHeaders().getFirst("Content-Type"), body, base);
            }
            for (String message : MESSAGES) {
                if (path.endsWith("/" + message)) {
                    outbox().put(new JSONObject().put("path", path).put("body", text.isEmpty() ? "" : new JSONObject(text)));
                    return json(200, new JSONObject().put("result", new JSONObject().put("code", 200)));
                }
            }
        }
        if ("GET".equals(method)) {
            if (path.equals("/v1/travelers/get_user_login_mode")) {
                JSONObject t = traveler("email", query.get("email"));
                return t == null ? error(404, "No account for this e-mail") : json(200, new JSONObject().put("login_mode", t.optString("login_mode", "password")));
            }
            if ((m = match("/v1/travelers/(\\d+)/reset_password_link", path)) != null) {
                JSONObject t = traveler("id", m.group(1));
                if (t == null) return error(404, "No such traveler");
                if (!t.optString("token").equals(token)) return error(401, "The session is not valid");
                t.put("reset_token", UUID.randomUUID().toString());
                return text(200, base + "/reset_password?token=" + t.getString("reset_token")); // the app opens the body as the link
            }
            if ((m = match("/v1/travelers/(\\d+)/guides/(\\d+)/journal", path)) != null) {
                JSONArray journals = collection("/v1/travelers/" + m.group(1) + "/journals", false);
                for (int i = 0; journals != null && i < journals.length(); i++) {
                    if (m.group(2).equals(journals.getJSONObject(i).optString("guide_id"))) return json(200, journals.getJSONObject(i));
                }
                return error(404, "No journal for this guide");
            }
            if ((m = match("/v1/travelers/(\\d+)/journals/(\\d+)/pdf", path)) != null) {
                JSONArray journals = collection("/v1/travelers/" + m.group(1) + "/journals", false);
                int at = find(journals, m.group(2));
                if (at < 0) return error(404, "No such journal");
                JSONObject journal = journals.getJSONObject(at);
                return new Answer(200, pdf(journal.optString("title", journal.optString("name"))), "application/pdf");
            }
            if (path.endsWith("/presigned_url")) {
                return presign(path, query, base);
            }
        }
        if ("PUT".equals(method) && (m = match("/(\\d+)/traveler", path)) != null) {
            return updateVoyage(Integer.parseInt(m.group(1)), new JSONObject(text));
        }
        return rest(method, path, query, body, text, base);
    }

    // ---- the encrypted travel API (/api/...) ----

    private Answer travelApi(String call, String payload) throws Exception {
        JSONObject request = decrypt(payload);
        if (request == null) return error(400, "The payload does not decrypt with the app's keys");
        JSONObject t = traveler("token", request.optString("authentication_token"));
        if (t == null) return json(203, new JSONObject().put("result", 203)); // not signed in (any more)
        switch (call) {
            case "get_voyage": {
                JSONObject voyage = voyage(request.optInt("voyage_id"));
                if (voyage == null || !linked(t, voyage.getInt("id"))) return error(404, "No such voyage");
                return json(200, withItems(new JSONObject().put("voyage", voyage), voyage.getInt("id")));
            }
            case "get_user_voyages_with_transport": {
                JSONArray voyages = new JSONArray(), mine = voyagesOf(t);
                for (int i = 0; i < mine.length(); i++) {
                    JSONObject voyage = new JSONObject(mine.getJSONObject(i).toString());
                    voyages.put(withItems(voyage, voyage.getInt("id")));
                }
                return json(200, new JSONObject().put("voyages", voyages));
            }
            case "get_user_itineraries_with_user_pois":
                return json(200, new JSONObject().put("itineraries", t.optJSONArray("itineraries") == null ? new JSONArray() : t.getJSONArray("itineraries")));
            case "get_user_favorites_with_user_pois":
                return json(200, new JSONObject().put("favorites", t.optJSONArray("favorites") == null ? new JSONArray() : t.getJSONArray("favorites")));
            default:
                return error(404, "Unknown call " + call);
        }
    }

    /** The items that the server keeps under the voyage, by kind. */
    private JSONObject withItems(JSONObject answer, int voyageId) {
        for (String kind : new String[]{"transports", "accommodations", "activities", "expenses", "documents"}) {
            answer.put(kind, items("/" + voyageId + "/" + kind));
        }
        return answer;
    }

    /** The app's key code path: the three key parts joined, SHA-256, AES/CBC with the IV first, Base64. */
    private JSONObject decrypt(String payload) {
        byte[] data = Base64.getDecoder().decode(payload.trim());
        for (String key : keys.values()) {
            try {
                byte[] k = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(data, 0, 16));
                return new JSONObject(new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8));
            } catch (Exception wrongKey) {
                // the next key
            }
        }
        return null;
    }

    /**
     * The split keys of the app's resources (name_sk, name_em, name_ss in res/values of the folder that
     * the setting stub.res names, else src/main/res here or one folder up). The purchase configuration's
     * key (PLWEFOJRGINGERA) stays locked: it is never read.
     */
    private void loadKeys() throws IOException {
        String setting = System.getProperty("stub.res");
        File res = setting != null ? new File(setting) : new File("src/main/res").isDirectory() ? new File("src/main/res") : new File("../src/main/res");
        File[] values = new File(res, "values").listFiles((d, n) -> n.endsWith(".xml"));
        Map<String, String[]> parts = new HashMap<>();
        Pattern part = Pattern.compile("<string name=\"(\\w+)_(sk|em|ss)\"[^>]*>([^<]*)</string>");
        for (File f : values == null ? new File[0] : values) {
            Matcher m = part.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            while (m.find()) {
                if (!m.group(1).equals("PLWEFOJRGINGERA")) {
                    parts.computeIfAbsent(m.group(1), n -> new String[]{"", "", ""})["sk em ss".indexOf(m.group(2)) / 3] = m.group(3);
                }
            }
        }
        parts.forEach((name, p) -> {
            if (!(p[0] + p[1] + p[2]).isEmpty()) keys.put(name, p[0] + p[1] + p[2]);
        });
    }

    // ---- travelers, sign-in and voyages ----

    private JSONArray array(String name) {
        if (state.optJSONArray(name) == null) state.put(name, new JSONArray());
        return state.getJSONArray(name);
    }

    private JSONArray outbox() {
        return array("outbox");
    }

    private int nextId() {
        int id = state.optInt("next_id", 1000);
        state.put("next_id", id + 1);
        return id;
    }

    /** The traveler whose field (id, email, token, uuid, okta_token) has the value, or null. */
    private JSONObject traveler(String field, String value) {
        JSONArray travelers = array("travelers");
        for (int i = 0; value != null && i < travelers.length(); i++) {
            JSONObject t = travelers.getJSONObject(i);
            if (value.equalsIgnoreCase(t.optString(field, null))) return t;
        }
        return null;
    }

    private Answer register(JSONObject body) {
        String email = body.optString("email"), password = body.optString("password");
        if (email.isEmpty()) return error(400, "E-mail and password are needed");
        if (traveler("email", email) != null) return error(409, "An account with this e-mail exists");
        if (password.isEmpty()) {
            // a sign-up by e-mail alone: the confirmation mail goes to the outbox, the account comes with it
            outbox().put(new JSONObject().put("to", email).put("subject", "confirm your account"));
            return json(200, new JSONObject().put("result", new JSONObject().put("code", 200)));
        }
        JSONObject t = new JSONObject().put("id", nextId()).put("email", email).put("password", password)
                .put("first_name", body.optString("first_name")).put("last_name", body.optString("last_name"));
        array("travelers").put(t);
        return signedIn(201, t);
    }

    /** A new session of the traveler: a fresh token (the uuid, which the app keeps as the user id, is the id). */
    private Answer signedIn(int status, JSONObject t) {
        if (!t.has("uuid")) t.put("uuid", String.valueOf(t.getInt("id")));
        t.put("token", UUID.randomUUID().toString());
        JSONObject traveler = new JSONObject().put("id", t.getInt("id")).put("email", t.getString("email"))
                .put("first_name", t.optString("first_name")).put("last_name", t.optString("last_name"));
        return json(status, new JSONObject().put("auth_data", new JSONObject().put("uuid", t.getString("uuid"))
                .put("user_auth_token", t.getString("token"))).put("traveler", traveler));
    }

    private Answer login(JSONObject body) {
        JSONObject t = traveler("email", body.optString("email"));
        if (t == null || !t.optString("password").equals(body.optString("password"))) {
            return error(401, "The e-mail or the password is wrong");
        }
        return signedIn(202, t);
    }

    private Answer okta(JSONObject body) {
        JSONObject t = traveler("okta_token", body.optString("token"));
        return t == null ? error(401, "The sign-in token is not known") : signedIn(202, t);
    }

    /** The guides (voyages) of a signed-in traveler, by uuid and token. */
    private Answer authenticate(JSONObject body) {
        JSONObject t = traveler("token", body.optString("user_auth_token"));
        if (t == null || !t.optString("uuid").equals(body.optString("uuid"))) return error(401, "The session is not valid");
        return json(200, new JSONObject().put("guides", voyagesOf(t)));
    }

    private Answer passwordReset(JSONObject body) {
        if (traveler("email", body.optString("email")) == null) return error(404, "No account for this e-mail");
        outbox().put(new JSONObject().put("to", body.getString("email")).put("subject", "password reset"));
        return json(200, new JSONObject().put("result", new JSONObject().put("code", 200)));
    }

    private JSONObject voyage(int id) {
        JSONArray voyages = array("voyages");
        for (int i = 0; i < voyages.length(); i++) {
            if (voyages.getJSONObject(i).optInt("id") == id) return voyages.getJSONObject(i);
        }
        return null;
    }

    /** A traveler's voyages are the items of /v1/travelers/<id>/guides (by id). */
    private boolean linked(JSONObject t, int voyageId) {
        return find(collection("/v1/travelers/" + t.getInt("id") + "/guides", false), String.valueOf(voyageId)) >= 0;
    }

    private JSONArray voyagesOf(JSONObject t) {
        JSONArray guides = items("/v1/travelers/" + t.getInt("id") + "/guides"), voyages = new JSONArray();
        for (int i = 0; i < guides.length(); i++) {
            JSONObject v = voyage(guides.getJSONObject(i).optInt("id"));
            if (v != null) voyages.put(v);
        }
        return voyages;
    }

    private void link(JSONObject t, int voyageId) {
        if (!linked(t, voyageId)) collection("/v1/travelers/" + t.getInt("id") + "/guides", true).put(new JSONObject().put("id", voyageId));
    }

    private Answer createVoyage(JSONObject t, JSONObject body) {
        if (t == null) return error(401, "Not signed in");
        body.put("id", nextId()).put("owner", t.getInt("id"));
        array("voyages").put(body);
        link(t, body.getInt("id"));
        return json(201, new JSONObject().put("voyage_id", body.getInt("id")));
    }

    private Answer updateVoyage(int id, JSONObject body) {
        JSONObject voyage = voyage(id);
        if (voyage == null) return error(404, "No such voyage");
        merge(voyage, body).put("id", id);
        return json(201, new JSONObject().put("voyage_id", id)); // as a new trip is answered: the app takes 201 for both
    }

    /** A booking of the seed (bookings: booking_id, last_name, voyage_id) joins the traveler to its voyage. */
    private Answer importBooking(JSONObject t, JSONObject body, String bookingId) {
        if (t == null) return error(401, "Not signed in");
        JSONArray bookings = array("bookings");
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject b = bookings.getJSONObject(i);
            String id = b.optString("booking_id");
            boolean named = bookingId == null ? b.optString("last_name").equalsIgnoreCase(body.optString("last_name")) : true;
            boolean same = bookingId != null ? id.equals(bookingId) : contains(body, id);
            if (named && same && voyage(b.optInt("voyage_id")) != null) {
                link(t, b.getInt("voyage_id"));
                return json(200, new JSONObject().put("voyage_id", b.getInt("voyage_id")));
            }
        }
        return error(404, "No booking matches");
    }

    private static boolean contains(JSONObject body, String value) {
        for (Iterator<String> k = body.keys(); k.hasNext(); ) {
            if (value.equals(body.optString(k.next()))) return true;
        }
        return false;
    }

    // ---- files, documents and presigned URLs ----

    private File diskFile(String path) {
        return new File(new File(dir, "files"), path);
    }

    private byte[] readFile(String path) throws IOException {
        if (dir == null) return memoryFiles.get(path);
        File f = diskFile(path);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private void writeFile(String path, byte[] data) throws IOException {
        if (dir == null) {
            memoryFiles.put(path, data);
        } else {
            diskFile(path).getParentFile().mkdirs();
            Files.write(diskFile(path).toPath(), data);
        }
    }

    private boolean deleteFile(String path) {
        return dir == null ? memoryFiles.remove(path) != null : diskFile(path).delete();
    }

    /** A document of the trip, sent as a multipart form (document: the file, name: its title). */
    private Answer uploadDocument(String path, String type, byte[] body, String base) throws IOException {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!b.find()) return error(400, "A multipart form is needed");
        JSONObject item = new JSONObject();
        byte[] file = null;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (fileName.find()) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                item.put("file_name", fileName.group(1));
            } else {
                item.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (file == null) return error(422, "No document was sent");
        item.put("id", nextId());
        String stored = "/storage/documents/" + item.getInt("id") + "/" + item.getString("file_name").replaceAll("[^\\w.-]", "_");
        writeFile(stored, file);
        item.put("file", stored).put("url", base + stored).put("size", file.length);
        collection(path, true).put(item);
        return json(201, item);
    }

    /**
     * A URL of this server for the file of an attachment (a stored item with that id and a file) or of
     * a journal entry's picture; it expires after duration seconds (an hour when none, never for -1).
     */
    private Answer presign(String path, Map<String, String> query, String base) {
        Matcher m;
        String file = null;
        if ((m = match(".*/attachments/(\\d+)/presigned_url", path)) != null) {
            JSONObject item = anyItem(Integer.parseInt(m.group(1)));
            file = item == null ? null : item.optString("file", null);
        } else if ((m = match("/v1/travelers/(\\d+)/journals/(\\d+)/journal_entries/(\\d+)/presigned_url", path)) != null) {
            if (find(collection("/v1/travelers/" + m.group(1) + "/journals", false), m.group(2)) >= 0) {
                file = "/storage/travelers/" + m.group(1) + "/journals/" + m.group(2) + "/entries/" + m.group(3);
            }
        }
        if (file == null) return error(404, "Nothing to sign");
        long duration = Long.parseLong(query.getOrDefault("duration", "3600"));
        return text(200, base + file + (duration < 0 ? "" : "?expires=" + (System.currentTimeMillis() / 1000 + duration)));
    }

    private JSONObject anyItem(int id) {
        JSONObject collections = state.optJSONObject("collections");
        for (Iterator<String> k = collections == null ? null : collections.keys(); k != null && k.hasNext(); ) {
            JSONArray items = collections.getJSONArray(k.next());
            int i = find(items, String.valueOf(id));
            if (i >= 0) return items.getJSONObject(i);
        }
        return null;
    }

    /** A one-page PDF that shows the title. */
    private static byte[] pdf(String title) {
        String line = title.replaceAll("[^\\x20-\\x7e]", "?").replaceAll("([()\\\\])", "\\\\$1");
        String page = "BT /F1 24 Tf 72 770 Td (" + line + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- collections and files by path ----

    /** The items kept under the path (created when asked), or null. */
    private JSONArray collection(String path, boolean create) {
        if (state.optJSONObject("collections") == null) state.put("collections", new JSONObject());
        JSONObject all = state.getJSONObject("collections");
        if (create && all.optJSONArray(path) == null) all.put(path, new JSONArray());
        return all.optJSONArray(path);
    }

    private JSONArray items(String path) {
        JSONArray items = collection(path, false);
        return items == null ? new JSONArray() : items;
    }

    private static int find(JSONArray items, String id) {
        for (int i = 0; items != null && i < items.length(); i++) {
            if (id.equals(items.getJSONObject(i).optString("id"))) return i;
        }
        return -1;
    }

    private static JSONObject merge(JSONObject into, JSONObject from) {
        for (Iterator<String> k = from.keys(); k.hasNext(); ) {
            String key = k.next();
            into.put(key, from.get(key));
        }
        return into;
    }

    /**
     * What is not a call of its own: POST of JSON adds an item (with a new id) to the collection of the
     * path; GET lists a collection ({"<last name>": [...]}), reads an item (<collection>/<id>) or a
     * file; PUT of JSON changes an item, else keeps the body as the path's file; DELETE removes either.
     * A file URL with expires= in the past is refused with 403.
     */
    private Answer rest(String method, String path, Map<String, String> query, byte[] body, String text, String base) throws IOException {
        if (path.contains("/../")) return error(400, "Bad path");
        int slash = path.lastIndexOf('/');
        String parent = path.substring(0, slash), id = path.substring(slash + 1);
        JSONArray siblings = collection(parent, false);
        int at = find(siblings, id);
        boolean isJson = text.trim().startsWith("{");
        if (query.containsKey("expires") && Long.parseLong(query.get("expires")) < System.currentTimeMillis() / 1000) {
            return error(403, "The URL has expired");
        }
        switch (method) {
            case "POST":
                if (!isJson) return error(400, "A JSON object is needed");
                JSONObject item = new JSONObject(text).put("id", nextId());
                collection(path, true).put(item);
                return json(201, item);
            case "GET":
            case "HEAD":
                if (collection(path, false) != null) return json(200, new JSONObject().put(id, collection(path, false)));
                if (at >= 0) return json(200, siblings.getJSONObject(at));
                byte[] data = readFile(path);
                if (data == null) return error(404, "Nothing is kept at " + path);
                String type = URLConnection.guessContentTypeFromName(path);
                return new Answer(200, data, type != null ? type : data.length > 0 && (data[0] == '{' || data[0] == '[') ? "application/json" : "application/octet-stream");
            case "PUT":
                if (isJson && at >= 0) return json(200, merge(siblings.getJSONObject(at), new JSONObject(text)).put("id", siblings.getJSONObject(at).get("id")));
                if (isJson && id.matches("\\d+")) return error(404, "No item " + path);
                writeFile(path, body);
                return json(200, new JSONObject().put("url", base + path).put("size", body.length));
            case "DELETE":
                if (at >= 0) {
                    siblings.remove(at);
                    return json(200, new JSONObject().put("id", id));
                }
                return deleteFile(path) ? json(200, new JSONObject()) : error(404, "Nothing is kept at " + path);
            default:
                return error(405, method);
        }
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
