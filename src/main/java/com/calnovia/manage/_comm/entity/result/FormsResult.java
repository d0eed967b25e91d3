/*
 * Holds statistics nested one level under formsBean. Open and added-user totals are strings. Two
 * series, openRecordData and userData, share the FormDataBean type.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class FormsResult implements Serializable {

    private FormsBean formsBean;

    public FormsBean getFormsBean() { return formsBean; }

    /**
     * Its scalar totals are strings, while the counts inside its nested beans are ints.
     */
    public static class FormsBean implements Serializable {
        private String addUserNum;
        private String openCount;
        private List<FormDataBean> openRecordData;
        private String openUserNum;
        private UserCategoryBean userCategory;
        private List<FormDataBean> userData;

        public String getAddUserNum() { return addUserNum; }
        public String getOpenCount() { return openCount; }
        public List<FormDataBean> getOpenRecordData() { return openRecordData; }
        public String getOpenUserNum() { return openUserNum; }
        public UserCategoryBean getUserCategory() { return userCategory; }
        public List<FormDataBean> getUserData() { return userData; }

        /**
         * One point in a series: a date string and an int count, which reads 0 when absent.
         */
        public static class FormDataBean implements Serializable {
            private int count;
            private String date;

            public int getCount() { return count; }
            public String getDate() { return date; }
        }

        /**
         * Splits users into created and registered counts; both are ints that read 0 when unset.
         */
        public static class UserCategoryBean implements Serializable {
            private int createNum;
            private int registerNum;

            public int getCreateNum() { return createNum; }
            public int getRegisterNum() { return registerNum; }
        }
    }
}
