package com.calnovia.manage._comm.entity.request;

import java.io.Serializable;

/**
 * Mutable request describing one item with title, content, category, location, organizer, status
 * and a start and end date. Every field has a getter and a setter that store and return the value
 * unchanged. The dates are plain Strings, so the class checks neither their format nor that
 * startDate comes before endDate, and a field left unset stays null.
 */
public class DetailRequest implements Serializable {

    private String category;
    private String content;
    private String endDate;
    private String location;
    private String organizer;
    private String startDate;
    /**
     * status is stored as free text; any set of allowed values is up to the code that sends or
     * reads the request.
     */
    private String status;
    private String title;

    public String getCategory() { return category; }
    public String getContent() { return content; }
    public String getEndDate() { return endDate; }
    public String getLocation() { return location; }
    public String getOrganizer() { return organizer; }
    public String getStartDate() { return startDate; }
    public String getStatus() { return status; }
    public String getTitle() { return title; }
    public void setCategory(String category) { this.category = category; }
    public void setContent(String content) { this.content = content; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setLocation(String location) { this.location = location; }
    public void setOrganizer(String organizer) { this.organizer = organizer; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setStatus(String status) { this.status = status; }
    public void setTitle(String title) { this.title = title; }
}
