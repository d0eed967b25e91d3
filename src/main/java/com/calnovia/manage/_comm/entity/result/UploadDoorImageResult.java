/*
 * Holds the file name and image URL returned for an uploaded image.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class UploadDoorImageResult implements Serializable {

    private String fileName;
    private String imageUrl;

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
