/*
 * Holds how many blood-pressure measurements were taken on one date, in either the daytime or the
 * night-time period.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 某日白天或夜间的血压检测次数
 */
public class BloodPressureDetectedFrequencyBean extends BaseBean {

    private static final long serialVersionUID = 1144116916452211408L;

    private int countNum;
    private String detectedDate;
    private boolean isDaytime;

    public int getCountNum() {
        return countNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public String getDetectedDate() {
        return detectedDate;
    }

    public void setDetectedDate(String detectedDate) {
        this.detectedDate = detectedDate;
    }

    /**
     * By JavaBeans naming, isIsDaytime and setIsDaytime describe a property called isDaytime. Its
     * false default counts as night-time when the value is never set.
     */
    public boolean isIsDaytime() {
        return isDaytime;
    }

    public void setIsDaytime(boolean isDaytime) {
        this.isDaytime = isDaytime;
    }
}
