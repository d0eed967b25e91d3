/*
 * Defines household member roles keyed by string codes: owner, family, tenant, employer and
 * employee, plus main applicant, joint applicant and temporary resident for two housing schemes.
 * Codes are looked up by exact string match. toMultiItems turns every constant into a type and
 * name pair for a selection list.
 */
package com.calnovia.manage._comm.enums;

import com.calnovia.manage._comm.entity.bean.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public enum HouseUserTypeEnum {

    HZ("0", "户主"),
    JR("1", "家人"),
    ZK("2", "租客"),
    GZ("21", "雇主"),
    GR("22", "雇员"),

    BZF_ZSQR("31", "保障房主申请人"),
    BZF_GTSQR("32", "保障房共同申请人"),
    BZF_LSJZ("33", "保障房临时居住人"),

    GZF_ZSQR("41", "公租房主申请人"),
    GZF_GTSQR("42", "公租房共同申请人"),
    GZF_LSJZ("43", "公租房临时居住人"),

    ;
    private String type;
    private String name;

    HouseUserTypeEnum(String type, String name){
        this.type = type;
        this.name = name;
    }

    /**
     * Builds a new list on each call in declaration order, so the owner always comes first.
     */
    public static List<MultiItemEntity> toMultiItems(){
        List<MultiItemEntity> list = new ArrayList<>();
        for (HouseUserTypeEnum item : HouseUserTypeEnum.values()){
            list.add(new MultiItemEntity(item.getType(), item.getName()));
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * A null or unknown code gives "". For example, "21" gives the employer label and "3" gives
     * "".
     */
    public static String getNameByType(String code){
        for (HouseUserTypeEnum item : HouseUserTypeEnum.values()){
            if (item.getType().equals(code)){
               return item.getName();
            }
        }
        return "";
    }
}
