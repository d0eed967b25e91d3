/* Stand-in for the Meizu push SDK (not served): the answer code and message of a push platform request
 * ("200" = success); the status classes below extend it. */
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;

public class BasicPushStatus implements Serializable {
    private final String code, message;

    public BasicPushStatus(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "{code=" + code + ", message=" + message + "}"; }
}
