/*
 * Holds a city's current weather as strings for the city, temperature and air quality, plus a
 * forecast whose type T is chosen by the caller. T has no bound, so the forecast can be a single
 * object or a list as the reply needs.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 天气信息，T 为预报的类型
 */
public class WeatherMsgBean<T> extends BaseBean {

    private static final long serialVersionUID = 828054682253855884L;

    private String city;
    private String temperature;
    private String quality;
    private T forecast;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public T getForecast() {
        return forecast;
    }

    public void setForecast(T forecast) {
        this.forecast = forecast;
    }
}
