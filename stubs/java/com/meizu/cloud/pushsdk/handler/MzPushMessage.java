/* Stand-in for the Meizu push SDK (not served): a notification message as Meizu's push service delivers
 * it: title and content are the shown notification, selfDefineContentString the app's own payload. */
package com.meizu.cloud.pushsdk.handler;

import java.io.Serializable;

public class MzPushMessage implements Serializable {
    private final String title, content, selfDefineContentString;

    public MzPushMessage(String title, String content, String selfDefineContentString) {
        this.title = title;
        this.content = content;
        this.selfDefineContentString = selfDefineContentString;
    }

    public String getContent() { return content; }

    public String getSelfDefineContentString() { return selfDefineContentString; }

    @Override
    public String toString() { return "MzPushMessage{title=" + title + ", content=" + content + ", selfDefineContentString=" + selfDefineContentString + "}"; }
}
