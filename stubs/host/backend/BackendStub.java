// Stand-in for the app's backend: a local HTTPS server answering from a data folder.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.Normalizer;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {
    static final int PAGE_SIZE = 2;
    static BackendStub current;
    static final List<Map<String, String>> REPORTS = new CopyOnWriteArrayList<>();
    static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    public final File dataDir;
    final HttpsServer server;

    /** Runs on the default data folder (relative to the project root); idempotent. */
    public static synchronized BackendStub start() {
        return start(new File("stubs/backend-data"));
    }

    public static synchronized BackendStub start(File dataDir) {
        if (current != null && current.dataDir.getAbsoluteFile().equals(dataDir.getAbsoluteFile())) {
            return current;
        }
        stop();
        try {
            current = new BackendStub(dataDir);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return current;
    }

    public static synchronized void stop() {
        if (current != null) {
            current.server.stop(0);
            current = null;
        }
    }

    /** Report posts received (form fields); the list is live, a test may clear it. */
    public static List<Map<String, String>> reports() {
        return REPORTS;
    }

    /** Every request received as "METHOD path" (decoded); live list, a test may clear it. */
    public static List<String> requests() {
        return REQUESTS;
    }

    BackendStub(File dataDir) throws Exception {
        this.dataDir = dataDir;
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        REQUESTS.add(ex.getRequestMethod() + " " + path);
        byte[] body = ex.getRequestBody().readAllBytes();
        int code = 200;
        byte[] out;
        String type = "application/json";
        try {
            String p = path.startsWith("/figurinhas/") ? path.substring(12) : "";
            String[] s = p.split("/", -1);
            if (p.startsWith("v2/pack/get/") && s.length == 4) {
                out = zip(new File(dataDir, "packs/" + s[3]), names(s[3]));
                type = "application/zip";
            } else if (p.startsWith("v2/pack/") && s.length >= 4) {
                out = list(s).getBytes(StandardCharsets.UTF_8);
            } else if (p.equals("v2/configs/secondary")) {
                out = Files.readAllBytes(new File(dataDir, "config.json").toPath());
            } else if (p.equals("v2/sticker/get_utils")) {
                File dir = new File(dataDir, "utils");
                String[] files = dir.list();
                Arrays.sort(files);
                out = zip(dir, Arrays.asList(files));
                type = "application/zip";
            } else if (s.length == 4 && (p.startsWith("pack/sticker/") || p.startsWith("v2/sticker/"))
                    || s.length == 3 && s[0].equals("webp")) {
                File f = new File(dataDir, "packs/" + s[s.length - 2] + "/" + s[s.length - 1]);
                out = f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                type = f.getName().endsWith(".png") ? "image/png" : "image/webp";
            } else if (p.equals("v2/report")) {
                REPORTS.add(form(ex.getRequestURI().getRawQuery() + "&" + new String(body, StandardCharsets.UTF_8)));
                out = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            } else if (p.startsWith("ads/active/")) {
                // The redeem code is a licence check: every code is refused.
                out = "{\"active\": false}".getBytes(StandardCharsets.UTF_8);
            } else {
                out = null;
            }
        } catch (Exception e) {
            code = 500;
            out = ("{\"error\":" + json(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            code = 404;
            out = new byte[0];
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** s = [v2, pack, type, new|top|page, page|text...]. */
    @SuppressWarnings("unchecked")
    String list(String[] s) throws IOException {
        boolean animated = s[2].equals("animated");
        boolean order = s[3].equals("new") || s[3].equals("top");
        int page = Integer.parseInt(order ? s[4] : s[3]);
        String text = order || s.length < 5 ? "" : fold(String.join("/", Arrays.copyOfRange(s, 4, s.length)));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> pk : packs()) {
            String words = fold(pk.get("name") + " " + String.join(" ", (List<String>) pk.get("keywords")));
            if (Boolean.TRUE.equals(pk.get("is_animated")) == animated && words.contains(text)) {
                hits.add(pk);
            }
        }
        String key = s[3].equals("top") ? "downloads" : "id";
        hits.sort(Comparator.comparingLong(pk -> -((Number) pk.get(key)).longValue()));
        StringBuilder sb = new StringBuilder("{\"total_pages\": " + (hits.size() + PAGE_SIZE - 1) / PAGE_SIZE + ", \"packs\": [");
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(hits.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> pk = hits.get(i);
            File dir = new File(dataDir, "packs/" + pk.get("identifier"));
            List<String> stickers = new ArrayList<>();
            for (Map<String, Object> st : (List<Map<String, Object>>) pk.get("stickers")) {
                Map<String, Object> o = copy(st, "id", "downloads", "name");
                o.put("size", new File(dir, (String) st.get("name")).length());
                stickers.add(json(o));
            }
            Map<String, Object> o = copy(pk, "identifier", "name", "publisher", "tray", "is_animated", "downloads", "ref", "zip_size", "id", "is_new");
            o.put("tray", "tray.png");
            o.put("zip_size", zip(dir, names(pk)).length);
            o.put("stickers", stickers);
            sb.append(i > (page - 1) * PAGE_SIZE ? ", " : "").append(json(o));
        }
        return sb.append("]}").toString();
    }

    static Map<String, Object> copy(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> packs() throws IOException {
        return (List<Map<String, Object>>) new Json(Files.readString(new File(dataDir, "packs.json").toPath())).value();
    }

    /** Sticker file names of the pack with that identifier; null if there is none. */
    @SuppressWarnings("unchecked")
    List<String> names(String identifier) throws IOException {
        for (Map<String, Object> pk : packs()) {
            if (identifier.equals(pk.get("identifier"))) {
                return names(pk);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> names(Map<String, Object> pack) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> st : (List<Map<String, Object>>) pack.get("stickers")) {
            names.add((String) st.get("name"));
        }
        return names;
    }

    /** A zip of the named files of dir, entries at the root; null when names is null. */
    static byte[] zip(File dir, List<String> names) throws IOException {
        if (names == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                ZipEntry e = new ZipEntry(name);
                e.setTime(0L);
                zip.putNextEntry(e);
                zip.write(Files.readAllBytes(new File(dir, name).toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static Map<String, String> form(String text) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String kv : text.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    @SuppressWarnings("unchecked")
    static String json(Object v) {
        if (v instanceof String) {
            StringBuilder sb = new StringBuilder("\"");
            for (char c : ((String) v).toCharArray()) {
                sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            return sb.append('"').toString();
        }
        if (v instanceof Map) {
            List<String> parts = new ArrayList<>();
            ((Map<String, Object>) v).forEach((k, x) -> parts.add(json(k) + ": " + json(x)));
            return "{" + String.join(", ", parts) + "}";
        }
        if (v instanceof List) {
            List<String> parts = new ArrayList<>();
            ((List<Object>) v).forEach(x -> parts.add(json(x)));
            return "[" + String.join(", ", parts) + "]";
        }
        return String.valueOf(v);
    }

    /** Minimal JSON reader: objects, arrays, strings, numbers (Long/Double), booleans, null. */
    static class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        char peek() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                while (peek() != '}') {
                    String k = (String) value();
                    peek();
                    i++; // ':'
                    m.put(k, value());
                    if (peek() == ',') {
                        i++;
                    }
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                while (peek() != ']') {
                    l.add(value());
                    if (peek() == ',') {
                        i++;
                    }
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        int k = "nrtbf".indexOf(ch);
                        ch = ch == 'u' ? (char) Integer.parseInt(s.substring(i + 1, (i += 4) + 1), 16) : k >= 0 ? "\n\r\t\b\f".charAt(k) : ch;
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String w = s.substring(start, i);
            if (w.equals("true") || w.equals("false")) {
                return Boolean.valueOf(w);
            }
            if (w.equals("null")) {
                return null;
            }
            return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : (Object) Double.valueOf(w);
        }
    }
}
