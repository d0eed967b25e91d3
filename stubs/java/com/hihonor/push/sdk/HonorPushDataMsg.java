/* Stand-in for the Honor push SDK (not served): a data message as Honor push delivers it; getData() is the
 * app's own payload. */
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String data;

    public HonorPushDataMsg(String data) { this.data = data; }

    public String getData() { return data; }
}
