package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Request holding a name, an identity value and an image id; each setter stores its argument as
 * given.
 */
public class AuthNameRequest implements Serializable {

    private String identity;
    private String name;
    /**
     * This field has a setter but no getter in the class, so its value can only leave through
     * means such as Java serialization.
     */
    private String imageUuid;

    public String getIdentity() { return identity; }
    public String getName() { return name; }
    public void setIdentity(String identity) { this.identity = identity; }
    public void setImageUuid(String imageUuid) { this.imageUuid = imageUuid; }
    public void setName(String name) { this.name = name; }
}
