package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Request holding a username and password, each with a getter and setter.
 */
public class CredentialRequest implements Serializable {

    /**
     * A plain, non-transient field, so Java serialization of this object writes the password along
     * with the username.
     */
    private String password;
    private String username;

    public String getPassword() { return password; }
    public String getUsername() { return username; }
    public void setPassword(String password) { this.password = password; }
    public void setUsername(String username) { this.username = username; }
}
