/*
 * Groups the trace module's value types as public nested classes with public fields, with no logic
 * beyond three toString overrides and one permission check. A Draft is the largest tree: it holds
 * a CaptureContext with its jobs, categories and points, and a list of Asset entries, each pairing
 * a local file with a Metadata block and a Photo field named remote. Response and Page are generic
 * wrappers around one result and a list of records. Fields of wrapper types such as Long or
 * Boolean can hold null, while primitive fields start at zero or false.
 */
package com.calnovia.manage.property.trace.model;

import java.util.ArrayList;
import java.util.List;

/** Data classes of the photo trace module, exchanged with the server as JSON and kept in drafts. */
public final class TraceModels {
    /**
     * Counts here are Long, so a count that was never set stays null rather than 0, and callers
     * reading one must allow for that.
     */
    public static class Album {
        public Long photoCount;
        public String jobCode;
        public String categoryId;
        public String typeName;
        public Long videoCount;
        public Long recordCount;
    }

    /**
     * One captured file in a draft; durationMillis and byteSize are primitives, so both read 0
     * until they are set.
     */
    public static class Asset {
        public String mediaType;
        public String filePath;
        public String coverPath;
        public long durationMillis;
        public Metadata metadata;
        public Photo remote;
        /**
         * A new asset starts with this fixed status text; code that moves an asset on replaces it.
         */
        public String status = "待上传";
        public long byteSize;
    }

    public static class Audit {
        public String id;
        public String villageId;
        public String recordId;
        public String userId;
        public String action;
        public String detail;
        public String addTime;
    }

    /**
     * The three lists start empty rather than null, so code can iterate them on a freshly built
     * context without a null check.
     */
    public static class CaptureContext {
        public String userId;
        public String userName;
        public String villageId;
        public String villageName;
        public String serverTime;
        public String photoNumberRule;
        public List<Job> jobs = new ArrayList<>();
        public List<Category> categories = new ArrayList<>();
        public List<Point> points = new ArrayList<>();
    }

    public static class Category {
        public String id;
        public String villageId;
        public String jobCode;
        public String typeName;
        public Integer sortOrder;
        public Boolean enabled;
        public String updateTime;

        /**
         * Returns the type name alone, so anything that shows a Category through toString shows
         * that name; a null typeName makes this return null.
         */
        @Override
        public String toString() {
            return typeName;
        }
    }

    public static class Distribution {
        public String jobCode;
        public String categoryId;
        public String typeName;
        public Long photoCount;
        public Long videoCount;
        public Long attachmentCount;
        public Long recordCount;
    }

    /**
     * Text fields placeName, description, traceObject and error start as empty strings, state
     * starts at "DRAFT", and assets starts as an empty list, so a new draft has none of these
     * null.
     */
    public static class Draft {
        public String id;
        public String requestKey;
        public String userId;
        public String villageId;
        public String recordId;
        public String jobCode;
        public String categoryId;
        public String pointId;
        public String placeName = "";
        public String description = "";
        public String traceObject = "";
        public String recordTime;
        public List<Asset> assets = new ArrayList<>();
        public String state = "DRAFT";
        public String error = "";
        /**
         * A primitive long, so a draft that was never stamped reads 0 here.
         */
        public long updatedAt;
        public String submitJson;
        public CaptureContext context;
    }

    public static class Export {
        public String id;
        public String villageId;
        public String userId;
        public String format;
        public String status;
        public String expiresAt;
        public String errorMessage;
        public String addTime;
    }

    public static class Job {
        public String code;
        public String name;
        public String objectLabel;

        /**
         * Like Category, a Job prints as its name alone.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Defaults describe a realtime scene shot with no fix: source "REALTIME", stage "SCENE",
     * gpsStatus "FAILED" and offline false; the coordinates stay null until a location is filled
     * in.
     */
    public static class Metadata {
        public String uploadKey;
        public String clientPhotoNo;
        public String villageId;
        public String placeName = "";
        public String jobCode;
        public String categoryId;
        public String typeName;
        public String traceObject = "";
        public String photoNote = "";
        public String source = "REALTIME";
        public String stage = "SCENE";
        public boolean offline;
        public Double longitude;
        public Double latitude;
        public Double accuracy;
        public String coordinateSystem;
        public String gpsStatus = "FAILED";
        public String gpsTime;
        public String deviceTime;
    }

    public static class OperationResult {
        public String message;
        public Boolean success;
    }

    /**
     * records starts as an empty list; total, page and pageSize are primitives and read 0 when not
     * set.
     */
    public static class Page<T> {
        public List<T> records = new ArrayList<>();
        public long total;
        public int page;
        public int pageSize;
    }

    public static class Permissions {
        public List<String> permissionCodes;

        /**
         * True only when the list exists and holds the exact code "app:propertyTrace:viewAll"; a
         * null list gives false rather than an exception.
         */
        public boolean canViewAll() {
            return permissionCodes != null
                    && permissionCodes.contains("app:propertyTrace:viewAll");
        }
    }

    public static class PersonStats {
        public String userId;
        public String userName;
        public Long photoCount;
        public Long videoCount;
        public Long attachmentCount;
        public Long recordCount;
        public String submitDate;
    }

    /**
     * Byte sizes here are strings, while width, height and durationMillis are nullable Integers.
     */
    public static class Photo {
        public String id;
        public String villageId;
        public String userId;
        public String clientPhotoNo;
        public String jobCode;
        public String typeName;
        public String placeName;
        public String recordId;
        public String traceObject;
        public String captureTime;
        public String contentType;
        public String sha256;
        public String byteSize;
        public String watermarkSha256;
        public String watermarkByteSize;
        public String watermarkSource;
        public Integer width;
        public Integer height;
        public Integer watermarkWidth;
        public Integer watermarkHeight;
        public String source;
        public String stage;
        public String photoNote;
        public Double longitude;
        public Double latitude;
        public Double accuracy;
        public String coordinateSystem;
        public String gpsStatus;
        public String gpsTime;
        public String deviceTime;
        public String mediaType;
        public Integer durationMillis;
        public String timeSource;
        public String status;
        public String expiresAt;
        public String addTime;
        public String categoryId;
    }

    public static class Point {
        public String id;
        public String villageId;
        public String jobCode;
        public String areaName;
        public String buildingName;
        public String deviceNo;
        public String pointName;
        public Boolean enabled;
        public String updateTime;

        /**
         * A Point prints as its pointName alone.
         */
        @Override
        public String toString() {
            return pointName;
        }
    }

    /**
     * photos has no initial list, so it is null unless something assigns it.
     */
    public static class Record {
        public String id;
        public String villageId;
        public String villageName;
        public String userId;
        public String userName;
        public String jobCode;
        public String typeName;
        public String categoryId;
        public String pointId;
        public String placeName;
        public String description;
        public Integer photoCount;
        public Integer videoCount;
        public Integer attachmentCount;
        public List<Photo> photos;
        public Boolean offline;
        public Boolean gpsMissing;
        public String addTime;
        public String status;
        public String voidReason;
        public String voidTime;
        public String voidUser;
        public String expiresAt;
    }

    /**
     * Envelope of every reply: code and desc describe the outcome, and result carries the typed
     * payload, which may be null.
     */
    public static class Response<T> {
        public String code;
        public String desc;
        public T result;
    }

    public static class Stats {
        public Long photoCount;
        public Long videoCount;
        public Long attachmentCount;
        public Long recordCount;
        public Long personCount;
        public Long offlineCount;
        public Long gpsMissingCount;
    }

    /**
     * placeName and description default to empty strings and photoIds to an empty list, so a new
     * submit has none of these null.
     */
    public static class Submit {
        public String requestKey;
        public String villageId;
        public String jobCode;
        public String categoryId;
        public String pointId;
        public String placeName = "";
        public String description = "";
        public List<String> photoIds = new ArrayList<>();
    }

    public static class SubmittedSelection {
        public String userId;
        public String villageId;
        public String jobCode;
        public String categoryId;
    }
}
