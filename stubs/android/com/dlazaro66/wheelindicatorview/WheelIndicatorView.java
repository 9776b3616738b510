// Stand-in for WheelIndicatorView (com.dlazaro66.wheelindicatorview), written from the app's calls.
// It is not the library: a view that keeps its items and filled percent and draws them plainly, as
// arcs sharing the filled part of a ring by weight; no animation.
package com.dlazaro66.wheelindicatorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelIndicatorView extends View {

    private List<WheelIndicatorItem> items = new ArrayList<>();
    private int filledPercent = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public WheelIndicatorView(Context context) {
        this(context, null);
    }

    public WheelIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Kept within 0..100. */
    public void setFilledPercent(int percent) {
        filledPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getFilledPercent() {
        return filledPercent;
    }

    public void addWheelIndicatorItem(WheelIndicatorItem item) {
        items.add(item);
        invalidate();
    }

    public void setWheelIndicatorItems(List<WheelIndicatorItem> items) {
        this.items = items == null ? new ArrayList<WheelIndicatorItem>() : items;
        invalidate();
    }

    public List<WheelIndicatorItem> getWheelIndicatorItems() {
        return items;
    }

    /** No animation: the items are drawn at once. */
    public void startItemsAnimation() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        float total = 0f;
        for (WheelIndicatorItem item : items) {
            total += item.getWeight();
        }
        if (total <= 0f) {
            return;
        }
        float sweepAll = 360f * filledPercent / 100f;
        float start = -90f;
        for (WheelIndicatorItem item : items) {
            float sweep = sweepAll * item.getWeight() / total;
            paint.setColor(item.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
