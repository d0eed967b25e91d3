package com.calnovia.manage.property.trace.api;

import com.calnovia.manage.property.trace.model.TraceModels;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Request bodies, list queries and media paths of the trace server. */
public final class JsonBuilder {
    /** Modes whose scope may reach other users, so they wait for the permission read. */
    private static final List<String> PERMISSION_MODES = Arrays.asList("feed", "albums", "photos", "report", "stats", "distribution", "people", "exports", "audits");
    /** Modes that list every user's work when view-all is granted. */
    private static final List<String> ALL_MODES = Arrays.asList("feed", "albums", "report", "stats", "distribution", "people");
    /** Filters applied on the device for categories and points; the server returns whole lists. */
    private static final List<String> LOCAL_KEYS = Arrays.asList("keyword", "enabled");

    public static boolean requiresPermissions(String mode) { return PERMISSION_MODES.contains(mode); }

    public static JsonObject defaults(String mode, String villageId) {
        JsonObject query = withProperty("villageId", villageId);
        if (!"categories".equals(mode) && !"points".equals(mode)) query.addProperty("all", ALL_MODES.contains(mode));
        return query;
    }

    /** Drops blank values and keeps the village; "records" is always the user's own list. */
    public static JsonObject normalize(String mode, JsonObject query) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : query.entrySet()) {
            JsonElement value = entry.getValue();
            if (value == null || value.isJsonNull() || value.isJsonPrimitive() && value.getAsString().trim().isEmpty()) continue;
            result.add(entry.getKey(), value);
        }
        if ("records".equals(mode)) result.addProperty("all", false);
        return result;
    }

    /** Without view-all the query is narrowed to the user's own work. */
    public static JsonObject withFilters(String mode, JsonObject query, boolean viewAll) {
        JsonObject result = normalize(mode, query);
        if (!viewAll && result.has("all")) result.addProperty("all", false);
        return result;
    }

    public static JsonObject pageParams(String endpoint, JsonObject query, int page, int pageSize) {
        JsonObject params = query.deepCopy();
        if ("/categories".equals(endpoint) || "/points".equals(endpoint)) for (String key : LOCAL_KEYS) params.remove(key);
        params.addProperty("page", page);
        params.addProperty("pageSize", pageSize);
        return params;
    }

    public static JsonObject withProperty(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    public static Long parseId(String id) { return Long.valueOf(id.trim()); }

    public static JsonObject deleteRequest(String id, String reason) {
        JsonObject body = new JsonObject();
        body.addProperty("id", parseId(id));
        body.addProperty("reason", reason);
        return body;
    }

    /** The export body: the filter range without paging. */
    public static JsonObject toForm(JsonObject query) {
        JsonObject form = query.deepCopy();
        form.remove("page");
        form.remove("pageSize");
        return form;
    }

    public static JsonArray toJsonArray(Collection<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    public static JsonObject fromMetadata(TraceModels.Metadata metadata) { return TraceApi.gson.toJsonTree(metadata).getAsJsonObject(); }

    /** Binds the received media of a draft into one record. */
    public static String toSubmitJson(TraceModels.Draft draft) {
        TraceModels.Submit submit = new TraceModels.Submit();
        submit.requestKey = draft.requestKey;
        submit.villageId = draft.villageId;
        submit.jobCode = draft.jobCode;
        submit.categoryId = draft.categoryId;
        submit.pointId = draft.pointId;
        submit.placeName = draft.placeName;
        submit.description = draft.description;
        for (TraceModels.Asset asset : draft.assets) submit.photoIds.add(asset.remote.id);
        return TraceApi.gson.toJson(submit);
    }

    /** Query of one media file; a null variant asks for the file itself. */
    public static JsonObject mediaQuery(String id, String variant) { return TraceApi.buildQuery("id", id, "variant", variant); }

    public static JsonObject of(String id, String variant) { return mediaQuery(id, variant); }

    public static JsonObject buildQuery(String id, String variant) { return mediaQuery(id, variant); }

    public static String imageEndpoint(boolean includeVoided) { return "/media?includeVoided=" + includeVoided; }

    public static String videoEndpoint(boolean includeVoided) { return imageEndpoint(includeVoided); }

    public static String downloadEndpoint(boolean video, boolean includeVoided) {
        return (video ? "/videos/download" : "/photos/download") + "?includeVoided=" + includeVoided;
    }

    public static JsonObject downloadQuery(String id) { return withProperty("id", id); }
}
