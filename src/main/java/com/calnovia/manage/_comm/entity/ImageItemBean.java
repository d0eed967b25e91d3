/*
 * Pairs a thumbnail address with an original-image address, both fixed at construction, and serves
 * as an ImageItem.
 */
package com.calnovia.manage._comm.entity;

import com.calnovia.manage._comm.listener.ImageItem;

import java.io.Serializable;

public class ImageItemBean implements Serializable, ImageItem {
    private String compressImage; // 缩略图地址
    private String originalImage; // 原图地址

    public ImageItemBean(String compressImage, String originalImage) {
        this.compressImage = compressImage;
        this.originalImage = originalImage;
    }

    /**
     * Display text is the full-size address, not the thumbnail.
     */
    @Override
    public String getDisplayText() {
        return originalImage;
    }

    public String getCompressImage() {
        return compressImage;
    }

    public String getOriginalImage() {
        return originalImage;
    }
}
