/*
 * Holds update text, a download URL and a version string, plus a forceUpdate flag that defaults to
 * false.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class UpdateResult implements Serializable {

    private String content;
    private String downloadUrl;
    private String version;
    private boolean forceUpdate;

    public String getContent() { return content; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getVersion() { return version; }
    /**
     * isForce and isForceUpdate both read forceUpdate, so they always agree.
     */
    public boolean isForce() { return forceUpdate; }
    public boolean isForceUpdate() { return forceUpdate; }
}
