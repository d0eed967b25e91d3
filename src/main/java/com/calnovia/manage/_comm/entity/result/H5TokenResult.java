/*
 * Serializable response carrying a token id, two integer H5 version numbers and a set of URL
 * strings; every getter returns its field unchanged, with no validation or defaults.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;

public class H5TokenResult implements Serializable{
    private String agentEarningUrl;
    private String agentVillageAdUrl;
    private String applyCardUrl;
    private String cardManagerUrl;
    /**
     * Primitive int, so it reads 0 rather than null when never assigned; the same holds for
     * h5Version.
     */
    private int dataH5Version;
    private String doorManageUrl;
    private int h5Version;
    private String systemDataUrl;
    private String systemUserUrl;
    private String tokenId;
    private String villageApplyUrl;

    public String getAgentEarningUrl() {
        return agentEarningUrl;
    }

    public String getAgentVillageAdUrl() {
        return agentVillageAdUrl;
    }

    public String getApplyCardUrl() {
        return applyCardUrl;
    }

    public String getCardManagerUrl() {
        return cardManagerUrl;
    }

    public int getDataH5Version() {
        return dataH5Version;
    }

    public int getH5Version() {
        return h5Version;
    }

    public String getDoorManageUrl() {
        return doorManageUrl;
    }

    public String getSystemDataUrl() {
        return systemDataUrl;
    }

    public String getSystemUserUrl() {
        return systemUserUrl;
    }

    /**
     * Returned as stored; null when the response omitted it.
     */
    public String getTokenId() {
        return tokenId;
    }

    public String getVillageApplyUrl() {
        return villageApplyUrl;
    }
}
