/*
 * Describes a managed user as string flags and details, with boolean helpers and equality keyed on
 * id. Each helper tests one or two fields against fixed codes: isAuthenticate, cardOpen, hadFace
 * with faceOpen, mobileOpen, and userType with status.
 */
package com.calnovia.manage._comm.entity.bean;

import com.calnovia.manage._comm.listener.ImageItem;
import com.calnovia.manage._comm.util.StringUtils;

import java.io.Serializable;

public class UserManageBean implements Serializable, ImageItem {

    private String id;
    private String name;
    private String mobile;
    private String isReal;
    private String type;
    private String building;
    private String addTime;
    private String status;// 激活状态
    private String isAuth;
    private String cardOpen;// 是否获取卡，1:获取
    private String longOpen;
    private String identity;// 人员身份
    private String uvTypeName;
    private String userType;// 用户类型
    private String isAssign;// 是否指定
    private String isAuthenticate;// 是否认证 1：已认证，2：认证被拒绝
    private String mobileOpen;// 是否移动开门   0：不允许 其他为允许
    private String hadFace;// 是否已录入人脸 1：是
    private String faceOpen;// 是否关闭脸部开门 2：是
    private String userId;
    private String useType;
    private String typeName;
    private String authTime;
    private String dayTime;//天数

    private int createNum;// 创建数量
    private String cardId;
    private String abnormalType; //异常类型
    private String abnormalTypeMsg; //异常类型说明

    private String isHome;  //是否确认本房屋住户

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAuthTime() {
        return authTime;
    }

    public String getBuilding() {
        return building;
    }

    public String getCardId() {
        return cardId;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UserManageBean) {
            UserManageBean oBean = (UserManageBean) o;
            // Equal when the other id is non-null and matches this id; otherwise it falls back to
            // super.equals identity, in line with hashCode below.
            if (oBean.getId() != null && oBean.getId().equals(this.getId())) {
                return true;
            }
            return super.equals(o);
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Uses id's hash when id is set, so id-equal beans hash alike; without an id it uses the
        // identity hash.
        return id != null ? id.hashCode() : super.hashCode();
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIsAssign() {
        return isAssign;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUvTypeName() {
        return uvTypeName;
    }

    /**
     * 是否已认证
     *
     * @return true已认证，false未认证
     */
    public boolean isAuthenticated() {
        return !StringUtils.isEmptyString(isAuthenticate) && isAuthenticate.equals("1");
    }

    /**
     * 是否认证被拒绝
     *
     * @return true：认证被拒绝，false：未拒绝
     */
    public boolean isAuthRejected() {
        // "1" and "2" are exclusive states; null, empty or any other value makes both
        // isAuthenticated and isAuthRejected false.
        return !StringUtils.isEmptyString(isAuthenticate) && isAuthenticate.equals("2");
    }

    public boolean isCardOpen() {
        // Only "1" means a card was obtained; calling equals on the literal gives false rather
        // than an exception when cardOpen is null.
        return "1".equals(cardOpen);
    }

    public boolean isFaceEnabled() {
        // e.g. hadFace "1" with faceOpen null gives true, and hadFace "1" with faceOpen "2" gives
        // false.
        return "1".equals(hadFace) && !"2".equals(faceOpen);
    }

    public boolean isMobileOpen() {
        // The default runs the other way here: only "0" disallows, so a null mobileOpen counts as
        // allowed.
        return !"0".equals(mobileOpen);
    }

    public boolean isActive() {
        // userType "1" is active when status is "0", and userType "2" when status is "1"; any
        // other type is inactive. userType must be non-null, and status too for types "1" and "2".
        if (userType.equals("1")) {
            if (status.equals("0"))
                return true;
            return false;
        } else if (userType.equals("2")) {
            return status.equals("1");
        } else {
            return false;
        }
    }

    @Override
    public String getLabel() {
        // The label is the id rather than the name.
        return getId();
    }
}
