/*
 * Carries a changed police station to EventBus listeners as one UserInfo pair of code and name;
 * every field is final, so the values set in the constructors are only read afterwards.
 */
package com.calnovia.manage._comm.event;

/** Posted on the EventBus when the police station of the user changed. */
public class UserInfoChangeEvent {
    private final UserInfo userInfo;

    public UserInfoChangeEvent(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Static, so a UserInfo is built on its own and then handed to the event constructor.
     */
    public static class UserInfo {
        private final String policeCode;
        private final String policeName;

        public UserInfo(String policeCode, String policeName) {
            this.policeCode = policeCode;
            this.policeName = policeName;
        }

        public String getPoliceCode() {
            return policeCode;
        }

        public String getPoliceName() {
            return policeName;
        }
    }
}
