/*
 * House list result: each entry has an id and a name, and the name also serves as its display
 * name.
 */
package com.calnovia.manage.comm.entity.result;

import com.calnovia.manage.comm.interfaces.DisplayItem;

import java.io.Serializable;
import java.util.List;

public class HouseListResult implements Serializable {
    private List<HouseListBean> list;

    public List<HouseListBean> getList() {
        return list;
    }

    public static class HouseListBean implements DisplayItem, Serializable {
        private String id;
        private String name;

        public String getName() {
            return name;
        }

        @Override
        public String getDisplayName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
