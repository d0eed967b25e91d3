/*
 * Static text helpers: date strings, Base64, number formatting, regex checks of user input, list
 * joining and splitting, width conversion, URL query lookup, and an InputFilter for decimal
 * fields. The one shared object is DATE_FORMAT, a SimpleDateFormat, which is not thread-safe, so
 * getCurrentDate must not run on two threads at once. getQueryParam goes through parseParams and
 * extractQueryPart, which look only at the text after the last '?'.
 */
package com.calnovia.manage._comm.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage.comm.interfaces.DisplayItem;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public final static SimpleDateFormat DATE_FORMAT;

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("HH:mm:ss");
    }

    /**
     * Email格式。
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Drops the dashes, turning yyyy-MM-dd into eight digits.
     */
    public static String getDateCompact() {
        return getCurrentDate().replaceAll("-", "");
    }

    public static String getCurrentDate() {
        Date currentDate = new Date();
        String dateString = DATE_FORMAT.format(currentDate);
        return dateString;
    }

    /**
     * 将字符串进行基础64编码
     */
    public static String encodeBase64(String source) {
        // getBytes uses the default charset, UTF-8 on Android; Base64.DEFAULT breaks the output
        // into lines of 76 characters and ends it with a newline.
        byte[] encodeBase64 = Base64.encode(source.getBytes(), Base64.DEFAULT);
        return new String(encodeBase64);
    }

    /**
     * 格式化数值。带小数，小数为0的去掉不显示；整数不显示小数
     */
    public static String formatNumber(String val) {
        try {
            // Parsed as a float, so "2.50" gives "2.5" and "3.0" gives "3", with long decimals
            // rounded to float precision; null or non-numeric input gives "".
            float num = Float.parseFloat(val);
            if (num == 0) {
                return "0";
            }
            // The cast truncates and clamps to the int range; for 3.0E10 the clamped int differs,
            // so the float form "3.0E10" is returned.
            int i = (int) num;
            return num == i ? String.valueOf(i) : String.valueOf(num);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 截取路径中最后一个斜杠/后的文件名，不含斜杠时返回空字符串
     *
     * @param filePath 路径字符串
     * @return 截取后的文件名
     */
    public static String getFileNameFromPath(String filePath) {
        String result = "";
        if (!TextUtils.isEmpty(filePath)) {
            if (filePath.contains("/")) {
                // A path ending in '/' also gives "".
                return filePath.substring(filePath.lastIndexOf("/") + 1,
                        filePath.length());
            }
        }
        return result;
    }

    /***
     * 判断名字是否全为中文
     */
    public static boolean isChinese(String name) {
        String stringUtf8 = new String(name.getBytes(Charset.forName("UTF-8")));

        // The possessive {1,100}+ with matches() accepts 1 to 100 characters, every one inside the
        // CJK range given in the pattern.
        Pattern chineseName = Pattern.compile("[\u4E00-\u9FA5]{1,100}+");

        return chineseName.matcher(name).matches();
    }

    /**
     * 判断字符串是否是一个Email地址。
     */
    public static boolean isEmail(String str) {
        // Blank text is rejected before the regex; the regex sees the untrimmed string, so
        // surrounding spaces fail.
        return (null != str) && (str.trim().length() != 0) && EMAIL_PATTERN.matcher(str).matches();
    }

    public static boolean isEmptyString(String str) {
        return null == str || "".equals(str);
    }

    /**
     * 验证身份证
     */
    public static boolean isIdCard(String idCard) {
        // 15 digits, or 17 digits and then a digit or X/x; only the shape is checked.
        String str = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        if (!idCard.matches(str)) {
            System.out.println("Format Error!");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 验证手机号码
     */
    public static boolean isPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Eleven digits, first 1, second 3 to 9; matches() needs the whole string, so spaces or a
        // country prefix fail.
        String pattern = "[1][3456789]\\d{9}";
        return phoneNumber.matches(pattern);
    }

    /**
     * 验证名字是否合法
     */
    public static boolean isValidName(String name) {
        // Inside a character class '|' is literal, so a pipe is allowed along with ASCII letters,
        // the CJK range and the listed punctuation; length 2 to 20.
        String namePattern = "[A-Za-z|\u4E00-\u9FA5\u00B7.\u2022]{2,20}+";
        Pattern pattern = Pattern.compile(namePattern);
        return pattern.matcher(name).matches();
    }

    /**
     * @param str
     * @return boolean
     * @description 检测是否有特殊字符
     */
    public static boolean containsSpecialChars(String str) {
        String pattern = "[`~!@$%^&*()+=|{}':;',\\[\\].<>/?~！@￥%……&*（）——+|{}【】" +
                "‘；：”“’。，、？]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        // find() succeeds on any one listed character anywhere; ASCII '#', '-', '_' and '"' are
        // not in the set.
        return m.find();
    }

    /**
     * 验证密码是否合法
     */
    public static boolean isValidPassword(String password) {
        // Accepts 6 to 12 chars; a character that is neither a letter, a digit nor a listed symbol
        // rejects at once, and at least two of the three kinds must appear, so "abc123" passes
        // while "abcdef" and "abc 12" fail. Character.isLetter also counts non-Latin letters.
        int length = password.length();
        if (length < 6 || password.length() > 12) {
            return false;
        }

        char[] chars = password.toCharArray();
        boolean hasLetter = false;
        boolean hasDigit = false;
        boolean hasSpecialChar = false;

        for (char c : chars) {
            if (Character.isLetter(c)) {
                hasLetter = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            } else {
                String specialChars = "!@#$%^&*()_+-=[]{}|;:',.<>?/";
                if (specialChars.contains(String.valueOf(c))) {
                    hasSpecialChar = true;
                } else {
                    return false;
                }
            }
        }

        int typeCount = 0;
        if (hasLetter) typeCount++;
        if (hasDigit) typeCount++;
        if (hasSpecialChar) typeCount++;

        return typeCount >= 2;
    }

    /**
     * Caps the field at maxLength chars and at decimalDigits digits after the point; as for any
     * InputFilter, null keeps the edit, "" rejects it, and a subsequence inserts only that part.
     */
    public static class DecimalInputFilter implements InputFilter {

        private final int maxLength;
        private int decimalDigits = 2;//小数点后的位数

        public DecimalInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            /* 内容为空时输入小数点，自动补0 */
            if (source.equals(".") && dest.toString().length() == 0) {
                return "0.";
            }

            if (dest.toString().contains(".")) {
                int index = dest.toString().indexOf(".");
                String mlength = dest.toString().substring(index);
                // With two decimals present, inserting after the point is blocked: in "1.25"
                // dstart 2 to 4 gets "", while dstart 0 or 1, before the point, still goes
                // through.
                if (mlength.length() == this.decimalDigits + 1 && dstart >= (dest.length() - this.decimalDigits)) {
                    return "";
                }
            }

            // Room left is maxLength minus what stays of dest after the replaced range; with
            // maxLength 8, 7 chars present and nothing selected, pasting "123" keeps 1 and inserts
            // "1".
            int keep = this.maxLength - (dest.length() - (dend - dstart));

            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // If the cut would split a surrogate pair, the high half is dropped too; if
                // nothing then fits, the edit is rejected.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }

    /**
     * 字符串分割成集合
     */
    public static List<String> splitToList(String str) {
        String[] arr;
        if (str.contains(",")) {
            // split drops trailing empty pieces, so "a,b," gives [a, b] but ",a" keeps a leading
            // ""; the list is a mutable ArrayList.
            arr = str.split(",");
        } else {
            arr = new String[]{str};
        }
        return new ArrayList<>(Arrays.asList(arr));
    }

    public static String toHalfWidth(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            // 12288 becomes 32, and chars strictly between 65280 and 65375 move down by 65248, so
            // 65281 becomes 33; all others are kept.
            if (cs[i] == 12288) {
                cs[i] = (char) 32;
            } else if (cs[i] > 65280 && cs[i] < 65375) {
                cs[i] = (char) (cs[i] - 65248);
            }
        }
        return new String(cs);
    }

    private static Map<String, String> parseParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        String args = extractQueryPart(url);
        if (args == null) {
            return params;
        }
        // Each &-separated piece is split on '='; "a" maps to "", "a=b=c" keeps only a to b, and a
        // repeated key keeps its last value.
        String[] split = args.split("[&]");
        for (String str : split) {
            String[] split2 = str.split("[=]");
            if (split2.length > 1) {
                params.put(split2[0], split2[1]);
            } else if (!split2[0].isEmpty()) {
                params.put(split2[0], "");
            }
        }
        return params;
    }

    /**
     * 将字节数组进行基础64编码
     *
     * @param bytes 字节数组
     */
    public static String encodeBase64Bytes(byte[] bytes) {
        byte[] encodeBase64 = Base64.encode(bytes, Base64.DEFAULT);
        return new String(encodeBase64);
    }

    /**
     * 将字符串进行基础64解码
     *
     * @param source 字符串
     */
    public static String decodeBase64(String source) {
        // Base64.decode throws IllegalArgumentException on malformed input; the bytes become text
        // in the default charset.
        byte[] decodeBase64 = Base64.decode(source.getBytes(), Base64.DEFAULT);
        return new String(decodeBase64);
    }

    /**
     * 剔除Item中不需要字符串
     *
     * @param images 图片集合
     * @param str    需要剔除的字符串
     */
    public static List<String> stripFromItems(List<? extends ImageItem> images, String str) {
        List<String> _images = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // Removes every occurrence of str from non-empty paths; null or empty paths are copied
            // unchanged, so the output keeps one entry per item.
            if (!StringUtils.isEmptyString(images.get(i).getPath())) {
                _images.add(images.get(i).getPath().replace(str, ""));
            } else {
                _images.add(images.get(i).getPath());
            }
        }
        return _images;
    }

    /**
     * 将Item集合拼接成字符串，以spStr分隔
     *
     * @param images Item集合
     * @param spStr  分隔字符串
     */
    public static String joinItems(List<? extends ImageItem> images, String spStr) {
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < images.size(); i++) {
                // A null path is appended as "null"; the separator goes only between items, and a
                // null list ends in the catch with "".
                sb.append(images.get(i).getPath());
                if (i != images.size() - 1) {
                    sb.append(spStr);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 将字符串list拼接成字符串，以spStr分隔
     *
     * @param images String集合
     * @param spStr  分隔字符串
     */
    public static String joinStrings(List<String> images, String spStr) {
        try {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < images.size(); i++) {
                sb.append(images.get(i));
                if (i != images.size() - 1) {
                    sb.append(spStr);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 解释URL参数部分（取最后一个?之后的部分）
     */
    private static String extractQueryPart(String source) {
        String urlStr = source.trim();
        // split drops trailing empties and the loop keeps the last piece, so "p?a=1?b=2" gives
        // "b=2", while text without '?' or ending in '?' gives null.
        String[] split = urlStr.split("[?]");
        String result = null;
        if (urlStr.length() > 1 && split.length > 1) {
            for (int i = 1; i < split.length; i++) {
                result = split[i];
            }
        }
        return result;
    }

    /**
     * 将字符串list转成字符串拼接每个字符串为英文逗号分隔
     */
    public static String joinWithComma(List<String> invoiceIDs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < invoiceIDs.size(); i++) {
            sb.append(invoiceIDs.get(i));
            if (i != invoiceIDs.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * 获取一个URL地址中的参数值
     *
     * @param url       网址带参数的URL地址
     * @param paramName 参数名字
     * @return 返回参数值
     */
    public static String getQueryParam(String url, String paramName) {
        Map<String, String> params = parseParams(url);
        return params.get(paramName);
    }

    /**
     * 将字符串list转成字符串拼接每个字符串为英文逗号分隔且去重
     */
    public static String joinUnique(List<String> invoiceIDs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < invoiceIDs.size(); i++) {
            // Wrapping both sides in commas compares whole entries, so "1" is not taken as a copy
            // of "12"; [a, b, a] gives "a,b", first occurrences kept in order.
            if (!("," + sb + ",").contains("," + invoiceIDs.get(i) + ",")) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(invoiceIDs.get(i));
            }
        }
        return sb.toString();
    }

    public static boolean isEmpty(String str) {
        return isEmptyString(str);
    }

    /** The text with full-width characters made half-width (see toHalfWidth). */
    public static String formatText(String s) {
        return toHalfWidth(s);
    }

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Negative, zero or positive as date1 is before, on or after date2 (both in the pattern). */
    public static int compareDate(String date1, String date2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Unlike DateUtils.isDateNotAfter, a parse failure is rethrown as an unchecked
            // IllegalArgumentException.
            return format.parse(date1).compareTo(format.parse(date2));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A new unique id (a random UUID without dashes). */
    public static String generateId() {
        // UUID.toString has 36 chars with four dashes, leaving 32 lowercase hex digits.
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    public static boolean isValidPhone(String phone) {
        return isPhone(phone);
    }

    /** The items' display names joined by the separator. */
    public static String join(List<? extends DisplayItem> items, String separator) {
        StringBuilder sb = new StringBuilder();
        // A null list gives "".
        for (int i = 0; items != null && i < items.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(items.get(i).getDisplayName());
        }
        return sb.toString();
    }
}
