/*
 * Device list result whose entries hold id, name, address, door type, status and a have flag, all
 * as strings.
 */
package com.calnovia.manage.comm.entity.result;

import com.calnovia.manage.comm.interfaces.DisplayItem;

import java.io.Serializable;
import java.util.List;

public class DeviceResult implements Serializable {
    private List<DeviceListBean> list;

    public List<DeviceListBean> getList() {
        return list;
    }

    public static class DeviceListBean implements DisplayItem, Serializable {
        private String id;
        private String name;
        private String address;
        private String doorType;
        private String status;
        private String isHave;

        public String getName() {
            return name;
        }

        /**
         * Stored as "1" or "0"; isHave reads any value other than "0" as true and needs a non-null
         * value.
         */
        public void setHave(boolean have) {
            if (have)
                isHave = "1";
            else
                isHave = "0";
        }

        @Override
        public String getDisplayName() {
            // Intercom devices get a prefix: doorType "intercom" with id "12" gives "intercom12",
            // and any other or null type gives the bare id.
            return this.getDoorType() != null && this.getDoorType().equals("intercom") ? "intercom" + this.getId() : this.getId();
        }

        public String getDoorType() {
            return doorType;
        }

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusText() {
            // "0" reads as 正常 and any other status as 异常; a null status throws.
            return this.getStatus().equals("0") ? "正常" : "异常";
        }

        public String getAddress() {
            return address;
        }

        public boolean isHave() {
            return !isHave.equals("0");
        }
    }
}
