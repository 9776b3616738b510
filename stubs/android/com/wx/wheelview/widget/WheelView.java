// Stand-in for WheelView's WheelView (com.wx.wheelview.widget), written from the app's calls.
// It is not the library: a plain picker view that holds its adapter's items, its style and its
// selection, draws the rows around the selection, and moves by a tap on a row or a vertical drag.
// setSelection selects without telling the listener (as when the dialog sets its start values);
// pickItem selects and tells the listener, as a user's pick does.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    public enum Skin {
        Holo
    }

    public static class WheelViewStyle {
        public int backgroundColor = -1;
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }

    public interface OnWheelItemSelectedListener {
        void onItemSelected(int position, Object o);
    }

    private ArrayWheelAdapter mAdapter;
    private List mData = new ArrayList<Object>();
    private int mSelection;
    private int mWheelSize = 3;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private Skin mSkin = Skin.Holo;
    private String mExtraText;
    private int mExtraTextColor = Color.BLACK;
    private int mExtraTextSize;
    private int mExtraMargin;
    private OnWheelItemSelectedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setWheelAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.setData(mData);
        }
        invalidate();
    }

    /** Sets the items; the first set selects item 0, a later one keeps the selection within the new items. */
    @SuppressWarnings("unchecked")
    public void setWheelData(List data) {
        mData = data == null ? new ArrayList<Object>() : data;
        if (mAdapter != null) {
            mAdapter.setData(mData);
        }
        keepSelectionInBounds();
        invalidate();
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        requestLayout();
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style == null ? new WheelViewStyle() : style;
        invalidate();
    }

    public void setSkin(Skin skin) {
        mSkin = skin;
        invalidate();
    }

    public void setExtraText(String text, int textColor, int textSize, int margin) {
        mExtraText = text;
        mExtraTextColor = textColor;
        mExtraTextSize = textSize;
        mExtraMargin = margin;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        mListener = listener;
    }

    public int getWheelCount() {
        return mData.size();
    }

    public Object getItemAtPosition(int position) {
        return mData.get(position);
    }

    /** Selects the item at once, without telling the listener. */
    public void setSelection(int selection) {
        mSelection = selection;
        keepSelectionInBounds();
        invalidate();
    }

    public Object getSelectionItem() {
        if (mData.size() == 0) {
            return null;
        }
        return mData.get(mSelection);
    }

    /** Selects the item and tells the listener, as a user's pick on the wheel does. */
    public void pickItem(int position) {
        setSelection(position);
        if (mListener != null && mData.size() > 0) {
            mListener.onItemSelected(mSelection, getSelectionItem());
        }
    }

    private void keepSelectionInBounds() {
        int count = mData.size();
        if (mSelection >= count) {
            mSelection = count - 1;
        }
        if (mSelection < 0) {
            mSelection = 0;
        }
    }

    private int rows() {
        return mWheelSize > 0 ? mWheelSize : 1;
    }

    private float textSizePx(int size, float defaultSp) {
        float sp = size > 0 ? size : defaultSp;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (textSizePx(mStyle.selectedTextSize, 16) * 2);
        int height = resolveSize(rowHeight * rows(), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStyle.backgroundColor != -1) {
            canvas.drawColor(mStyle.backgroundColor);
        }
        float rowHeight = getHeight() / (float) rows();
        int middle = rows() / 2;
        float centerX = getWidth() / 2f;
        // the selected row between two border lines
        mPaint.setColor(mStyle.holoBorderColor != -1 ? mStyle.holoBorderColor : Color.LTGRAY);
        canvas.drawLine(0, middle * rowHeight, getWidth(), middle * rowHeight, mPaint);
        canvas.drawLine(0, (middle + 1) * rowHeight, getWidth(), (middle + 1) * rowHeight, mPaint);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int row = 0; row < rows(); row++) {
            int position = mSelection + row - middle;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            boolean selected = row == middle;
            mPaint.setColor(selected
                    ? (mStyle.selectedTextColor != -1 ? mStyle.selectedTextColor : Color.BLACK)
                    : (mStyle.textColor != -1 ? mStyle.textColor : Color.GRAY));
            mPaint.setTextSize(textSizePx(selected ? mStyle.selectedTextSize : mStyle.textSize, 16));
            float baseline = row * rowHeight + rowHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(mData.get(position)), centerX, baseline, mPaint);
        }
        if (mExtraText != null) {
            mPaint.setColor(mExtraTextColor);
            mPaint.setTextSize(textSizePx(mExtraTextSize, 16));
            mPaint.setTextAlign(Paint.Align.LEFT);
            float baseline = middle * rowHeight + rowHeight / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
            canvas.drawText(mExtraText, centerX + mExtraMargin, baseline, mPaint);
        }
    }

    /**
     * Moves only when the finger lifts, by whole rows and without scrolling or fling, unlike the
     * library's wheel, which scrolls while the finger moves.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / (float) rows();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getY() - mDownY;
                int target;
                if (rowHeight > 0 && Math.abs(dy) > rowHeight / 2f) {
                    // a drag up shows later items
                    target = mSelection - Math.round(dy / rowHeight);
                } else {
                    // a tap on a row picks that row
                    target = mSelection + (int) (event.getY() / (rowHeight > 0 ? rowHeight : 1)) - rows() / 2;
                }
                if (target < 0) {
                    target = 0;
                }
                if (target >= getWheelCount()) {
                    target = getWheelCount() - 1;
                }
                if (target != mSelection && target >= 0) {
                    pickItem(target);
                }
                return true;
            default:
                return true;
        }
    }
}
