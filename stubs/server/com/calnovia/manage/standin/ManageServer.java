/* Stand-in for the manage server (not rebuilt here: the real one commands the door devices).
 * JDK com.sun.net.httpserver on 127.0.0.1 at the port R.string.manageApiUrl names. Every path
 * answers {"code":"200","desc":"success","data":...} with data taken from manage-data.json (in this
 * folder, keyed by path); a path not in that file answers code "404". A key "path?k=v&..." answers
 * instead of "path" when the request carries those parameters (e.g. an account's user name and
 * password), and an entry {"refused": desc} answers code "500" with that desc (the server's refusal). Paths under
 * /managerAppV3/property-trace/ carry the payload under "result" as well (the trace client reads it there), and an
 * entry {"file": content type, "text" or "base64": body} answers that body as a file. Each request is printed with
 * its parameters and kept in requests() for tests. Like the real server it keeps the village each token switched to
 * (/managerClient/buser/switchVillage): a later request of that token without villageId picks its key as if it
 * carried that villageId. Alone: see README ("The server stand-in"). */
package com.calnovia.manage.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageServer {

    /** One request as received: its path and its parameters (query string and body). */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String[]> failures = new LinkedHashMap<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> villages = new LinkedHashMap<>();

    private ManageServer(int port) throws IOException {
        try (InputStream in = ManageServer.class.getResourceAsStream("/manage-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** Starts the stand-in at the port of the given server address (e.g. http://127.0.0.1:18080). */
    public static ManageServer start(String url) throws IOException {
        return new ManageServer(URI.create(url).getPort());
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The latest request to the path, or null. */
    public synchronized Request last(String path) {
        Request found = null;
        for (Request r : requests) if (r.path.equals(path)) found = r;
        return found;
    }

    /** From now on the path answers the given code and desc (how tests reach the failure path). */
    public synchronized void fail(String path, String code, String desc) {
        failures.put(path, new String[]{code, desc});
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet())
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        } else if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n([^\r]*)").matcher(body);
            while (m.find()) params.put(m.group(1), m.group(2) != null ? "(file)" : m.group(3));
        } else {
            parseForm(body, params);
        }
        JsonObject reply = new JsonObject();
        byte[] file = null;
        String fileType = null;
        synchronized (this) {
            requests.add(new Request(path, params));
            String token = ex.getRequestHeaders().getFirst("tokenId") != null ? ex.getRequestHeaders().getFirst("tokenId") : params.get("tokenId");
            if (path.equals("/managerClient/buser/switchVillage") && token != null) villages.put(token, params.get("villageId"));
            Map<String, String> asked = new LinkedHashMap<>(params);
            if (!asked.containsKey("villageId") && villages.get(token) != null) asked.put("villageId", villages.get(token));
            String[] failure = failures.get(path);
            String key = keyFor(path, asked);
            JsonElement refused = data.has(key) && data.get(key).isJsonObject() ? data.getAsJsonObject(key).get("refused") : null;
            if (failure == null && refused != null) failure = new String[]{"500", refused.getAsString()};
            if (failure != null) {
                reply.addProperty("code", failure[0]);
                reply.addProperty("desc", failure[1]);
            } else if (data.has(key) && data.get(key).isJsonObject() && data.getAsJsonObject(key).has("file")) {
                JsonObject f = data.getAsJsonObject(key);
                fileType = f.get("file").getAsString();
                file = f.has("base64") ? java.util.Base64.getDecoder().decode(f.get("base64").getAsString())
                        : f.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
                reply.addProperty("code", "200");
            } else if (data.has(key)) {
                reply.addProperty("code", "200");
                reply.addProperty("desc", "success");
                reply.add("data", data.get(key));
                if (path.startsWith("/managerAppV3/property-trace/")) reply.add("result", data.get(key));
            } else {
                reply.addProperty("code", "404");
                reply.addProperty("desc", "no such path: " + path);
            }
        }
        System.out.println("stand-in " + ex.getRequestMethod() + " " + path + " " + params + " -> " + reply.get("code"));
        byte[] out = file != null ? file : reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? fileType : "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The first key "path?k=v&..." whose parameters the request carries, else the path itself. */
    private String keyFor(String path, Map<String, String> params) {
        for (String key : data.keySet()) {
            if (!key.startsWith(path + "?")) continue;
            Map<String, String> wanted = new LinkedHashMap<>();
            parseForm(key.substring(path.length() + 1), wanted);
            if (params.entrySet().containsAll(wanted.entrySet())) return key;
        }
        return path;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** Runs the stand-in alone at the address given, or else at R.string.manageApiUrl of src/main/res. */
    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : null;
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("src/main/res/values"), "*.xml")) {
            for (Path file : files) {
                Matcher m = Pattern.compile("name=\"manageApiUrl\"[^>]*>([^<]+)<").matcher(Files.readString(file));
                if (url == null && m.find()) url = m.group(1).trim();
            }
        }
        if (url == null) throw new IllegalStateException("no manageApiUrl in src/main/res/values");
        start(url);
        System.out.println("stand-in listening at " + url);
        Thread.currentThread().join();
    }
}
