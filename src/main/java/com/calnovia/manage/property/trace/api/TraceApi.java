/*
 * Sends requests to the property-trace service under the session's base URL and turns the JSON
 * "result" field into Gson objects. Every call starts in openConnection, which checks that the
 * session still matches the live credentials and registers the connection on a CancelToken so
 * cancel() can abort it. sendRequest, download and uploadMedia then write their bodies, and
 * parseResponse reads the answer. It rejects HTML, file answers and any code other than "200",
 * raising an ApiException for the HTML and code cases. Requests, responses and errors go to the
 * ApiLogger, and each call disconnects and clears token.connection in a finally block.
 */
package com.calnovia.manage.property.trace.api;

import com.calnovia.manage._comm.util.UserSession;
import com.calnovia.manage._comm.http.ManageApi;
import com.calnovia.manage.property.trace.model.TraceModels;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

public final class TraceApi {
    /**
     * One shared Gson instance serializes request bodies and deserializes every "result" element.
     */
    public static final Gson gson = new Gson();
    public final ApiSession session;

    private final ApiLogger logger;

    public TraceApi(final ApiSession session) {
        // The default logger forwards both kinds of message to TraceLog.
        this(session, new ApiLogger() {
            @Override public void log(String message) { TraceLog.log(message); }
            @Override public void logBody(String method, String body) { TraceLog.logBody(method, body); }
        });
    }

    public TraceApi(ApiSession session, ApiLogger logger) { this.session = session; this.logger = logger; }

    /**
     * The token is checked before each write, so a pause stops the copy at the next 64 KB chunk.
     * The total is passed through unchanged, and download passes -1 when the size is unknown.
     */
    private static void copyWithProgress(InputStream inputStream, OutputStream outputStream, long total, ProgressListener progressListener, CancelToken token) throws IOException {
        byte[] buffer = new byte[65536];
        long done = 0L;
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            token.throwIfPaused();
            outputStream.write(buffer, 0, read);
            done += read;
            if (progressListener != null) progressListener.onProgress(done, total);
        }
    }

    private static String urlEncode(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    private void logError(String method, String path, Exception e) {
        // A code suffix appears only for ApiException, e.g. "code=ROUTE_NOT_FOUND"; other
        // exceptions log only their class name.
        logger.log("<!! " + method + " " + shortUrl(path) + " " + e.getClass().getSimpleName() + (e instanceof ApiException ? " code=" + ((ApiException) e).code : ""));
    }

    /**
     * Existence is checked again just before streaming. The filename comes from the field and
     * content type, so "file" with "video/mp4" becomes file.mp4 and "cover" with "image/jpeg"
     * becomes cover.jpg.
     */
    private void writeFilePart(OutputStream output, String boundary, String field, File file, String contentType, ProgressListener progressListener, CancelToken token) throws IOException {
        if (!file.isFile()) throw new IOException("本地水印成品已丢失，请保留草稿并核对");
        writeString(output, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"" + field + (contentType.endsWith("mp4") ? ".mp4" : ".jpg") + "\"\r\nContent-Type: " + contentType + "\r\n\r\n");
        // Progress totals here are this file's own length; uploadMedia's listeners rebase them
        // onto the whole upload.
        try (InputStream input = new FileInputStream(file)) { copyWithProgress(input, output, file.length(), progressListener, token); }
        writeString(output, "\r\n");
    }

    // True when the response is a file download rather than a JSON or HTML answer.
    private static boolean isBinaryResponse(HttpURLConnection connection) {
        String disposition = connection.getHeaderField("Content-Disposition");
        String contentType = connection.getContentType();
        if (contentType == null) return false;
        // Parameters are stripped and the case is lowered, so "Image/JPEG; charset=x" becomes
        // "image/jpeg".
        String clean = contentType.toLowerCase(Locale.ROOT).split(";", 2)[0].trim();
        // A JSON or HTML type always counts as non-binary, even when Content-Disposition says
        // attachment.
        return !clean.contains("json") && !clean.contains("html")
                && ((disposition != null && disposition.toLowerCase(Locale.ROOT).contains("attachment"))
                || clean.startsWith("image/") || clean.startsWith("video/") || clean.startsWith("audio/")
                || clean.equals("application/octet-stream") || clean.equals("application/pdf")
                || clean.equals("application/zip") || clean.equals("application/x-zip-compressed")
                || clean.equals("text/csv") || clean.equals("application/csv"));
    }

    /**
     * Null paths, missing files and zero-length files are all rejected before any connection is
     * opened.
     */
    private static File openLocalFile(String path) throws IOException {
        if (path == null) throw new IOException("本地水印成品已丢失，请保留草稿并核对");
        File file = new File(path);
        if (!file.isFile() || file.length() == 0) throw new IOException("本地水印成品已丢失或为空，请保留草稿并核对");
        return file;
    }

    /**
     * Logging, the session check and the pause check all happen before the socket is opened, so a
     * stale session never reaches the server.
     */
    private HttpURLConnection openConnection(String method, String path, JsonObject query, CancelToken token) throws IOException {
        logger.log("--> " + method + " " + shortUrl(path));
        try {
            session.verifySession();
            token.throwIfPaused();
            HttpURLConnection connection = (HttpURLConnection) new URL(buildUrl(path, query)).openConnection();
            // A redirect is returned as its own 3xx status instead of being followed, so
            // parseResponse rejects it as a non-2xx answer.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod(method);
            connection.setRequestProperty("tokenId", session.tokenId);
            connection.setRequestProperty("Cache-Control", "no-store");
            connection.setUseCaches(false);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(90000);
            // The token holds the connection so cancel() on another thread can disconnect it. The
            // second pause check catches a cancel that raced this setup.
            token.connection = connection;
            token.throwIfPaused();
            return connection;
        } catch (IOException | RuntimeException e) { logError(method, path, e); throw e; }
    }

    /**
     * For example, pageTypeOf(X.class) gives the Type of TraceModels.Page<X> for get() or post().
     */
    public static Type pageTypeOf(Class<?> item) { return TypeToken.getParameterized(TraceModels.Page.class, item).getType(); }

    // Takes key/value pairs; pairs with a null value are skipped.
    public static JsonObject buildQuery(String... pairs) {
        JsonObject query = new JsonObject();
        // Iteration stops while a full pair remains, so a trailing odd key is dropped:
        // buildQuery("a","1","b") yields {"a":"1"}.
        for (int i = 0; i + 1 < pairs.length; i += 2) if (pairs[i + 1] != null) query.addProperty(pairs[i], pairs[i + 1]);
        return query;
    }

    private static String readBody(InputStream stream) throws IOException {
        // A null stream, such as a missing error stream, reads as an empty body.
        if (stream == null) return "";
        try (InputStream input = stream; ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                // The check runs before each write, so a body of exactly 4 MiB passes and one byte
                // more fails.
                if (output.size() + read > 4 * 1024 * 1024) throw new IOException("响应过大，请缩小查询范围");
                output.write(buffer, 0, read);
            }
            // The body is always decoded as UTF-8, whatever charset the header names.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private void logResponse(HttpURLConnection connection, int status) {
        logger.log("<-- " + connection.getRequestMethod() + " " + describeUrl(connection.getURL()) + " HTTP=" + status + " Content-Type=" + connection.getContentType());
    }

    /**
     * The body arrives already serialized. Errors from openConnection are logged there, and this
     * catch logs failures after that point.
     */
    private <T> T sendRequest(String method, String path, JsonObject query, String body, Type type, CancelToken token) throws IOException {
        HttpURLConnection connection = openConnection(method, path, query, token);
        try {
            connection.setRequestProperty("Accept", "application/json");
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                // The fixed length is the UTF-8 byte count, not the character count; "é" counts as
                // 2 bytes.
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream output = connection.getOutputStream()) { output.write(bytes); }
            }
            return parseResponse(connection, type, token);
        } catch (IOException | RuntimeException e) {
            logError(method, path, e); throw e;
        } finally { connection.disconnect(); token.connection = null; }
    }

    private <T> T parseResponse(HttpURLConnection connection, Type type, CancelToken token) throws IOException {
        int status = connection.getResponseCode();
        logResponse(connection, status);
        if (isBinaryResponse(connection)) throw new IOException("接口返回了文件，无法作为业务结果解析");
        // Statuses of 400 and above read the error stream so the server's JSON error can still be
        // parsed.
        InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        String text = readBody(stream);
        logger.logBody(connection.getRequestMethod() + " " + describeUrl(connection.getURL()), text);
        // Pause and session are checked again after reading, so an answer that arrives after
        // cancel or a login change is discarded.
        token.throwIfPaused();
        session.verifySession();
        String contentType = connection.getContentType();
        // HTML is detected by the header or by leading markup, because a gateway page may carry a
        // misleading Content-Type.
        if ((contentType != null && contentType.toLowerCase(Locale.ROOT).contains("text/html")) || text.trim().toLowerCase(Locale.ROOT).startsWith("<!doctype html") || text.trim().toLowerCase(Locale.ROOT).startsWith("<html"))
            throw new ApiException("ROUTE_NOT_FOUND", "接口返回了网页，未连接到工作留痕服务，请检查服务地址和 /managerAppV3/ 的网关转发");
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            // When the JSON has no "code", the HTTP status string stands in, so a 200 answer
            // without a code field passes.
            String code = json.has("code") ? json.get("code").getAsString() : String.valueOf(status);
            logger.log("<-- " + connection.getRequestMethod() + " " + describeUrl(connection.getURL()) + " code=" + code);
            // The server's "desc" becomes the message when present; otherwise a generic refusal
            // message is used.
            if (status < 200 || status >= 300 || !"200".equals(code)) throw new ApiException(code, json.has("desc") ? json.get("desc").getAsString() : "操作被拒绝，请核对权限及资料状态");
            // A null type or Void.class skips deserialization and returns null.
            return type == null || type == Void.class ? null : gson.fromJson(json.get("result"), type);
        } catch (ApiException e) { throw e; } catch (RuntimeException e) { throw new ApiException(String.valueOf(status), "服务器返回内容无法识别，请稍后重试"); }
    }

    private String shortUrl(String path) {
        // If the built URL is malformed, the log shows the service prefix plus the path without
        // the base.
        try { return describeUrl(new URL(buildUrl(path, null))); } catch (IOException ignored) { return "/managerAppV3/property-trace" + path; }
    }

    private static String describeUrl(URL url) {
        // The query string is left out, so logged URLs never show query parameter values.
        return url.getProtocol() + "://" + url.getHost() + (url.getPort() < 0 ? "" : ":" + url.getPort()) + url.getPath();
    }

    private static void writeString(OutputStream output, String value) throws IOException { output.write(value.getBytes(StandardCharsets.UTF_8)); }

    /**
     * This is the file counterpart of sendRequest. It requires HTTP 200 and a binary type, then
     * streams the answer into the destination, which the caller still owns.
     */
    public void download(String method, String path, JsonObject query, Object body, OutputStream destination, String expectedContentType, CancelToken token) throws IOException {
        HttpURLConnection connection = openConnection(method, path, query, token);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream output = connection.getOutputStream()) { writeString(output, gson.toJson(body)); }
            }
            String contentType = connection.getContentType();
            // A non-file answer is sent through parseResponse so the server's error surfaces as an
            // ApiException. If that parse somehow succeeds, the generic IOException follows.
            if (connection.getResponseCode() != 200 || !isBinaryResponse(connection)) {
                parseResponse(connection, null, token);
                throw new IOException("服务器没有返回可下载文件");
            }
            logResponse(connection, connection.getResponseCode());
            // The match is a lowercase prefix test, so it only succeeds when expectedContentType
            // is itself lowercase, e.g. "application/pdf".
            if (expectedContentType != null && !contentType.toLowerCase(Locale.ROOT).startsWith(expectedContentType))
                throw new IOException("返回文件类型不匹配");
            try (InputStream input = connection.getInputStream()) { copyWithProgress(input, destination, -1, null, token); }
            // The session and pause checks after the copy flag a download that finished after
            // logout or cancel.
            session.verifySession();
            token.throwIfPaused();
        } catch (IOException | RuntimeException e) { logError(method, path, e); throw e; }
        finally { connection.disconnect(); token.connection = null; }
    }

    public TraceModels.Permissions currentPermissions(CancelToken token) throws IOException {
        TraceModels.Permissions permissions = get("/permissions/current", null, TraceModels.Permissions.class, token);
        // A missing permissionCodes list counts as an incomplete answer, not as "no permissions".
        if (permissions == null || permissions.permissionCodes == null) throw new IOException("查询权限返回不完整，请重试");
        return permissions;
    }

    public TraceModels.OperationResult delete(boolean category, String id, String reason, CancelToken token) throws IOException {
        // The flag chooses between the category and point endpoints; both take the same request
        // body.
        TraceModels.OperationResult result = post(category ? "/categories/delete" : "/points/delete", null, JsonBuilder.deleteRequest(id, reason), TraceModels.OperationResult.class, token);
        // A null success means the outcome is unknown. A false success uses the server message, or
        // a default when that message is blank.
        if (result == null || result.success == null) throw new IOException("删除结果未确认，请刷新列表核对");
        if (!result.success) throw new IOException(result.message == null || result.message.trim().isEmpty() ? "删除未成功，请重试" : result.message);
        return result;
    }

    /**
     * A token is shared between the caller and the request thread, so its fields are volatile. It
     * holds one live connection at a time.
     */
    public final static class CancelToken {
        public volatile boolean paused;
        private volatile HttpURLConnection connection;

        public void throwIfPaused() throws IOException {
            if (paused) throw new IOException("已暂停，保留原素材可继续");
        }
        /**
         * paused is set before disconnecting, so the blocked read fails and every later
         * throwIfPaused fails too. Nothing here resets paused.
         */
        public void cancel() {
            paused = true;
            HttpURLConnection active = connection;
            if (active != null) active.disconnect();
        }
    }

    public static class ApiException extends IOException {
        /**
         * The code is the server's "code" string, the HTTP status, or "ROUTE_NOT_FOUND" for HTML
         * answers.
         */
        public final String code;

        public ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface ProgressListener { void onProgress(long done, long total); }
    /**
     * User and token are captured once when the session is built; verifySession compares them with
     * the live source.
     */
    public final static class ApiSession {
        public final String userId;
        public final String tokenId;
        public final String baseUrl;
        private final SessionSource credentials;
        
        public ApiSession() { this(new SessionSource() {
            @Override public String userId() { return UserSession.getUserId(); }
            @Override public String tokenId() { return UserSession.getTokenId(); }
        }, ManageApi.baseUrl); }
        
        public void verifySession() throws IOException {
            // After the user logs in again, the live values differ from the snapshot and every
            // call on this session fails.
            if (userId.isEmpty() || tokenId.isEmpty() || !userId.equals(credentials.userId()) || !tokenId.equals(credentials.tokenId())) throw new IOException("登录状态已变化，请重新进入工作留痕");
            if (baseUrl.isEmpty()) throw new IOException("服务地址尚未初始化，请重新登录");
        }

        public ApiSession(SessionSource source, String baseUrl) {
            credentials = source;
            userId = source.userId();
            tokenId = source.tokenId();
            this.baseUrl = baseUrl == null ? "" : baseUrl.replaceAll("/+$", "");
        }
    }

    public interface SessionSource { String userId(); String tokenId(); }
    public interface ApiLogger { void log(String message); void logBody(String message, String body); }

    public <T> T get(String path, JsonObject query, Type type, CancelToken token) throws IOException { return sendRequest("GET", path, query, null, type, token); }

    /**
     * A null body sends no request body at all. Otherwise the object is serialized with the shared
     * Gson.
     */
    public <T> T post(String path, JsonObject query, Object body, Type type, CancelToken token) throws IOException { return sendRequest("POST", path, query, body == null ? null : gson.toJson(body), type, token); }

    /**
     * The string is sent verbatim as JSON, with no serialization step.
     */
    public <T> T postRaw(String path, String body, Type type, CancelToken token) throws IOException {
        return sendRequest("POST", path, null, body, type, token);
    }

    /**
     * Builds a multipart body with a metadata JSON part, then the media file, then a cover image
     * for videos only, and parses the answer as a Photo.
     */
    public TraceModels.Photo uploadMedia(TraceModels.Asset asset, ProgressListener progressListener, CancelToken token) throws IOException {
        if (asset == null || asset.metadata == null || asset.metadata.uploadKey == null) throw new IOException("缺少采集快照，请核对草稿");
        boolean video = "VIDEO".equals(asset.mediaType);
        File file = openLocalFile(asset.filePath);
        final File cover = video ? openLocalFile(asset.coverPath) : null;
        String metadataJson = JsonBuilder.fromMetadata(asset.metadata).toString();
        // Progress spans both files. With a 3,000-byte video and a 1,000-byte cover, 500 cover
        // bytes report 3,500 of 4,000.
        long totalBytes = file.length() + (cover == null ? 0 : cover.length());
        TraceApi.ProgressListener filePart = progressListener == null ? null : (done, total) -> progressListener.onProgress(done, totalBytes);
        TraceApi.ProgressListener coverPart = progressListener == null ? null : (done, total) -> progressListener.onProgress(file.length() + done, totalBytes);
        // The boundary is the uploadKey with its hyphens removed, behind a fixed prefix.
        String boundary = "Trace" + asset.metadata.uploadKey.replace("-", "");
        HttpURLConnection connection = openConnection("POST", video ? "/videos/upload" : "/photos/upload", null, token);
        connection.setRequestProperty("Accept", "application/json");
        connection.setDoOutput(true);
        // Chunked mode is used because the multipart length is not computed ahead of time.
        connection.setChunkedStreamingMode(65536);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            // Closing this stream completes the request body before parseResponse reads the
            // answer.
            try (OutputStream output = new BufferedOutputStream(connection.getOutputStream())) {
                token.throwIfPaused();
                writeString(output, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"metadata\"\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n");
                writeString(output, metadataJson + "\r\n");
                writeFilePart(output, boundary, "file", file, video ? "video/mp4" : "image/jpeg", filePart, token);
                if (video) writeFilePart(output, boundary, "cover", cover, "image/jpeg", coverPart, token);
                writeString(output, "--" + boundary + "--\r\n");
                output.flush();
            }
            return parseResponse(connection, TraceModels.Photo.class, token);
        } catch (IOException | RuntimeException e) { logError("POST", video ? "/videos/upload" : "/photos/upload", e); throw e; }
        finally { connection.disconnect(); token.connection = null; }
    }

    /**
     * The URL is base + "/managerAppV3/property-trace" + path. JSON-null values are skipped and
     * the rest are URL-encoded, so {"q":"a b","p":"1"} gives ?q=a+b&p=1.
     */
    public String buildUrl(String path, JsonObject query) {
        StringBuilder url = new StringBuilder(session.baseUrl).append("/managerAppV3/property-trace").append(path);
        if (query != null) for (Map.Entry<String, JsonElement> entry : query.entrySet()) {
            if (entry.getValue().isJsonNull()) continue;
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(urlEncode(entry.getKey())).append('=').append(urlEncode(entry.getValue().getAsString()));
        }
        return url.toString();
    }
}
