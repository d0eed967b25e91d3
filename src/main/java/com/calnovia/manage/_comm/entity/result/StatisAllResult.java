/*
 * Holds two StatisAllEntityBean values, each a set of counts and line series. The field named list
 * is a single bean, not a collection.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

public class StatisAllResult implements Serializable {

    /**
     * list and statisData share one type but are separate fields, so either can be null while the
     * other is set.
     */
    private StatisAllEntityBean list;
    private StatisAllEntityBean statisData;

    public StatisAllEntityBean getList() { return list; }
    public StatisAllEntityBean getStatisData() { return statisData; }

    /**
     * Counts such as doorCount and userCount are strings, while each of the four LineData fields
     * is a list of FormsResult.FormsBean.FormDataBean entries.
     */
    public static class StatisAllEntityBean implements Serializable {
        private String doorCount;
        /**
         * Nothing makes the line lists equal in length or pairs their entries. Code that lines
         * them up must check each list's size.
         */
        private List<FormsResult.FormsBean.FormDataBean> firstLineData;
        private String openDoorCount;
        private String promDoorCount;
        private String promOpenDoorCount;
        private List<FormsResult.FormsBean.FormDataBean> promSecondLineData;
        private String promVillageCount;
        private List<FormsResult.FormsBean.FormDataBean> secondLineData;
        private List<FormsResult.FormsBean.FormDataBean> thirdLineData;
        private String userCount;
        private String villageCount;

        public String getDoorCount() { return doorCount; }
        public List<FormsResult.FormsBean.FormDataBean> getFirstLineData() { return firstLineData; }
        public String getOpenDoorCount() { return openDoorCount; }
        public String getPromDoorCount() { return promDoorCount; }
        public String getPromOpenDoorCount() { return promOpenDoorCount; }
        public List<FormsResult.FormsBean.FormDataBean> getPromSecondLineData() { return promSecondLineData; }
        public String getPromVillageCount() { return promVillageCount; }
        public List<FormsResult.FormsBean.FormDataBean> getSecondLineData() { return secondLineData; }
        public List<FormsResult.FormsBean.FormDataBean> getThirdLineData() { return thirdLineData; }
        public String getUserCount() { return userCount; }
        public String getVillageCount() { return villageCount; }
    }
}
