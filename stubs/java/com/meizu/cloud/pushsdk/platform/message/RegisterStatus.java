/* Stand-in for the Meizu push SDK (not served): the answer to registering, with the push id. */
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    private final String pushId;

    public RegisterStatus(String code, String message, String pushId) {
        super(code, message);
        this.pushId = pushId;
    }

    public String getPushId() { return pushId; }

    @Override
    public String toString() { return super.toString() + "{pushId=" + pushId + "}"; }
}
