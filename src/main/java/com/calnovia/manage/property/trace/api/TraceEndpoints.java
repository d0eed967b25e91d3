package com.calnovia.manage.property.trace.api;

import com.google.gson.JsonObject;

/** Paths and queries of the photo preview: the watermarked picture to show, the original to save. */
public final class TraceEndpoints {
    public static String previewBaseUrl(boolean includeVoided) { return JsonBuilder.imageEndpoint(includeVoided); }

    public static JsonObject photoPath(String id, String variant) { return JsonBuilder.mediaQuery(id, variant); }

    public static String baseUrl(boolean video, boolean includeVoided) { return JsonBuilder.downloadEndpoint(video, includeVoided); }

    public static JsonObject originalPhotoPath(String id) { return JsonBuilder.downloadQuery(id); }
}
