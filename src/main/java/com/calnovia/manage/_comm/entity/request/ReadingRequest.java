/*
 * Carries one meter reading: address, latitude and longitude, meter number, starting reading,
 * remark, status and unit as strings, plus two picture files. Coordinates and the reading stay as
 * unparsed text, with no range or format check here. The file getters are named differently from
 * their setters, so callers set with one name and read with another.
 */
package com.calnovia.manage._comm.entity.request;

import java.io.File;
import java.io.Serializable;

public class ReadingRequest implements Serializable {

    private String address;
    private String latitude;
    private String longitude;
    private String meterNo;
    private String readingStart;
    private String remark;
    private String status;
    private String unit;
    /**
     * Stored by setDetailFile and read back only through getPhotoFile.
     */
    private File detailFile;
    /**
     * Stored by setPanoramaFile and read back only through getSignatureFile.
     */
    private File panoramaFile;

    public String getAddress() { return address; }
    public String getLatitude() { return latitude; }
    public String getLongitude() { return longitude; }
    public String getMeterNo() { return meterNo; }
    /** Sent as "image": the close-up picture. */
    public File getPhotoFile() { return detailFile; }
    public String getReadingStart() { return readingStart; }
    public String getRemark() { return remark; }
    /** Sent as "bgImage": the panorama picture. */
    public File getSignatureFile() { return panoramaFile; }
    public String getStatus() { return status; }
    public String getUnit() { return unit; }
    public void setAddress(String address) { this.address = address; }
    public void setDetailFile(File detailFile) { this.detailFile = detailFile; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
    public void setMeterNo(String meterNo) { this.meterNo = meterNo; }
    public void setPanoramaFile(File panoramaFile) { this.panoramaFile = panoramaFile; }
    public void setRemark(String remark) { this.remark = remark; }
    public void setReadingStart(String readingStart) { this.readingStart = readingStart; }
    public void setStatus(String status) { this.status = status; }
    public void setUnit(String unit) { this.unit = unit; }
}
