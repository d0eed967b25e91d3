/*
 * Image entry holding an original and a compressed image string; as a DisplayItem it shows the
 * original, and getCompressImage gives the compressed one.
 */
package com.calnovia.manage.comm.entity;

import com.calnovia.manage.comm.interfaces.DisplayItem;

import java.io.Serializable;

/**
 * 图片展示实体类
 */
public class ImageItemEntity implements DisplayItem, Serializable {
    private String originalImage;//原图片
    private String compressImage;//压缩图片

    public String getCompressImage() {
        return compressImage;
    }

    @Override
    public String getDisplayName() {
        return originalImage;
    }
}
