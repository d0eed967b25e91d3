/*
 * Container type whose only member is the nested OpenDoorRecord, which holds a door name, person
 * name, status and time as strings. It has getters only, so nothing in this code sets them.
 */
package com.calnovia.manage.comm.entity.result;

import java.io.Serializable;

public class OpenDoorRecordResult implements Serializable {
    public static class OpenDoorRecord implements Serializable {
        private String doorName;
        private String name;
        private String status;
        private String time;

        public String getDoorName() { return doorName; }
        public String getName() { return name; }
        public String getStatus() { return status; }
        public String getTime() { return time; }
    }
}
