/*
 * Resident detail result that bundles the resident's record, the building units to choose from,
 * the relation types and the device lists. Most nested beans implement DisplayItem so they can be
 * shown by name. UserInfo turns the status and review codes into display text. relationList is the
 * only part with a setter here; the rest have getters only.
 */
package com.calnovia.manage.comm.entity.result;

import com.calnovia.manage.comm.interfaces.DisplayItem;
import com.calnovia.manage.comm.entity.ImageItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 住户详细信息项目实体类
 */
public class UserInfoResult implements Serializable {
    private UserInfo user; //住户信息
    private List<BuildingListBean> buildingList;//单元列表
    private List<RelationListBean> relationList;//关系类型列表
    private DeviceBean device;//设备信息（对讲设备、门禁设备、智能家居设备）

    public UserInfo getUser() {
        return user;
    }

    public void setRelationList(List<RelationListBean> relationList) {
        this.relationList = relationList;
    }

    public List<RelationListBean> getRelationList() {
        return relationList;
    }

    public List<BuildingListBean> getBuildingList() {
        return buildingList;
    }

    public DeviceBean getDevice() {
        return device;
    }

    /**
     * 设备信息对象
     */
    public static class DeviceBean implements Serializable {
        /**
         * All three lists hold DoorListBean entries; this class gives getters for doorList and
         * deviceList only.
         */
        private List<DoorListBean> doorList;//门禁列表
        private List<DoorListBean> deviceList;//智能家居列表
        private List<DoorListBean> smartlockList;//锁体列表


        public List<DoorListBean> getDoorList() {
            return doorList;
        }

        public List<DoorListBean> getDeviceList() {
            return deviceList;
        }

        /**
         * 门禁对象信息
         */
        public static class DoorListBean implements DisplayItem, Serializable {
            private String id;  //门禁ID
            /**
             * Kept as a string; this class reads neither id nor isHave, only name for display.
             */
            private String isHave;  //是否选中该门禁
            private String name;  //门禁名称


            @Override
            public String getDisplayName() {
                return name;
            }
        }
    }


    /**
     * 单元对象信息
     */
    public static class BuildingListBean implements DisplayItem, Serializable {
        private String id;
        private String villageId;
        private String name;//单元名称
        /**
         * villageId and callId have no getters here; only id and name are read.
         */
        private String callId;//对讲ID

        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * 与业主关系的对象信息
     */
    public static class RelationListBean implements DisplayItem, Serializable {
        /**
         * vals is read through getVals, apart from the name used for display.
         */
        private String vals;
        private String name;

        public String getVals() {
            return vals;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 用户对象
     */
    public static class UserInfo implements Serializable {
        private String id; //住户ID
        private String userId;//用户id
        private String uvType;//住户类型
        private String uvTypeName;//住户类型名
        private String name;//住户名称
        private String unitName;//单元名
        private String unitId;//单元ID
        private String identity;//身份证号
        private String status;//状态，0正常，其他异常
        private String startTime;//开始时间
        private String endTime;//截止时间
        private String mobile;//手机号
        private String addTime;//住户添加时间
        private String villageId;//小区ID
        private String villageName;//小区名
        private String building; //楼号（栋号）
        private String isAuth; //审核状态，1通过，2未通过，其他未审核
        private String houseId;
        private String houseName;
        private String buildingName;
        private String houseImage;
        private String isAddUser;
        /**
         * Items are ImageItemEntity, whose display name is the original image.
         */
        private List<ImageItemEntity> zjImageList;//证件图片列表


        public String getHouseId() {
            return houseId;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUvTypeName() {
            return uvTypeName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getBuilding() {
            return building;
        }

        public String getHouseName() {
            return houseName;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getUvType() {
            return uvType;
        }

        public String getIdentity() {
            return identity;
        }

        public String getName() {
            return name;
        }

        public String getUnitId() {
            return unitId;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            // status must not be null; "0" gives 正常 and any other value, "1" for instance, gives
            // 异常.
            return status.equals("0") ? "正常" : "异常";
        }

        public String getAuthText() {
            // isAuth must not be null; "1" gives 通过, "2" gives 未通过, and anything else, such as
            // "0", gives 未审核.
            return isAuth.equals("1") ? "通过" : isAuth.equals("2") ? "未通过" : "未审核";
        }

        public boolean isAuthorized() {
            // True only for "1", the same case getAuthText shows as 通过; "2" and every unreviewed
            // value give false.
            if (isAuth.equals("1")) {
                return true;
            } else {
                return false;
            }
        }

        public List<ImageItemEntity> getZjImageList() {
            return zjImageList;
        }
    }
}
