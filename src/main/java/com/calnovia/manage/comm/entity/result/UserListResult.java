package com.calnovia.manage.comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class UserListResult implements Serializable {

    private String checkCount;
    private List<User> list;
    private String recheckCount;

    public String getCheckCount() { return checkCount; }
    public List<User> getList() { return list; }
    public String getRecheckCount() { return recheckCount; }

    public static class User implements Serializable {
        private String house;
        private String id;
        private String name;
        private String time;
        private String userType;

        public String getHouse() { return house; }
        public String getId() { return id; }
        public String getName() { return name; }
        public String getTime() { return time; }
        public String getUserType() { return userType; }
    }
}
