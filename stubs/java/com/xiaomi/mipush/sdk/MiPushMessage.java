/* Stand-in for the Xiaomi push SDK (not served): a message as Xiaomi's push service delivers it;
 * passThrough 1 = pass-through (no notification shown), 0 = notification. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;
    private int passThrough;

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public int getPassThrough() { return passThrough; }

    public void setPassThrough(int passThrough) { this.passThrough = passThrough; }

    @Override
    public String toString() { return "MiPushMessage{passThrough=" + passThrough + ", content=" + content + "}"; }
}
