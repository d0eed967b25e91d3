/* Stand-in for the Meizu push SDK (not served): the answer to subscribing tags. */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
    public SubTagsStatus(String code, String message) { super(code, message); }
}
