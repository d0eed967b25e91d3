/*
 * Numbers the kinds of message a system user can receive. These run from pending resident review
 * and several expiry reminders to repair notices, followed-person reminders and door-magnet
 * alarms. getDescriptionByCode maps a code back to its description.
 */
package com.calnovia.manage._comm.enums;

public enum SystemUserMessageTypeEnum {

    OPEN_USER_PENDING_APPROVAL(1, "住户待审核通知"),
    OPEN_USER_EXPIRED(2, "开门用户到期通知"),
    ACCOUNT_EXPIRATION_REMINDER(3, "账号到期提醒"),
    VILLAGE_MANAGER_ACCOUNT_EXPIRED(4, "小区管理账号到期提醒"),
    VILLAGE_MAINTENANCE_EXPIRED(5, "小区维保到期提醒"),
    REPAIR_NOTIFICATION(6, "报修通知"),

    FOLLOWED_PERSON_REMINDER(7, "关注人员提醒"),

    DOOR_MAGNETIC_ALARM(8, "门磁报警提醒"),
            ;
    private final int code;
    private final String description;

    SystemUserMessageTypeEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Scans the constants for an exact code match; for example, 6 gives the repair-notice label.
     */
    public static String getDescriptionByCode(int code) {
        for (SystemUserMessageTypeEnum type : SystemUserMessageTypeEnum.values()) {
            if (type.code == code) {
                return type.description;
            }
        }
        return ""; // 没有找到对应的type时返回空字符串
    }

}
