/*
 * Carries one latitude and longitude pair as doubles; both default to 0.0 until set, so an unset
 * point reads as zero rather than null.
 */
package com.fenribex.healthyplatform.bean;

/**
 * 经纬度
 */
public class LocationDetails extends BaseBean {

    private static final long serialVersionUID = 2811366975926815539L;

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
