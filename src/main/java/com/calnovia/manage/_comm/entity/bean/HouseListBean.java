/*
 * Describes one house in a list as string fields. getEffectiveId chooses between id and houseId,
 * getRegisterStatus turns the isEmpty code into display text, and the label is the name.
 */
package com.calnovia.manage._comm.entity.bean;

import android.text.TextUtils;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.util.StringUtils;

import java.io.Serializable;

/**
 *  房屋列表实体<br>
 *  Note:id为空时使用houseId，effectiveId是处理之后的Id，请使用effectiveId
 */
public class HouseListBean implements Serializable, ImageItem {

    private String id;
    private String name;
    private String userNum;
    private String qrCodeId;
    private String isEmpty;//0已注册 1未注册 2待确认
    private String totalNum;
    private String buildingName;
    private String building;
    private String houseId;
    private String houseName;
    private String unitName;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEffectiveId(){
        // Falls back to houseId when StringUtils.isEmptyString reports id empty; e.g. id null and
        // houseId "h1" gives "h1".
        return StringUtils.isEmptyString(id)?houseId:id;
    }



    public String getIsEmpty() {
        return isEmpty;
    }

    public String getName() {
        return name;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    @Override
    public String getLabel() {
        return getName();
    }

    public String getHouseName() {
        return houseName;
    }

    public String getRegisterStatus(){
        if(TextUtils.isEmpty(isEmpty)){
            // Writes "" back into isEmpty, so a null code becomes an empty string after the first
            // call.
            isEmpty = "";
            return "";
        }

        // Only "1" and "2" have their own text; any other non-empty value, such as "0" or "9",
        // gives 已注册.
        if(isEmpty.equals("1"))
            return "未注册";
        else if(isEmpty.equals("2"))
            return "待确认";
        else
            return "已注册";
    }
}
