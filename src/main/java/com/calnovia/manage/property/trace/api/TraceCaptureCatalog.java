/*
 * Loads the capture context for a village, doing one server initialization and retry when the
 * server says the village's work categories are not set up yet. The result must belong to the
 * session's user and the requested village, and must have at least one job and one category.
 * DataException extends IOException, so callers can catch these checks along with network errors.
 */
package com.calnovia.manage.property.trace.api;

import com.calnovia.manage.property.trace.model.TraceModels;
import com.calnovia.manage.property.trace.model.TraceModels;

import java.io.IOException;
import java.util.ArrayList;

public final class TraceCaptureCatalog {

    public static TraceModels.CaptureContext loadContext(TraceApi api, String villageId, TraceApi.CancelToken token)
            throws IOException {
        TraceModels.CaptureContext context;
        try {
            context = fetchContext(api, villageId, token);
        } catch (TraceApi.ApiException exception) {
            // Only this exact server message leads to POST /initialize and one more fetch. Any
            // other ApiException, or a failure on the retry, goes to the caller.
            if (!"请先初始化小区工作分类".equals(exception.getMessage())) throw exception;
            api.post("/initialize", TraceApi.buildQuery("villageId", villageId), null, Void.class, token);
            context = fetchContext(api, villageId, token);
        }
        // The user and village are checked against the session and the argument, so context from
        // another account or village is never returned.
        if (context == null || !api.session.userId.equals(context.userId)
                || !villageId.equals(context.villageId)) {
            throw new DataException("拍摄资料与当前账号或小区不一致，请重新加载");
        }
        if (context.jobs == null || context.jobs.isEmpty()
                || context.categories == null || context.categories.isEmpty()) {
            throw new DataException("该小区暂无工作类型，请联系管理员");
        }
        // Points may be missing from the response. An empty list is put in their place so callers
        // can iterate without a null check.
        if (context.points == null) context.points = new ArrayList<TraceModels.Point>();
        return context;
    }

    private static TraceModels.CaptureContext fetchContext(TraceApi api, String villageId, TraceApi.CancelToken token)
            throws IOException {
        return api.get("/capture/context", TraceApi.buildQuery("villageId", villageId),
                TraceModels.CaptureContext.class, token);
    }

    public static final class DataException extends IOException {
        public DataException(String message) { super(message); }
    }
}
