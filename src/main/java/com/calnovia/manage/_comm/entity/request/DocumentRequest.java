/*
 * Carries a document upload: a code, a name and a type as strings, one local File and a list of
 * image URL strings. Plain getters and setters only; setImageUrls keeps the caller's list itself
 * rather than a copy, so later changes to that list show here.
 */
package com.calnovia.manage._comm.entity.request;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class DocumentRequest implements Serializable {

    private String code;
    private File file;
    private List<String> imageUrls;
    private String name;
    private String type;

    public String getCode() { return code; }
    public File getFile() { return file; }
    public List<String> getImageUrls() { return imageUrls; }
    public String getName() { return name; }
    public String getType() { return type; }
    public void setCode(String code) { this.code = code; }
    public void setFile(File file) { this.file = file; }
    public void setImageUrls(List<String> imageUrls) { this.imageUrls = imageUrls; }
    public void setName(String name) { this.name = name; }
    public void setType(String type) { this.type = type; }
}
