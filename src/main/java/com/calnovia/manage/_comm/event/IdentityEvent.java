/*
 * Each field is final and set only in the constructor, so a posted event cannot change.
 * getIdNumber and getIdentity return the same value.
 */
package com.calnovia.manage._comm.event;

/** Posted on the EventBus with an identity card read by OCR. */
public class IdentityEvent {
    private final String name;
    private final String idNumber;
    private final String frontImage;
    private final String backImage;
    private final String token;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles. Keep the
     * order name, idNumber, frontImage, backImage, token.
     */
    public IdentityEvent(String name, String idNumber, String frontImage, String backImage, String token) {
        this.name = name;
        this.idNumber = idNumber;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdentity() {
        return idNumber;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getToken() {
        return token;
    }
}
