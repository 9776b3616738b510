/*
 * Holds one blood glucose reading: its date, time and period as text and its value as a float.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 血糖数据
 */
public class BloodGlucoseBean extends BaseBean {

    private static final long serialVersionUID = 2935382709187101971L;

    /**
     * Date and time are stored separately, so code that needs a single moment has to combine them.
     */
    private String date;
    private String time;
    private String period;
    /**
     * Reads 0.0 when never set.
     */
    private float value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
