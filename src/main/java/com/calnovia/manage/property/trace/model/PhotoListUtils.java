package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

/** Picks the server photos that the full-screen preview can page through. */
public final class PhotoListUtils {
    /** Images with an id; a null list gives an empty one. */
    public static List<TraceModels.Photo> validPhotos(List<TraceModels.Photo> photos) {
        List<TraceModels.Photo> result = new ArrayList<>();
        if (photos != null) for (TraceModels.Photo photo : photos)
            if (photo != null && photo.id != null && "IMAGE".equals(photo.mediaType)) result.add(photo);
        return result;
    }

    public static List<TraceModels.Photo> previewablePhotos(List<TraceModels.Photo> photos) { return validPhotos(photos); }

    /** Position of the photo with this id, or 0 when it is not in the list. */
    public static int indexOfPath(List<TraceModels.Photo> photos, String id) {
        for (int i = 0; i < photos.size(); i++) if (photos.get(i).id.equals(id)) return i;
        return 0;
    }
}
