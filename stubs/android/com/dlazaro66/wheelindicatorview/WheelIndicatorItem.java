// Stand-in for WheelIndicatorView's WheelIndicatorItem (com.dlazaro66.wheelindicatorview), written from
// the app's calls. It is not the library: one share of the wheel, a weight and a colour.
package com.dlazaro66.wheelindicatorview;

public class WheelIndicatorItem {

    private float weight;
    private int color;

    public WheelIndicatorItem(float weight, int color) {
        this.weight = weight;
        this.color = color;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getWeight() {
        return weight;
    }

    public int getColor() {
        return color;
    }
}
