/*
 * Stand-in for the app's backend server (jpyyService / appCommon), which can't be had here:
 * a small working HTTP server on 127.0.0.1 answering every path the app calls, keeping its
 * state in memory, seeded from the JSON files in stubs/backend/seed/. Each area's paths are
 * registered by its own class (AppApi, AccountApi, ...). Seed values are strings; "{base}" in
 * one becomes this server's address. Run: Backend.main([port]).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class Backend {

    /** One handler per path: returns the reply object (sent as JSON) or a byte[] (sent as is). */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    /** A request: its form and query fields, and the uploaded files (field name to saved file). */
    public static class Req {
        public final String path;
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, File> files = new LinkedHashMap<>();
        /** The file name each uploaded part was sent with, by field name. */
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        public String get(String key) {
            return form.get(key);
        }

        public String get(String key, String dflt) {
            String v = form.get(key);
            return v == null ? dflt : v;
        }
    }

    private static final String[] AREAS = {"AppApi", "AccountApi", "SchoolApi", "BookingApi",
            "TheoryApi", "VideoApi"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static Backend shared;

    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    public final File dataDir;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final HttpServer server;
    public final String base;

    public Backend(int port) throws Exception {
        dataDir = Files.createTempDirectory("jpyy-backend").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        loadSeed();
        for (String area : AREAS) {
            try {
                Class.forName("backend." + area).getMethod("register", Backend.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                // that area's paths are not written yet
            }
        }
        server.start();
    }

    /** The one server of this JVM, started on a free port; points the app's setting at it. */
    public static synchronized Backend shared() throws Exception {
        if (shared == null) {
            shared = new Backend(0);
            System.setProperty("jpyy.server", shared.base);
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        Backend b = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend on " + b.base);
    }

    /** Drops all state and reloads the seed. */
    public synchronized void reset() throws IOException {
        tables.clear();
        loadSeed();
    }

    public void on(String path, Api api) {
        apis.put(path, api);
    }

    // ---- replies: the envelope every bean reads, errorcode 0 on success ----

    public static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorcode", 0);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    public static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorcode", 1);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    // ---- state ----

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Rows of a table whose field equals the value (compared as strings), read while no request writes. */
    public synchronized List<Map<String, Object>> find(String table, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (value != null && String.valueOf(value).equals(str(row.get(field)))) {
                out.add(row);
            }
        }
        return out;
    }

    public Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> rows = find(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Next free numeric id of a table's id field, as a string. */
    public synchronized String nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row.get(field))));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public static String str(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    /** A copy of a row holding only the named fields (missing ones as ""), every value a string. */
    public static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) {
            Object v = row.get(f);
            m.put(f, v == null ? "" : String.valueOf(v));
        }
        return m;
    }

    /** A URL on this server for a seed file or a kept upload (served under /files/). */
    public String fileUrl(String name) {
        return base + "/files/" + name;
    }

    private void loadSeed() throws IOException {
        File dir = seedDir();
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("no seed data in " + dir);
        }
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                Map<String, List<Map<String, Object>>> t = GSON.fromJson(r,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : t.entrySet()) {
                    for (Map<String, Object> row : e.getValue()) {
                        for (Map.Entry<String, Object> c : row.entrySet()) {
                            if (c.getValue() instanceof String) {
                                c.setValue(((String) c.getValue()).replace("{base}", base));
                            }
                        }
                        table(e.getKey()).add(new ConcurrentHashMap<>(row));
                    }
                }
            }
        }
    }

    static File seedDir() {
        String own = System.getProperty("jpyy.seed");
        if (own != null) {
            return new File(own);
        }
        File f = new File("stubs/backend/seed");
        return f.isDirectory() ? f : new File(System.getProperty("user.dir"), "stubs/backend/seed");
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Req req = new Req(path);
            parseForm(req, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(req, body, type);
            } else {
                parseForm(req, new String(body, StandardCharsets.UTF_8));
            }
            Object out;
            Api api = apis.get(path);
            if (api != null) {
                out = api.handle(req);
            } else if (path.startsWith("/files/")) {
                out = serveFile(path.substring("/files/".length()));
            } else {
                out = null;
            }
            if (out == null) {
                send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof byte[]) {
                send(ex, 200, "application/octet-stream", (byte[]) out);
            } else {
                send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private byte[] serveFile(String name) throws IOException {
        if (name.contains("..")) {
            return null;
        }
        for (File dir : new File[]{new File(dataDir, "upload"), new File(seedDir(), "files")}) {
            File f = new File(dir, name);
            if (f.isFile()) {
                return Files.readAllBytes(f.toPath());
            }
        }
        return null;
    }

    /** Keeps an uploaded file under the server's data folder; returns the name it is served by. */
    public String keep(File upload, String name) throws IOException {
        File dir = new File(dataDir, "upload");
        dir.mkdirs();
        Files.copy(upload.toPath(), new File(dir, name).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return name;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(Req req, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                req.form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private void parseMultipart(Req req, byte[] body, String type) throws IOException {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = headers.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                File f = File.createTempFile("upload", ".bin", dataDir);
                Files.write(f.toPath(), bytes);
                req.files.put(name, f);
                req.fileNames.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                req.form.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
