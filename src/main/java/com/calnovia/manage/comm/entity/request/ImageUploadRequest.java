/*
 * Serializable holder for an image upload: the local File to send, plus an id and a type string
 * set by the caller. It stores values and validates none.
 */
package com.calnovia.manage.comm.entity.request;

import java.io.File;
import java.io.Serializable;

public class ImageUploadRequest implements Serializable {

    private File file;
    private String id;
    private String type;

    public File getFile() { return file; }
    public String getId() { return id; }
    public String getType() { return type; }
    public void setFile(File file) { this.file = file; }
    public void setId(String id) { this.id = id; }
    public void setType(String type) { this.type = type; }
}
