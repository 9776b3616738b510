/*
 * Holds one heart-rate report row: its id, the patient id, the detection date, the rate and index
 * value as text, and the int id of the monthly heart-rate report that groups it. Plain accessors;
 * int fields read 0 when never set.
 */
package com.fenribex.healthyplatform.bean;

public class HeartRateReportBean {

    private String detectedDate;
    private String heartRateIndexValue;
    /**
     * Stored as text, so numeric checks or charts must parse it; null or non-numeric values pass
     * through this bean unchanged.
     */
    private String heartRateValue;
    private int hearteRateMonthReportId;
    private int id;
    private int patientId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPatientId() {
        return patientId;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public String getHeartRateValue() {
        return heartRateValue;
    }

    public void setHeartRateValue(String heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public String getHeartRateIndexValue() {
        return heartRateIndexValue;
    }

    public void setHeartRateIndexValue(String heartRateIndexValue) {
        this.heartRateIndexValue = heartRateIndexValue;
    }

    public int getHearteRateMonthReportId() {
        return hearteRateMonthReportId;
    }

    public void setHearteRateMonthReportId(int hearteRateMonthReportId) {
        this.hearteRateMonthReportId = hearteRateMonthReportId;
    }

    public String getDetectedDate() {
        return detectedDate;
    }

    public void setDetectedDate(String detectedDate) {
        this.detectedDate = detectedDate;
    }
}
