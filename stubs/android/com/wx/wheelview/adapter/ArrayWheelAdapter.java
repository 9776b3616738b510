// Stand-in for WheelView's ArrayWheelAdapter (com.wx.wheelview.adapter), written from the app's calls.
// It is not the library: it holds the wheel's items; the stand-in wheel draws them itself.
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {

    protected Context mContext;
    private List<T> mList = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<T> list) {
        mList = list == null ? new ArrayList<T>() : list;
    }
}
