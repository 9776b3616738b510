/*
 * Holds the heart-rate record returned after a submission, with one field per returned value and a
 * getter and setter for each.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 提交心率后返回的记录
 */
public class AddHeartRateReturnBean extends BaseBean {

    /**
     * Version number that Java serialization compares when reading an instance back. Changing it
     * stops previously serialized copies from loading.
     */
    private static final long serialVersionUID = 242808982708281257L;

    /**
     * The int fields read 0 when never set, and the text fields read null.
     */
    private int id;
    private String detectedDate;
    private String deviceNo;
    private int heartRateValue;
    /**
     * The index value is kept as text, separate from the numeric rate. Nothing here derives it
     * from heartRateValue.
     */
    private String heartRateIndexValue;
    private String remark;
    private String suggest;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDetectedDate() {
        return detectedDate;
    }

    public void setDetectedDate(String detectedDate) {
        this.detectedDate = detectedDate;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public String getHeartRateIndexValue() {
        return heartRateIndexValue;
    }

    public void setHeartRateIndexValue(String heartRateIndexValue) {
        this.heartRateIndexValue = heartRateIndexValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
