package com.calnovia.manage._comm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident identity card number: 18 characters (17 digits and a check digit
 * 0-9 or X), a known province code, a real birth date not in the future, and the ISO 7064
 * MOD 11-2 check digit.
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";

    public static boolean isValid(String idCard) {
        if (idCard == null) return false;
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[\\dX]")) return false;
        if (!PROVINCES.contains("," + id.substring(0, 2) + ",")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()) || birth.before(format.parse("19000101"))) return false;
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return CHECK_DIGITS.charAt(sum % 11) == id.charAt(17);
    }
}
