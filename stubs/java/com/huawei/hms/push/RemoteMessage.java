/* Stand-in for the Huawei HMS push SDK (not served): a data message as HMS delivers it; getData() is the
 * app's own payload (the "data" entry of the message's Bundle). */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    public String getData() { return bundle.getString("data"); }
}
