package com.calnovia.manage.comm.entity;

import android.graphics.Bitmap;

/** A picked picture: its file path and thumbnail. Two items are equal when their paths are. */
public class ImageItem {

    private String path;
    private Bitmap bitmap;

    public ImageItem(String path) { this.path = path; }

    public ImageItem(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() { return path; }
    public Bitmap getBitmap() { return bitmap; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() { return path == null ? 0 : path.hashCode(); }
}
