/*
 * Pairs a heart-rate index value, kept as text, with the int id of the monthly heart-rate report
 * it belongs to and an int count; fields are reached only through plain accessors, and an unset id
 * or count reads as 0.
 */
package com.fenribex.healthyplatform.bean;

public class HeartRateAnalysisHealthyReportBean {

    private String heartRateIndexValue;
    private int hearteRateMonthReportId;
    private int countNum;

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

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }
}
