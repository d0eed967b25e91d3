package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

/**
 * Read-only detail record for one event, with its category, names, deadline, handling data
 * (handler, status, time, type, result), house data, notes and images. Every value except the two
 * lists is a String, so codes such as status, resultCode and warnType are passed through as text
 * and the class checks none of them. The class has no constructor or setter, so an instance built
 * with new has every field null until it is filled by other means such as Java deserialization.
 */
public class HwEventDetailBean implements Serializable {

    private String category;
    private String deadline;
    private String eventName;
    private String eventType;
    private String handleResult;
    private String handleStatus;
    private String handleTime;
    private String handleType;
    private String handlerId;
    private String handlerName;
    private String houseId;
    private String houseName;
    private String houseType;
    private String id;
    private String imageOwnerId;
    /**
     * images, imgIds and imgList are three independent fields; nothing here keeps them in step, so
     * one can hold entries while another is null.
     */
    private List<ImageItemBean> images;
    private String imgIds;
    private List<ImgListBean> imgList;
    private String noteContent;
    private String phone;
    private String reason;
    private String remark;
    private String resultCode;
    private String resultText;
    private String resultType;
    private String status;
    private String warnType;

    public String getCategory() { return category; }
    public String getDeadline() { return deadline; }
    public String getEventName() { return eventName; }
    public String getEventType() { return eventType; }
    public String getHandleResult() { return handleResult; }
    public String getHandleStatus() { return handleStatus; }
    public String getHandleTime() { return handleTime; }
    public String getHandleType() { return handleType; }
    public String getHandlerId() { return handlerId; }
    public String getHandlerName() { return handlerName; }
    public String getHouseId() { return houseId; }
    public String getHouseName() { return houseName; }
    public String getHouseType() { return houseType; }
    public String getId() { return id; }
    public String getImageOwnerId() { return imageOwnerId; }
    /**
     * Returns the stored list reference, not a copy; changes a caller makes to it show up in this
     * bean.
     */
    public List<ImageItemBean> getImages() { return images; }
    public String getImgIds() { return imgIds; }
    /**
     * Same rule as getImages: the live list comes back, or null when none was set.
     */
    public List<ImgListBean> getImgList() { return imgList; }
    public String getNoteContent() { return noteContent; }
    public String getPhone() { return phone; }
    public String getReason() { return reason; }
    public String getRemark() { return remark; }
    public String getResultCode() { return resultCode; }
    public String getResultText() { return resultText; }
    public String getResultType() { return resultType; }
    public String getStatus() { return status; }
    public String getWarnType() { return warnType; }

    /**
     * Static nested, so an instance holds no reference to an outer HwEventDetailBean and can be
     * created or serialized alone.
     */
    public static class ImgListBean implements Serializable {
        private String id;
        private String url;

        public String getId() { return id; }
        public String getUrl() { return url; }
    }
}
