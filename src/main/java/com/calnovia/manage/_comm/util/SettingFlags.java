/*
 * Answers permission and switch questions from the settings answer saved as JSON text. Every call
 * re-reads and re-parses that text, so answers follow the latest save without any cache. An
 * unreadable or missing part yields null or an empty SettingBean, and the flag methods then answer
 * false rather than failing. Most flags test one digit in one module's permission text with has;
 * two use only.
 */
package com.calnovia.manage._comm.util;

import com.calnovia.manage._comm.entity.bean.SettingBean;
import com.calnovia.manage._comm.entity.result.SettingResult;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Permissions and switches of the settings answer that AppPrefs keeps (AppPrefs.getConfig).
 * A permission value lists the rights granted as digits, e.g. "1,2,3,4"; 4 is the right to see
 * the module, 1 to 3 the rights to add, edit and delete in it. Each flag letter is one module.
 * With no settings saved every permission is missing.
 */
public class SettingFlags {

    /**
     * Expects a JSON object holding a "data" object, which Gson maps onto SettingResult; a
     * non-object root or a missing "data" gives null.
     */
    private static SettingResult result() {
        try {
            JsonElement root = JsonParser.parseString(AppPrefs.getConfig());
            if (!root.isJsonObject()) return null;
            JsonObject data = root.getAsJsonObject().getAsJsonObject("data");
            return data == null ? null : new Gson().fromJson(data, SettingResult.class);
        } catch (RuntimeException e) {
            // Malformed JSON, a null saved text, or a "data" member that is not an object all
            // throw runtime exceptions above and become null here.
            return null;
        }
    }

    private static SettingBean setting() {
        SettingResult result = result();
        // When no settings can be parsed, a new SettingBean is used, so the flag methods need no
        // null checks of their own.
        return result == null || result.getSetting() == null ? new SettingBean() : result.getSetting();
    }

    private static boolean has(String value, char right) {
        // Finds the digit anywhere in the text, not as a list item: in "2,4" it finds '4' but not
        // '1'.
        return value != null && value.indexOf(right) >= 0;
    }

    private static boolean only(String value, char right) {
        // True only when the trimmed value is that single digit: " 4 " qualifies and "4,1" does
        // not, so it means this right and no other.
        return value != null && value.trim().equals(String.valueOf(right));
    }

    /** Village switcher kind: "0" is the single list. */
    public static String getSettingString() {
        // Null when no settings are saved or the answer cannot be read.
        SettingResult result = result();
        return result == null ? null : result.getVillageShow();
    }

    /** Adding a resident starts with identity authentication. */
    public static boolean isHomeMenuTypeOne() {
        // Only the exact text "1" counts; null or any other value means there is no authentication
        // step.
        SettingResult result = result();
        return result != null && "1".equals(result.getIsNeedIdentity());
    }

    /** Statistics window kinds: 1 the second statistics, 2 the full statistics. */
    public static boolean isLegacyType1() {
        SettingResult result = result();
        return result != null && "1".equals(result.getStatisShow());
    }

    public static boolean isLegacyType2() {
        SettingResult result = result();
        return result != null && "2".equals(result.getStatisShow());
    }

    /**
     * Same test as isLegacyType1, statisShow "1"; hasStatisAllPermission below matches "2".
     */
    public static boolean hasStatisAll2Permission() { return isLegacyType1(); }

    public static boolean hasStatisAllPermission() { return isLegacyType2(); }

    /**
     * Both detail checks reuse a module's view right: the user module here, and the open-door log
     * module on the next line.
     */
    public static boolean canViewUserDetail() { return isFlagYHas4(); }

    public static boolean canViewOpenRecordDetail() { return isFlagLHas4(); }

    public static boolean isVisitorManageEnabled() { return has(setting().getVisitor(), '4'); }

    public static boolean isFlagAHas4() { return has(setting().getAdApply(), '4'); }

    public static boolean isFlagBHas4() { return has(setting().getCamera(), '4'); }

    public static boolean isFlagCHas4() { return has(setting().getSensorWarn(), '4'); }

    /**
     * For adding cards, '1' is the add right and '3' the delete right, following the digit
     * meanings above.
     */
    public static boolean isFlagDHas1() { return has(setting().getCardAdd(), '1'); }

    public static boolean isFlagDHas3() { return has(setting().getCardAdd(), '3'); }

    public static boolean isFlagEHas4() { return has(setting().getDeviceMonitor(), '4'); }

    public static boolean isFlagEOnly4() { return only(setting().getPropertyPay(), '4'); }

    public static boolean isFlagFHas4() { return has(setting().getConsdoor(), '4'); }

    public static boolean isFlagGHas4() { return has(setting().getControlPerson(), '4'); }

    public static boolean isFlagHHas4() { return has(setting().getDeviceCardRecord(), '4'); }

    /**
     * Door cards check the edit, delete and view rights separately.
     */
    public static boolean isFlagIHas2() { return has(setting().getDeviceDoorCard(), '2'); }

    public static boolean isFlagIHas3() { return has(setting().getDeviceDoorCard(), '3'); }

    public static boolean isFlagIHas4() { return has(setting().getDeviceDoorCard(), '4'); }

    public static boolean isFlagJHas4() { return has(setting().getConsDevice(), '4'); }

    public static boolean isFlagKHas4() { return has(setting().getDeviceOpenDoor(), '4'); }

    public static boolean isFlagLHas4() { return has(setting().getDeviceOpenDoorLog(), '4'); }

    public static boolean isFlagMHas4() { return has(setting().getException(), '4'); }

    public static boolean isFlagNHas1() { return has(setting().getHouse(), '1'); }

    public static boolean isFlagNHas4() { return has(setting().getHouse(), '4'); }

    public static boolean isFlagOHas4() { return has(setting().getCardWarn(), '4'); }

    public static boolean isFlagPHas4() { return has(setting().getInspect(), '4'); }

    public static boolean isFlagQHas4() { return has(setting().getLongNoOpen(), '4'); }

    public static boolean isFlagRHas1() { return has(setting().getProperty(), '1'); }

    public static boolean isFlagRHas4() { return has(setting().getProperty(), '4'); }

    public static boolean isFlagSHas1() { return has(setting().getPropertyPay(), '1'); }

    public static boolean isFlagTHas1() { return has(setting().getPropertyRepair(), '1'); }

    public static boolean isFlagTHas2() { return has(setting().getPropertyRepair(), '2'); }

    public static boolean isFlagTHas3() { return has(setting().getPropertyRepair(), '3'); }

    /**
     * Holds for the repair module when it has the view right alone, with none of add, edit or
     * delete.
     */
    public static boolean isFlagTOnly4() { return only(setting().getPropertyRepair(), '4'); }

    public static boolean isFlagUHas4() { return has(setting().getHouseErr(), '4'); }

    /**
     * getSetting here is the settings module's own permission text on SettingBean, not the
     * SettingResult method of the same name.
     */
    public static boolean isFlagVHas4() { return has(setting().getSetting(), '4'); }

    public static boolean isFlagWHas4() { return has(setting().getStatis(), '4'); }

    public static boolean isFlagXHas4() { return has(setting().getSystemUser(), '4'); }

    public static boolean isFlagYHas4() { return has(setting().getUser(), '4'); }

    public static boolean isFlagZHas4() { return has(setting().getVillage(), '4'); }
}
