package com.calnovia.manage._comm.entity.bean;

import java.io.Serializable;

/**
 * Read-only holder of five text fields about a face entry. faceImage and time are plain Strings,
 * so the class does not load an image or parse a time.
 */
public class ExceptionFaceOtherBean implements Serializable {

    private String description;
    private String faceImage;
    private String id;
    private String name;
    private String time;

    public String getDescription() { return description; }
    public String getFaceImage() { return faceImage; }
    public String getId() { return id; }
    public String getName() { return name; }
    public String getTime() { return time; }
}
