/*
 * Carries one heart-rate reading for a patient: when it was detected and by which device, the
 * numeric rate, an index value, the patient's name, and a free-text remark and suggestion. The
 * accessors only read and assign.
 */
package com.fenribex.healthyplatform.bean;

public class HeartRateIndexBean {

    private String detectedDate;
    private String deviceNo;
    private String heartRateIndexValue;
    /**
     * An int here, while HeartRateReportBean keeps heartRateValue as a String, so moving a reading
     * between the two beans needs a conversion in one direction or the other.
     */
    private int heartRateValue;
    private int id;
    /**
     * A long here but an int in HeartRateReportBean and a String in HealthyReportBean; narrowing
     * it to an int keeps only the low 32 bits.
     */
    private long patientId;
    private String patientRealName;
    private String remark;
    private String suggest;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public String getPatientRealName() {
        return patientRealName;
    }

    public void setPatientRealName(String patientRealName) {
        this.patientRealName = patientRealName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getHeartRateIndexValue() {
        return heartRateIndexValue;
    }

    public void setHeartRateIndexValue(String heartRateIndexValue) {
        this.heartRateIndexValue = heartRateIndexValue;
    }

    public String getDetectedDate() {
        return detectedDate;
    }

    public void setDetectedDate(String detectedDate) {
        this.detectedDate = detectedDate;
    }

    public String getSuggest() {
        return suggest;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }
}
