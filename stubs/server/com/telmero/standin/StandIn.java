package com.telmero.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's servers: one JDK HttpServer on port 80 and one HttpsServer on 443, both on the address
 * every host of stubs/hosts resolves to, routing by Host header and path. Each area registers its routes
 * (Accounts, Papers, Colleges, Feed, Stream); their lists come from the JSON files in stubs/data and what the app
 * sends is kept in memory for the life of the server.
 */
public final class StandIn implements AutoCloseable {

    /** One request as the app sent it: query, form fields (url-encoded or multipart text parts), files, body. */
    public static final class Req {
        public final String method, host, path, body;
        /** Whether it came over TLS (port 443). */
        public final boolean https;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Req(String method, String host, String path, String body, boolean https) {
            this.method = method;
            this.https = https;
            this.host = host;
            this.path = path;
            this.body = body;
        }

        /** A parameter from the query, else from the form, else "". */
        public String param(String name) {
            String v = query.get(name);
            if (v == null) v = form.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int orElse) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        public JsonElement json() {
            return JsonParser.parseString(body);
        }
    }

    public static final class Resp {
        final int status;
        final String type;
        final byte[] bytes;

        public Resp(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        /** A JSON reply: a String is sent as it is, anything else through Gson. */
        public static Resp json(Object o) {
            String s = o instanceof String ? (String) o : GSON.toJson(o);
            return new Resp(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }

        public static Resp status(int status, String text) {
            return new Resp(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Resp handle(Req req) throws Exception;
    }

    public static final Gson GSON = new Gson();
    private static final Path DATA = Paths.get(System.getProperty("standin.data", "stubs/data"));

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    public final List<Req> seen = new CopyOnWriteArrayList<>();
    private HttpServer http;
    private HttpsServer https;

    /** Route one exact host + path. */
    public StandIn route(String host, String path, Handler h) {
        routes.put(host.toLowerCase(Locale.ROOT) + path, h);
        return this;
    }

    /** Route every path under a prefix of one host (files, images). */
    public StandIn prefix(String host, String pathPrefix, Handler h) {
        prefixes.put(host.toLowerCase(Locale.ROOT) + pathPrefix, h);
        return this;
    }

    /** Starts the two servers with every area's routes. */
    public static StandIn start() throws Exception {
        StandIn s = new StandIn();
        Accounts.register(s);
        Papers.register(s);
        Colleges.register(s);
        Feed.register(s);
        Stream.register(s);
        s.listen();
        return s;
    }

    private void listen() throws Exception {
        String ip = System.getProperty("standin.ip", "127.0.0.1");
        char[] pass = System.getProperty("standin.pass", "changeit").toCharArray();
        http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        http.createContext("/", this::handle);
        http.start();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/tls/server.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        // Robolectric installs Conscrypt first: the JDK's own TLS then fails its first handshake, so the server
        // brings its own Conscrypt provider.
        SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        ctx.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ctx));
        https.createContext("/", this::handle);
        https.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "")
                    .toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Req req = new Req(ex.getRequestMethod(), host, path,
                    type.startsWith("multipart/") ? "" : new String(raw, StandardCharsets.UTF_8),
                    ex instanceof com.sun.net.httpserver.HttpsExchange);
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            if (type.startsWith("application/x-www-form-urlencoded")) parseQuery(req.body, req.form);
            if (type.startsWith("multipart/")) parseMultipart(raw, type, req);
            seen.add(req);
            Handler h = routes.get(host + path);
            if (h == null) {
                String best = null;
                for (String p : prefixes.keySet()) {
                    if ((host + path).startsWith(p) && (best == null || p.length() > best.length())) best = p;
                }
                if (best != null) h = prefixes.get(best);
            }
            resp = h == null ? Resp.status(404, "no route for " + host + path) : h.handle(req);
        } catch (Exception e) {
            resp = Resp.status(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.status, resp.bytes.length == 0 ? -1 : resp.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.bytes);
        }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: parts with a filename go to files, the others to form. */
    static void parseMultipart(byte[] raw, String type, Req req) {
        String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
            String name = head.replaceFirst("(?s).*?name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) req.files.put(name, content);
            else req.form.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Reads a data file of stubs/data. */
    public static String data(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), StandardCharsets.UTF_8);
    }

    /** The JSON array of a data file of stubs/data. */
    public static com.google.gson.JsonArray list(String name) throws IOException {
        return JsonParser.parseString(data(name)).getAsJsonArray();
    }

    /** The objects of a data file's JSON array, in a list of their own. */
    public static List<com.google.gson.JsonObject> objects(String name) throws IOException {
        List<com.google.gson.JsonObject> all = new ArrayList<>();
        for (JsonElement e : list(name)) all.add(e.getAsJsonObject());
        return all;
    }

    /** Rows [row * top, row * top + top) of a list: the paging the app's Row/Top parameters ask for. */
    public static <T> List<T> page(List<T> all, int row, int top) {
        int from = Math.max(0, row) * top;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + top)));
    }

    /** A small PNG of one solid colour, for the pictures the data files name. */
    public static Resp png(int rgb) {
        try {
            int w = 64, h = 64;
            ByteArrayOutputStream rows = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                rows.write(0);
                for (int x = 0; x < w; x++) {
                    rows.write(rgb >> 16 & 255);
                    rows.write(rgb >> 8 & 255);
                    rows.write(rgb & 255);
                }
            }
            Deflater d = new Deflater();
            d.setInput(rows.toByteArray());
            d.finish();
            byte[] buf = new byte[65536];
            byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h);
            ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(out, "IHDR", ihdr.array());
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return new Resp(200, "image/png", out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    @Override
    public void close() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
    }

    /** Runs the servers on their own, for a look with curl: java ... com.telmero.standin.StandIn */
    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server up on " + System.getProperty("standin.ip", "127.0.0.1") + ":80 and :443");
    }
}
