/*
 * Carries a list of repair workers together with a separate list of skills. Each worker holds its
 * skill and skill name as plain strings, and nothing here ties them to ids in the skill list. Name
 * and mobile have setters, so callers can edit them on a worker after it is built.
 */
package com.calnovia.manage._comm.entity.result;

import java.io.Serializable;
import java.util.List;

/**
 * 报修 维修工
 */
public class RepairWorkerResult implements Serializable {

    private List<RepairWorkerBean> list;

    private List<SkillListBean> skillList;

    public List<RepairWorkerBean> getList() {
        return list;
    }

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    /**
     * One skill option, identified by id and shown by name.
     */
    public static class SkillListBean implements Serializable{

        private String name;
        private String id;
        private String isHave;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Only name and mobile can change once the object exists; id and skill keep the values they
     * were read with.
     */
    public static class RepairWorkerBean implements Serializable{
        private String name;
        private String mobile;
        private String id;
        private String skill;
        private String skillName;

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getSkill() {
            return skill;
        }

        public String getSkillName() {
            return skillName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
