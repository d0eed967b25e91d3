/*
 * Holds complaint and praise totals plus a list of feedback entries. The totals are primitive
 * ints, so an absent value reads as 0, not null.
 */
package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

public class FeedBackResult implements Serializable {

    private int complainCount;
    private List<FeedBackBean> list;
    private int praiseCount;

    public int getComplainCount() { return complainCount; }
    public List<FeedBackBean> getList() { return list; }
    public int getPraiseCount() { return praiseCount; }

    /**
     * One entry: category, content, name and time as strings, with images as ImageItemBean
     * objects.
     */
    public static class FeedBackBean implements Serializable {
        private String category;
        private String content;
        private List<ImageItemBean> images;
        private String name;
        private String time;

        public String getCategory() { return category; }
        public String getContent() { return content; }
        public List<ImageItemBean> getImages() { return images; }
        public String getName() { return name; }
        public String getTime() { return time; }
    }
}
