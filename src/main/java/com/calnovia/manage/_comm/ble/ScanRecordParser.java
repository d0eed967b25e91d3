package com.calnovia.manage._comm.ble;

import java.nio.charset.StandardCharsets;

/** Reads a Bluetooth LE advertisement (length, type, data structures). */
public class ScanRecordParser {
    /** The complete (0x09) or else shortened (0x08) local name; null when there is none. */
    public static String parseName(byte[] scanRecord) {
        String shortName = null;
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + 1 + length > scanRecord.length) break;
            int type = scanRecord[i + 1] & 0xFF;
            String value = new String(scanRecord, i + 2, length - 1, StandardCharsets.UTF_8).trim();
            if (type == 0x09) return value;
            if (type == 0x08) shortName = value;
            i += length + 1;
        }
        return shortName;
    }
}
