/*
 * Holds one asthma-test day of peak-flow data for a patient: the detection date; the max, min,
 * day, night and predicted peak flows and the daily variation as text; a normal flag; a remark;
 * and int ids for the row, the patient and the asthma test report it belongs to. The accessors
 * only read and assign.
 */
package com.fenribex.healthyplatform.bean;

public class LungFunctionReportBean {

    /**
     * Stored as given; this bean does not compute it from maxPEF and minPEF, so the three values
     * agree only if the source of the data made them agree.
     */
    private String dailyVariation;
    private int asthmaTestReportId;
    private String detectedDate;
    private int id;
    /**
     * Defaults to false, so a row whose flag was never set reads as not normal. Its accessors are
     * isIsNormal and setIsNormal, which gives the bean property the name isNormal.
     */
    private boolean isNormal;
    private String maxPEF;
    private String minPEF;
    /**
     * Ids here are ints; HealthyReportBean keeps patientId as a String, so matching a report to
     * its rows needs a conversion.
     */
    private int patientId;
    private String prePEF;
    private String remark;
    private String nightPEF;
    private String dayPEF;

    public String getDailyVariation() {
        return dailyVariation;
    }

    public void setDailyVariation(String dailyVariation) {
        this.dailyVariation = dailyVariation;
    }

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

    public String getMinPEF() {
        return minPEF;
    }

    public void setMinPEF(String minPEF) {
        this.minPEF = minPEF;
    }

    public String getDayPEF() {
        return dayPEF;
    }

    public void setDayPEF(String dayPEF) {
        this.dayPEF = dayPEF;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMaxPEF() {
        return maxPEF;
    }

    public void setMaxPEF(String maxPEF) {
        this.maxPEF = maxPEF;
    }

    public String getPrePEF() {
        return prePEF;
    }

    public void setPrePEF(String prePEF) {
        this.prePEF = prePEF;
    }

    public int getAsthmaTestReportId() {
        return asthmaTestReportId;
    }

    public void setAsthmaTestReportId(int asthmaTestReportId) {
        this.asthmaTestReportId = asthmaTestReportId;
    }

    public String getDetectedDate() {
        return detectedDate;
    }

    public void setDetectedDate(String detectedDate) {
        this.detectedDate = detectedDate;
    }

    public boolean isIsNormal() {
        return isNormal;
    }

    public void setIsNormal(boolean isNormal) {
        this.isNormal = isNormal;
    }

    public Object getNightPEF() {
        return nightPEF;
    }

    public void setNightPEF(String nightPEF) {
        this.nightPEF = nightPEF;
    }
}
