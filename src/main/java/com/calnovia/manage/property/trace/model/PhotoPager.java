package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

/** Paging state of the album photos: one request at a time, pages in order until total is reached. */
public final class PhotoPager {
    public static final class PageRequest {
        public final int page;

        private PageRequest(int page) { this.page = page; }
    }

    private PageRequest inFlight;
    private int nextPage = 1;
    private long loaded, total;

    /** The next page to ask for, or null while one is running or when everything is loaded. */
    public PageRequest currentRequest() {
        if (inFlight != null || !hasMore()) return null;
        inFlight = new PageRequest(nextPage);
        return inFlight;
    }

    public boolean isCurrent(PageRequest request) { return request != null && request == inFlight; }

    /** Takes the answer of the running request; a missing page or one of another number is refused. */
    @SuppressWarnings("unchecked")
    public List<TraceModels.Photo> accept(PageRequest request, TraceModels.Page<?> page) {
        if (!isCurrent(request)) throw new IllegalArgumentException("影像分页已过期");
        if (page == null || page.page != 0 && page.page != request.page) throw new IllegalArgumentException("影像分页数据异常，请重试");
        List<TraceModels.Photo> records = page.records == null ? new ArrayList<>() : (List<TraceModels.Photo>) page.records;
        loaded += records.size();
        // An empty page ends the paging even when the total claims more.
        total = records.isEmpty() ? loaded : page.total;
        nextPage = request.page + 1;
        inFlight = null;
        return records;
    }

    /** Ends the running request so the same page can be asked again; false for a stale request. */
    public boolean markFailed(PageRequest request) {
        if (!isCurrent(request)) return false;
        inFlight = null;
        return true;
    }

    public boolean hasMore() { return nextPage == 1 || loaded < total; }

    public long total() { return total; }

    public void reset() { inFlight = null; nextPage = 1; loaded = 0; total = 0; }
}
