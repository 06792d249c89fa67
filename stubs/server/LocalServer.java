// Stand-in for the maker's HTTP servers, which are not reachable here: one small server on this
// machine's loopback address with a handler per endpoint the app calls.
//   POST /update/ApkVersion   form packageName, versionCode -> {is_need_to_update, message, status}
//   GET  /apps/{package}      header Authorization: the app centre token -> the package's answer from
//                             {data dir}/app-centre/{package}.json, or the "does not exist" answer
//   POST /review/app_review   multipart package_name, review, ratings, contact_information,
//                             version_code, version_name and image files -> {ResponseCode, ResponseMessage}
// Start: java stubs/server/LocalServer.java [port] [data dir] [review dir]
//        (defaults: 8765, stubs/server/data, target/reviews)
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Answers the app's three HTTP calls with JSON, using the JDK's built-in HttpServer bound to the
 * loopback address. start builds one instance, and its three handlers share that instance's data
 * folder, review folder and review counter. Each handler checks the method and the input, reads
 * what it needs from the data folder or the request, and replies through send. apkVersion compares
 * version numbers from a properties file. appCentre checks a fixed token and returns a stored JSON
 * file. appReview splits a multipart body by hand and saves the fields and files in a new folder.
 */
public final class LocalServer {

    /** The Authorization value the app sends (R.string.mah_authorization_url, decoded). */
    static final String APP_CENTRE_TOKEN = "local-app-centre-token";
    /** Equal to the app's R.string.mah_pkg_not_exist. */
    static final String PACKAGE_NOT_EXIST = "Package does not exist";

    private final Path dataDir;
    private final Path reviewDir;
    /**
     * Added to each review folder's name, so two reviews stored in the same millisecond still get
     * different folders. Handlers only touch it on the server's own thread, because start sets no
     * executor.
     */
    private int reviewCount;

    private LocalServer(Path dataDir, Path reviewDir) {
        this.dataDir = dataDir;
        this.reviewDir = reviewDir;
    }

    public static void main(String[] args) throws IOException {
        // A port that is not a number throws NumberFormatException here, and main ends before
        // anything is started.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        Path reviewDir = Paths.get(args.length > 2 ? args[2] : "target/reviews");
        start(port, dataDir, reviewDir);
        System.out.println("Local server on http://127.0.0.1:" + port + "/ with data from " + dataDir
                + ", reviews to " + reviewDir);
    }

    /** Starts serving on 127.0.0.1:port; stop it with {@link HttpServer#stop(int)}. */
    public static HttpServer start(int port, Path dataDir, Path reviewDir) throws IOException {
        LocalServer server = new LocalServer(dataDir, reviewDir);
        // A backlog of 0 lets the system choose its default queue length.
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/update/ApkVersion", server::apkVersion);
        http.createContext("/review/app_review", server::appReview);
        // This context matches every path that begins with /apps/, such as /apps/com.example.app,
        // and appCentre takes the package name from the rest of the path.
        http.createContext("/apps/", server::appCentre);
        http.start();
        return http;
    }

    private void apkVersion(HttpExchange exchange) throws IOException {
        // The body is parsed before the method is checked, so only form fields in the body count;
        // a query string in the URL is never read.
        Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
        String packageName = form.get("packageName");
        String versionCode = form.get("versionCode");
        if (!"POST".equals(exchange.getRequestMethod()) || packageName == null || versionCode == null) {
            send(exchange, 400, json(false, "packageName and versionCode are required", false));
            return;
        }
        // Read again on every request, so edits to the file take effect without a restart. If the
        // file is missing, the IOException leaves the handler before any answer is sent.
        Properties versions = load("apk-versions.properties");
        String latest = versions.getProperty(packageName);
        if (latest == null) {
            send(exchange, 200, json(false, "Unknown package " + packageName, false));
            return;
        }
        boolean needed;
        try {
            // The versions are compared as numbers, not strings, so 9 is below 10. For example,
            // versionCode 41 against latest 42 gives true and the message "Version 42 is
            // available"; equal values give "Up to date".
            needed = Double.parseDouble(versionCode) < Double.parseDouble(latest);
        } catch (NumberFormatException e) {
            send(exchange, 400, json(false, "versionCode is not a number", false));
            return;
        }
        send(exchange, 200, json(needed, needed ? "Version " + latest + " is available" : "Up to date", true));
    }

    private void appCentre(HttpExchange exchange) throws IOException {
        // The token is checked before anything else, so a wrong token gets 401 even for an unknown
        // package. A missing header gives null from getFirst, and the check fails.
        if (!APP_CENTRE_TOKEN.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "{\"status\":0,\"message\":\"Unauthorized\"}");
            return;
        }
        // For /apps/com.example.app this gives com.example.app, and the answer is looked up in
        // {data dir}/app-centre/com.example.app.json.
        String packageName = exchange.getRequestURI().getPath().substring("/apps/".length());
        Path answer = dataDir.resolve("app-centre").resolve(packageName + ".json");
        // A wrong method, an empty name, a name containing a slash and a missing file all get the
        // same status 200 "does not exist" answer, not an HTTP error. The slash check keeps a
        // lookup directly inside app-centre.
        if (!"GET".equals(exchange.getRequestMethod()) || packageName.isEmpty() || packageName.contains("/")
                || !Files.isRegularFile(answer)) {
            // This answer has the same fields as a real one, with empty lists and empty ad ids.
            send(exchange, 200, "{\"status\":1,\"message\":\"" + PACKAGE_NOT_EXIST + "\",\"is_home_enable\":false,"
                    + "\"home\":[],\"app_center\":[],\"data\":[],\"more_apps\":[],"
                    + "\"native_add\":{\"native_ad_id\":\"\"},\"translator_ads_id\":{\"interstitial_ad_id\":\"\"}}");
            return;
        }
        send(exchange, 200, new String(Files.readAllBytes(answer), StandardCharsets.UTF_8));
    }

    private void appReview(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        // at is where "boundary=" starts, and 291 skips its 9 characters to reach the boundary
        // value.
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            send(exchange, 400, review(0, "A multipart POST is required"));
            return;
        }
        Map<String, String> fields = new HashMap<>();
        List<String[]> fileNames = new ArrayList<>();
        List<byte[]> files = new ArrayList<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Quotes around the value are removed, and "--" is added in front, as multipart delimiter
        // lines begin with it. ISO-8859-1 turns each character into one byte, so the pattern can
        // be matched byte by byte.
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            // The 2 skips the CRLF that ends the delimiter line.
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            // The closing delimiter has no later delimiter, so next is negative and the loop ends
            // there. A malformed part also ends the loop, and the parts already read are kept.
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            // The 4 skips the blank line after the part headers, and next - 2 drops the CRLF
            // before the next delimiter. For example, headersEnd 100 and next 130 give the bytes
            // from 104 to 127.
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            // A part with a filename counts as a file even when it has no name. A field without a
            // name is dropped. If a field name repeats, the last value wins.
            if (fileName != null) {
                fileNames.add(new String[]{name, fileName});
                files.add(content);
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        for (String required : new String[]{"package_name", "review", "ratings"}) {
            // A field that is only whitespace counts as missing. The reply is still HTTP 200, with
            // ResponseCode 0.
            if (fields.getOrDefault(required, "").trim().isEmpty()) {
                send(exchange, 200, review(0, required + " is required"));
                return;
            }
        }
        Path folder = reviewDir.resolve("review-" + System.currentTimeMillis() + "-" + (++reviewCount));
        Files.createDirectories(folder);
        Properties stored = new Properties();
        // Optional fields are saved as well, such as contact_information and version_name.
        stored.putAll(fields);
        try (java.io.Writer writer = Files.newBufferedWriter(folder.resolve("review.properties"), StandardCharsets.UTF_8)) {
            stored.store(writer, "review received");
        }
        for (int i = 0; i < files.size(); i++) {
            // getFileName removes any folders from the name the client sent, so a/b/photo.jpg
            // becomes photo.jpg. The index prefix keeps same-named files apart, for example
            // 0-photo.jpg and 1-photo.jpg.
            String safeName = Paths.get(fileNames.get(i)[1]).getFileName().toString();
            Files.write(folder.resolve(i + "-" + safeName), files.get(i));
        }
        send(exchange, 200, review(1, "Thank you for your feedback"));
    }

    private static String headerParam(String headers, String param) {
        // The leading [; ] means "name" does not match inside "filename=", whose "name" follows
        // the letter e. Only quoted values are found; an unquoted one gives null.
        java.util.regex.Matcher matcher = java.util.regex.Pattern
                .compile("[; ]" + param + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * The handlers use code 1 for a stored review and 0 for a rejected one.
     */
    private static String review(int code, String message) {
        return "{\"ResponseCode\":" + code + ",\"ResponseMessage\":\"" + escape(message) + "\"}";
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
        // Backslashes are escaped before quotes; in the other order, the backslash added for a
        // quote would be doubled, turning a"b into a\\"b instead of a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // A pair with no '=' or an empty key is skipped, and a repeated key keeps its last
            // value, so "a=1&b&a=2" gives {a=2}.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        // The header is set before sendResponseHeaders, because headers cannot change once they
        // are sent. The exact byte length is given, and closing the stream finishes the exchange.
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
