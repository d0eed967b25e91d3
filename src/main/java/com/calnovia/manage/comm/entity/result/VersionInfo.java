/*
 * Read-only version check result: release notes, download URL and a force-update flag. It has
 * getters only, and forceUpdate stays false unless the field is filled.
 */
package com.calnovia.manage.comm.entity.result;

import java.io.Serializable;

public class VersionInfo implements Serializable {

    private String content;
    private String downloadUrl;
    private boolean forceUpdate;

    public String getContent() { return content; }
    public String getDownloadUrl() { return downloadUrl; }
    public boolean isForceUpdate() { return forceUpdate; }
}
