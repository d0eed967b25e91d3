/* Stand-in for the Meizu push SDK (not served): the answer to switching push on or off. */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    public PushSwitchStatus(String code, String message) { super(code, message); }
}
