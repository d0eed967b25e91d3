/*
 * Holds authentication data: id number, name, type and a list of image strings. There are getters
 * only.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class AuthDataResult implements Serializable {

    private String idNumber;
    private List<String> images;
    private String name;
    private String type;

    public String getIdNumber() { return idNumber; }
    public List<String> getImages() { return images; }
    public String getName() { return name; }
    public String getType() { return type; }
}
