/*
 * Door-opening detail response holding a record and a separate Detail. RecordDetailBean extends
 * the list-row bean from OpenDoorsRecordResult, adds media lists and video URLs, and overrides
 * getters so add time, follow-type label and village name come back as "" rather than null.
 * getSourceName turns the inherited type and its own style codes into a display label, using
 * string resources from a Context.
 */
package com.calnovia.manage._comm.entity.result;

import android.content.Context;

import com.calnovia.manage._comm.entity.ImageItemBean;
import com.umeng.umzid.R;

import java.io.Serializable;
import java.util.List;

public class OpenDoorDetailResult implements Serializable{


    private RecordDetailBean record;

    public RecordDetailBean getRecord() {
        return record;
    }

    private Detail detail;

    public Detail getDetail() { return detail; }

    /**
     * Static nested and independent of record; its getters return fields unchanged.
     */
    public static class Detail implements Serializable {
        private String id;
        private String name;
        private String contact;
        private String status;
        private String timeOpen;
        private List<ImageItemBean> imageList;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getContact() { return contact; }
        public String getStatus() { return status; }
        public String getTimeOpen() { return timeOpen; }
        public List<ImageItemBean> getImageList() { return imageList; }
    }

    /**
     * Static nested, so it can be built without an enclosing OpenDoorDetailResult.
     */
    public static class RecordDetailBean extends OpenDoorsRecordResult.OpenDoorRecordListBean{


        private String cardId;
        private String code;
        private String facePath;
        private List<ImageItemBean> facePicList;
        private List<ImageItemBean> picList;
        private String style;
        private String userId;
        private String userType;
        private String videoUrl;
        private List<String> videoUrlList;
        private boolean needLoadPic;

        public boolean isNeedLoadPic() {
            return needLoadPic;
        }

        /**
         * Both this and getContact return the inherited getMobile value.
         */
        public String getContactPhone() {
            return getMobile();
        }

        /**
         * Delegates to getAddTime, so it inherits that method's fallback and is never null.
         */
        public String getOpenTime() {
            return getAddTime();
        }

        public void setPicList(List<ImageItemBean> picList) {
            this.picList = picList;
        }
        public void setVideoUrlList(List<String> videoUrlList) {
            this.videoUrlList = videoUrlList;
        }
        // falls back to the lower-case "addtime" field
        @Override
        public String getAddTime() {
            // addTime and addtime are inherited fields, and the first non-null wins. Example:
            // addTime null and addtime set gives addtime; both null gives "".
            if(addTime != null){
                return addTime;
            }
            if(addtime != null){
                return addtime;
            }
            return "";
        }

        @Override
        public String getFollowTypeLabel() {
            // Returns the inherited follow type when present, else "", so the label is never null.
            if(getFollowType() != null){
                return getFollowType();
            }
            return "";
        }

        @Override
        public String getVillageName() {
            // villageName is inherited; null becomes "".
            return villageName == null ? "" : villageName;
        }


        private String villageId;
        private boolean lazyLoad;

        public String getContact() {
            return getMobile();
        }

        public String getVillageId() {
            return villageId;
        }

        public boolean isLazyLoad() {
            return lazyLoad;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCode() {
            return code;
        }

        public String getFacePath() {
            return facePath;
        }

        public List<ImageItemBean> getFacePicList() {
            return facePicList;
        }

        public List<ImageItemBean> getPicList() {
            return picList;
        }

        public String getStyle() {
            return style;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserType() {
            return userType;
        }

        public List<String> getVideoUrlList() {
            return videoUrlList;
        }

        /**
         * True only when isImage is set and is not "1"; a null value gives false, so null counts
         * as neither image nor not-image. Example: "0" gives true.
         */
        public boolean isNotImage() {
            return isImage != null && !isImage.equals("1");
        }

        /**
         * getTypeStr wins when non-null. Otherwise type "1" gives the wall_machine_type text and
         * "2" the app_name text, the reverse of NewUserInfoResult.getAddTypeName; "3" picks a card
         * label by style, and null or other types give "".
         */
        public String getSourceName(Context context) {
            if(getTypeStr() != null){
                return getTypeStr();
            }else if(getType() == null){
                return "";
            }else if(getType().equals("1")){
                return context.getResources().getString(R.string.wall_machine_type);
            }else if(getType().equals("2")){
                return context.getResources().getString(R.string.app_name);
            }else if(getType().equals("3")){
                // Style "1" and "2" each give their own card label; null or any other style gives
                // the generic card label.
                if(getStyle() != null){
                    if(getStyle().equals("1")){
                        return "进门刷卡";
                    }else if(getStyle().equals("2")){
                        return "出门刷卡";
                    }
                }
                return "刷卡";
            }else{
                return "";
            }
        }
        public void setFacePicList(List<ImageItemBean> facePicList) {
            this.facePicList = facePicList;
        }
    }

}
