// Stand-in for the wallpaper API server (not served): answers WallpaperApi's signed form posts from
// catalog.json and serves the thumbnails, videos and APK its answers name, on the loopback address only.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Parses each form post into fields and answers only when its MD5 sign matches the other fields
 * sorted by key, otherwise code 400. Valid posts are routed by path to listing, search, detail,
 * hit-count, group and upgrade answers built from the in-memory catalogue. Rather than stored
 * media, every thumbnail and category image is one generated 16 by 9 PNG, and videos and the APK
 * are patterned bytes whose length comes from the id. Download hits are counted only in memory.
 */
public class WallpaperApiServer {

    static class Classify { int classify_id; String classify_name; }
    static class Wallpaper { int id; int classify_id; String title; String duration; int hits; }
    static class Release { int versionCode; String name; String version; String description; String forceVersion; }
    static class Catalog { List<Classify> classify; List<Wallpaper> wallpapers; Release release; Map<String, String> qq_group; }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");
    private static final Pattern MEDIA = Pattern.compile("/media/(thumb|classify|preview|hd|app|share)/(\\d+)\\.(png|mp4|apk|html)");
    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Catalog catalog;
    private final Map<Integer, Integer> hits = new ConcurrentHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final byte[] png;
    private volatile String lastPath;
    private volatile Map<String, String> lastFields;

    public WallpaperApiServer(int port) throws IOException {
        catalog = gson.fromJson(new InputStreamReader(WallpaperApiServer.class.getResourceAsStream("catalog.json"),
                StandardCharsets.UTF_8), Catalog.class);
        for (Wallpaper w : catalog.wallpapers) hits.put(w.id, w.hits);
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, 0x3080C0 + x * 0x080000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        png = out.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public String getBaseUrl() { return "http://localhost:" + server.getAddress().getPort() + "/"; }

    /** Path of the last API request, e.g. "index/show". */
    public String getLastPath() { return lastPath; }

    /** Form fields of the last API request, as sent (the id of show/download_hits under ""). */
    public Map<String, String> getLastFields() { return lastFields; }

    /** Download hits of a wallpaper: its catalogue count plus the reports received. */
    public int getDownloadHits(int id) { return hits.getOrDefault(id, 0); }

    /** Every request path received, API and media, in order. */
    public List<String> getRequests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public static void main(String[] args) throws IOException {
        WallpaperApiServer s = new WallpaperApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8731);
        s.start();
        System.out.println("Wallpaper API stand-in at " + s.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        if (path.startsWith("/media/")) {
            media(ex, path);
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        lastPath = path.substring(1);
        lastFields = fields;
        Map<String, Object> answer = fields.containsKey("sign") && sign(fields).equals(fields.get("sign"))
                ? answer(lastPath, fields) : result(400, "签名错误", null);
        send(ex, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> answer(String path, Map<String, String> f) {
        String base = getBaseUrl();
        switch (path) {
            case "index/index":
            case "index/hot_index": {
                int classify = num(f.get("classify_id"));
                List<Wallpaper> list = catalog.wallpapers.stream()
                        .filter(w -> classify == 0 || w.classify_id == classify).collect(Collectors.toList());
                Comparator<Wallpaper> newest = Comparator.comparingInt(w -> -w.id);
                list.sort(path.equals("index/index") ? newest
                        : Comparator.<Wallpaper>comparingInt(w -> -hits.get(w.id)).thenComparing(newest));
                return page(list, f);
            }
            case "search/index": {
                String word = f.getOrDefault("word", "");
                return page(catalog.wallpapers.stream().filter(w -> w.title.contains(word))
                        .sorted(Comparator.comparingInt(w -> -w.id)).collect(Collectors.toList()), f);
            }
            case "index/classify": {
                List<Map<String, Object>> info = new ArrayList<>();
                for (Classify c : catalog.classify) {
                    info.add(map("classify_id", c.classify_id, "classify_name", c.classify_name,
                            "thumb", base + "media/classify/" + c.classify_id + ".png"));
                }
                return result(200, "成功", info);
            }
            case "index/show": {
                Wallpaper w = find(f.get(""));
                if (w == null) return result(404, "壁纸不存在", null);
                return result(200, "成功", map("id", w.id, "thumb", base + "media/thumb/" + w.id + ".png",
                        "title", w.title, "size", size(w), "shareDes", "我在用动态壁纸《" + w.title + "》，快来看看吧",
                        "shareUrl", base + "media/share/" + w.id + ".html"));
            }
            case "index/download_hits": {
                Wallpaper w = find(f.get(""));
                if (w == null) return result(404, "壁纸不存在", null);
                return result(200, "成功", hits.merge(w.id, 1, Integer::sum));
            }
            case "About/onekey_group":
                return result(200, "成功", catalog.qq_group);
            case "about/upgrade": {
                Release r = catalog.release;
                if (num(f.get("versioncode")) >= r.versionCode) return result(204, "已是最新版本", null);
                return result(200, "成功", map("apk", base + "media/app/" + r.versionCode + ".apk", "name", r.name,
                        "version", r.version, "description", r.description, "forceVersion", r.forceVersion));
            }
            default:
                return result(404, "接口不存在", null);
        }
    }

    private Map<String, Object> page(List<Wallpaper> list, Map<String, String> f) {
        int size = num(f.get("pagesize"));
        int from = Math.max(num(f.get("page")) - 1, 0) * size;
        List<Map<String, Object>> info = new ArrayList<>();
        String base = getBaseUrl();
        for (Wallpaper w : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))) {
            info.add(map("id", w.id, "thumb", base + "media/thumb/" + w.id + ".png",
                    "vedio", base + "media/hd/" + w.id + ".mp4", "sub_vedio", base + "media/preview/" + w.id + ".mp4",
                    "title", w.title, "size", size(w), "duration", w.duration));
        }
        return result(200, "成功", info);
    }

    private void media(HttpExchange ex, String path) throws IOException {
        Matcher m = MEDIA.matcher(path);
        String kind = m.matches() ? m.group(1) : "";
        int id = kind.isEmpty() ? -1 : Integer.parseInt(m.group(2));
        Wallpaper w = kind.isEmpty() ? null : find(m.group(2));
        byte[] data = null;
        String type = "video/mp4";
        if ((kind.equals("thumb") && w != null)
                || (kind.equals("classify") && catalog.classify.stream().anyMatch(c -> c.classify_id == id))) {
            data = png;
            type = "image/png";
        } else if (kind.equals("preview") && w != null) {
            data = blob(1024, id);
        } else if (kind.equals("hd") && w != null) {
            data = blob(hdLength(id), id);
        } else if (kind.equals("app") && id == catalog.release.versionCode) {
            data = blob(4096, id);
            type = "application/vnd.android.package-archive";
        } else if (kind.equals("share") && w != null) {
            data = ("<html><body>" + w.title + "</body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html;charset=utf-8";
        }
        Matcher range = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        if (data == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else if (range.matches() && Integer.parseInt(range.group(1)) < data.length) {
            // A byte range, as file servers answer it (download libraries ask bytes=0-0 for the length)
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(range.group(2)), data.length - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
        } else send(ex, 200, type, data);
    }

    private String sign(Map<String, String> fields) {
        // As ParamSigner: every field but sign, sorted by key, key=value joined by '&', MD5 hex
        TreeMap<String, String> sorted = new TreeMap<>(fields);
        sorted.remove("sign");
        String joined = sorted.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(joined.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Wallpaper find(String id) {
        return catalog.wallpapers.stream().filter(w -> String.valueOf(w.id).equals(id)).findFirst().orElse(null);
    }

    private static int hdLength(int id) { return 8192 + id * 256; }

    private static String size(Wallpaper w) { return String.format("%.1fKB", hdLength(w.id) / 1024.0); }

    private static byte[] blob(int length, int id) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) b[i] = (byte) (i * 31 + id);
        return b;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> result(int code, String msg, Object info) {
        return map("code", code, "msg", msg, "info", info);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
