/*
 * Wraps a file path as an ImageItem whose display text is that path. Equality and hashing rest on
 * the path alone, so two items with the same path count as one in sets and maps.
 */
package com.calnovia.manage._comm.entity;

import android.graphics.Bitmap;

import com.calnovia.manage._comm.listener.ImageItem;

public class ImagePathItem implements ImageItem {

    String path;

    public ImagePathItem(String path, Bitmap bitmap) {
        this.path = path;
    }

    @Override
    public String getDisplayText() {
        return getPath();
    }

    public String getPath() {
        return path;
    }

    public ImagePathItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // Requires the exact same class, so a subclass instance never equals an ImagePathItem;
        // path must be non-null because equals and hashCode call its methods.
        if (o != null && ImagePathItem.class == o.getClass()) {
            ImagePathItem that = (ImagePathItem) o;

            return path.equals(that.path);

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
