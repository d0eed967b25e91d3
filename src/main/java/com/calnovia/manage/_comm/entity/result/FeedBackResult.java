package com.calnovia.manage._comm.entity.result;

import com.calnovia.manage._comm.entity.ImageItemBean;
import java.io.Serializable;
import java.util.List;

public class FeedBackResult implements Serializable {

    private String complainCount;
    private List<FeedBackBean> list;
    private String praiseCount;

    public String getComplainCount() { return complainCount; }
    public List<FeedBackBean> getList() { return list; }
    public String getPraiseCount() { return praiseCount; }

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
