/*
 * A ScrollView that copies every touch event to an optional GestureDetector before normal
 * dispatch. A caller can then detect flings and similar gestures while the view keeps its own
 * vertical scrolling.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 把触摸事件同时交给手势识别器的 ScrollView（左右滑动切换题目，上下仍可滚动）
 */
public class MScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing null stops the forwarding. Until a detector is set, the view behaves as a plain
     * ScrollView.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector's return value is ignored, so a recognised gesture never stops the
            // ScrollView from also handling the same event.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
