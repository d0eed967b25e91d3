/*
 * Describes a followed person with contact, identity and housing details, plus a list of
 * PoUserListBean entries. Display helpers derive text from the fields: the follow type is wrapped
 * in full-width brackets, and identity type and user type default to empty strings. The isOpen
 * code picks both a status color and a status text through matching branches.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.util.StringUtils;
import com.calnovia.manage._comm.entity.ImageItemBean;

import java.io.Serializable;
import java.util.List;

public class PoliceFollowerBean implements Serializable {

    /**
     * id               人员Id
     * address          现住址
     * cardId           身份证
     * mobile           电话
     * addTime          添加时间
     * userId           APP用户ID
     * name             姓名
     * headImage        头像
     * followType        跟进类型
     * poUserList       跟进列表实体
     */

    private String id;
    private String address;
    private String mobile;
    private String name;
    private String policeCode;
    private String isOpen;
    private String police;
    private String followType;
    private String useType;
    private String userId;
    private String userType;
    private String identity;
    private String addTime;
    private String cardId;
    private String identityType;
    private String houseId;
    private String houseName;
    private String villageName;
    private ImageItemBean headImage;

    /**
     * Entries use the nested type declared below; this class has no getter for the list.
     */
    private List<PoUserListBean> poUserList;
    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getFollowTypeText() {
        if (!StringUtils.isEmptyString(followType)) {
            // For followType "X" this returns "（X）"; an empty value gives "", so no bare brackets
            // appear.
            return "（" + followType + "）";
        }
        return "";
    }

    public ImageItemBean getHeadImage() {
        return headImage;
    }

    public String getId() {
        return id;
    }

    /**
     * 获取身份类型
     */

    public String getIdentityType() {
        return identityType != null ? identityType : "";
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * 获取状态颜色
     */
    public int getStatusColor() {
        // Calls equals on isOpen directly, so isOpen must be set. "3" and "2" each pick their own
        // color, and every other value, including "1", gets the third color; getStatusText uses
        // the same branches.
        if (isOpen.equals("3")) {
            return 0xffff0000;
        } else if (isOpen.equals("2")) {
            return 0xffffd700;
        } else {
            return 0xff333333;
        }
    }

    /**
     * 获取开门状态文本
     */
    public String getStatusText() {
        // Follows getStatusColor's branches: "3" gives the 7-day no-opening text, "2" the 3-day
        // text, and any other value an empty string.
        if (isOpen.equals("3")) {
            return "7天未开门";
        } else if (isOpen.equals("2")) {
            return "3天未开门";
        } else {
            return "";
        }
    }

    public String getUseType() {
        return useType;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 获取用户类型
     */
    public String getUserType() {
        return userType != null ? userType : "";
    }

    /**
     * Nested follow-up user record whose fields are all read-only through getters.
     */
    public static class PoUserListBean implements Serializable {
        private String poId;
        private String poName;
        private String poStreetCode;
        private String mobile;
        private String id;
        private String realName;
        private String phone;
        private String code;

        public String getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getPhone() {
            return phone;
        }

        public String getCode() {
            return code;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPoId() {
            return poId;
        }

        public String getPoName() {
            return poName;
        }

        public String getPoStreetCode() {
            return poStreetCode;
        }
    }
}
