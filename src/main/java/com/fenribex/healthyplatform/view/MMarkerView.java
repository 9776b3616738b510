/*
 * A chart marker that writes the highlighted entry's value into a single TextView, with the value
 * truncated to an int. The offsets place the marker centred above the touched point.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 图表选中数据时显示的标记:堆叠柱显示"低压/高压",其它显示数值
 */
public class MMarkerView extends MarkerView {

    private TextView content_tv;

    public MMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        content_tv = (TextView) findViewById(R.id.tv_content_markerview);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Only a bar entry with exactly two stacked values is read as a pair. Every other entry,
        // including a single-value bar, shows getVal.
        if (e instanceof BarEntry && ((BarEntry) e).getVals() != null && ((BarEntry) e).getVals().length == 2) {
            // The second segment holds the difference, so the upper value is rebuilt by adding the
            // two. Stacked values {80, 40} show as 80/120.
            float[] vals = ((BarEntry) e).getVals();
            // 堆叠柱为{低压, 高压-低压}
            content_tv.setText((int) vals[0] + "/" + (int) (vals[0] + vals[1]));
        } else {
            content_tv.setText(String.valueOf((int) e.getVal()));
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // A negative half width shifts the marker left so it is centred horizontally on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // A negative full height lifts the marker so its bottom edge sits at the point.
        return -getHeight();
    }
}
