/*
 * Holds a repair person's id, name, mobile and skill as strings.
 */
package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

public class RepairPersonRequest implements Serializable {

    private String id;
    private String mobile;
    private String name;
    private String skill;

    public String getId() { return id; }
    public String getMobile() { return mobile; }
    public String getName() { return name; }
    public String getSkill() { return skill; }
    /**
     * Writes the mobile field, which getMobile returns.
     */
    public void setContact(String mobile) { this.mobile = mobile; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    /**
     * Writes skill as a single string, which getSkill returns unchanged.
     */
    public void setSkillIds(String skill) { this.skill = skill; }
}
