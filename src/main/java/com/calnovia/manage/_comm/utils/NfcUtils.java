package com.calnovia.manage._comm.utils;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reading, writing and clearing the NDEF message of an NFC tag. */
public class NfcUtils {
    /** Text of the tag's first record (the URI for a URI record); null when there is none. */
    public static String readNdefContent(Tag tag) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) return null;
        try {
            ndef.connect();
            NdefMessage message = ndef.getNdefMessage();
            if (message == null || message.getRecords().length == 0) return null;
            NdefRecord record = message.getRecords()[0];
            if (record.toUri() != null) return record.toUri().toString();
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                byte[] payload = record.getPayload();
                int langLength = payload[0] & 0x3F;
                return new String(payload, 1 + langLength, payload.length - 1 - langLength, StandardCharsets.UTF_8);
            }
            return new String(record.getPayload(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                ndef.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Writes the URI, followed by an application record that opens the given app; false on failure. */
    public static boolean writeUriRecord(Tag tag, String uri, String packageName) {
        return write(tag, new NdefMessage(NdefRecord.createUri(uri), NdefRecord.createApplicationRecord(packageName)));
    }

    /** Overwrites the tag with an empty record; false on failure. */
    public static boolean clearTag(Tag tag) {
        return write(tag, new NdefMessage(new NdefRecord(NdefRecord.TNF_EMPTY, null, null, null)));
    }

    private static boolean write(Tag tag, NdefMessage message) {
        Ndef ndef = Ndef.get(tag);
        if (ndef == null) return false;
        try {
            ndef.connect();
            if (!ndef.isWritable() || ndef.getMaxSize() < message.toByteArray().length) return false;
            ndef.writeNdefMessage(message);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                ndef.close();
            } catch (Exception ignored) {
            }
        }
    }
}
