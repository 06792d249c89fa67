// Stand-in for the maker's HTTP servers, which are not reachable here: one small server on this
// machine's loopback address with a handler per endpoint the app calls.
//   POST /update/ApkVersion   form packageName, versionCode -> {is_need_to_update, message, status}
// Start: java stubs/server/LocalServer.java [port] [data dir]   (defaults: 8765, stubs/server/data)
// The data dir holds apk-versions.properties: package name = latest version code.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class LocalServer {

    private final Path dataDir;

    private LocalServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, dataDir);
        System.out.println("Local server on http://127.0.0.1:" + port + "/ with data from " + dataDir);
    }

    /** Starts serving on 127.0.0.1:port; stop it with {@link HttpServer#stop(int)}. */
    public static HttpServer start(int port, Path dataDir) throws IOException {
        LocalServer server = new LocalServer(dataDir);
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/update/ApkVersion", server::apkVersion);
        http.start();
        return http;
    }

    private void apkVersion(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        String packageName = form.get("packageName");
        String versionCode = form.get("versionCode");
        if (!"POST".equals(exchange.getRequestMethod()) || packageName == null || versionCode == null) {
            send(exchange, 400, json(false, "packageName and versionCode are required", false));
            return;
        }
        Properties versions = load("apk-versions.properties");
        String latest = versions.getProperty(packageName);
        if (latest == null) {
            send(exchange, 200, json(false, "Unknown package " + packageName, false));
            return;
        }
        boolean needed;
        try {
            needed = Double.parseDouble(versionCode) < Double.parseDouble(latest);
        } catch (NumberFormatException e) {
            send(exchange, 400, json(false, "versionCode is not a number", false));
            return;
        }
        send(exchange, 200, json(needed, needed ? "Version " + latest + " is available" : "Up to date", true));
    }

    private Properties load(String name) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(dataDir.resolve(name), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    private static String json(boolean needToUpdate, String message, boolean status) {
        return "{\"is_need_to_update\":" + needToUpdate + ",\"message\":\"" + escape(message)
                + "\",\"status\":" + status + "}";
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
