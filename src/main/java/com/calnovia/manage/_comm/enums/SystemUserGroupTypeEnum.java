/*
 * Lists system user groups with string codes that are not contiguous, jumping from "0" to "5". Two
 * getters expose the code and the name, and there is no lookup by code.
 */
package com.calnovia.manage._comm.enums;

public enum SystemUserGroupTypeEnum {
    SYSTEM("0", "系统管理员"),
    VILLAGE("5", "小区管理组"),
    BUILDING("6", "楼栋管理组"),
    POCITY("7", "市局"),
    POSTREET("8", "派出所"),
    POAREA("9", "分局"),
    ;
    private String type;
    private String name;

    SystemUserGroupTypeEnum(String type, String name){
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
