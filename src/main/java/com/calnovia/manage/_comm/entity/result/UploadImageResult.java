/*
 * Serializable result of an image upload, giving the stored file's id, its file name and the URL
 * the image loads from.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class UploadImageResult implements Serializable {

    private String fileId;
    private String fileName;
    private String imageUrl;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
