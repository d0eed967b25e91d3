/* Stand-in for the vivo push SDK (not served): a notification message as vivo's push service delivers it,
 * with the title and content shown and the app's own key/value params. */
package com.vivo.push.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage implements Serializable {
    private final String title, content;
    private final HashMap<String, String> params;

    public UPSNotificationMessage(String title, String content, Map<String, String> params) {
        this.title = title;
        this.content = content;
        this.params = params == null ? null : new HashMap<>(params);
    }

    public Map<String, String> getParams() { return params; }

    @Override
    public String toString() { return "UPSNotificationMessage{title=" + title + ", content=" + content + ", params=" + params + "}"; }
}
