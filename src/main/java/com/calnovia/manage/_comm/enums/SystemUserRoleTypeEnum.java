/*
 * Lists system user roles keyed by one-character codes, mixing the digits "1", "2" and "7" to "9"
 * with the letters "a" to "j". Codes "7" to "9" are the same values used for the police groups in
 * SystemUserGroupTypeEnum. Only the code is exposed; desc has no getter.
 */
package com.calnovia.manage._comm.enums;

public enum SystemUserRoleTypeEnum {

    SYSTEM_ROOT("1", "超级管理员"),
    SYSTEM_SERVICE("2", "系统客服"),
    PROPERTY_ROOT("j", "物业超管"),
    PROPERTY("a", "物业"),
    LANDLORD("b", "房东"),
    CONSTRUCTION("d", "施工"),
    AGENT("e", "代理商"),
    BUSINESS("i", "业务"),
    POLICE_FOLLOW("c", "关注人员-民警"),
    POLICE_YIBIAOSANSI("f", "一标三实-民警"),
    POLICE_SMART_COMMUNITY("g", "智慧小区-民警"),
    AUXILIARY_POLICE("h", "智慧小区-辅警"),

    POCITY("7", "市局"),
    POSTREET("8", "派出所"),
    POAREA("9", "分局"),
    ;
    private String code;
    private String desc;

    SystemUserRoleTypeEnum(String code, String desc){
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }
}
