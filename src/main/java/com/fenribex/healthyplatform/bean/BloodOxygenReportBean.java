/*
 * Holds one day of a monthly blood-oxygen report: the record id, the detection date, and the high
 * and low values as strings.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 血氧月报告单的一天
 */
public class BloodOxygenReportBean extends BaseBean {

    private static final long serialVersionUID = 692170449858311030L;

    private int id;
    private String detectedDate;
    /**
     * High and low are text, so they must be parsed before comparing or plotting. hightValue is
     * the spelling used by the field and its accessors.
     */
    private String hightValue;
    private String lowValue;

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

    public String getHightValue() {
        return hightValue;
    }

    public void setHightValue(String hightValue) {
        this.hightValue = hightValue;
    }

    public String getLowValue() {
        return lowValue;
    }

    public void setLowValue(String lowValue) {
        this.lowValue = lowValue;
    }
}
