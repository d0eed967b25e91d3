/* Stand-in for the Baidu OCR SDK's IDCardParams (not served by Maven Central): what to recognise. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    private int imageQuality;
    private File imageFile;
    private String idCardSide;

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }
}
