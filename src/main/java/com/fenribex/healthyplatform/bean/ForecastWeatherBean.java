/*
 * Holds one day's forecast: the date, a weather description, and the high and low temperatures,
 * all as strings.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 一天的天气预报
 */
public class ForecastWeatherBean extends BaseBean {

    private static final long serialVersionUID = 2855049683054964009L;

    /**
     * Every field reads null until it is set.
     */
    private String date;
    private String weather;
    /**
     * Temperatures are text, so any unit or symbol stays as supplied, and numeric comparison
     * requires parsing first.
     */
    private String highTemperature;
    private String lowTemperature;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(String highTemperature) {
        this.highTemperature = highTemperature;
    }

    public String getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(String lowTemperature) {
        this.lowTemperature = lowTemperature;
    }
}
