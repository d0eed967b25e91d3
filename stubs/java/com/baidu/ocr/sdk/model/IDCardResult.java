/* Stand-in for the Baidu OCR SDK's IDCardResult (not served by Maven Central): the fields read off a card. */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
    private Word name, idNumber, issueAuthority, expiryDate;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
