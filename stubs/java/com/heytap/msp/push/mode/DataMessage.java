/* Stand-in for the OPPO (HeyTap) push SDK (not served): a pass-through message as OPPO push delivers it. */
package com.heytap.msp.push.mode;

public class DataMessage {
    private final String content;

    public DataMessage(String content) { this.content = content; }

    public String getContent() { return content; }

    @Override
    public String toString() { return "DataMessage{content=" + content + "}"; }
}
