/*
 * Draws a scanning line that moves down an image view by repainting itself on a timer. Each onDraw
 * advances mHeight, paints a short gradient band ending at that height inside a clip inset from
 * the side edges, wraps back to the top once past the bottom, and schedules the next frame.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenribex.healthyplatform.R;

/**
 * 扫描线
 */
public class ScanView extends ImageView {

    private static final int CHANGE_BOUNDS = 50;
    private int mHeight = 0;
    private Path mPath = new Path();
    private Paint mPaint = new Paint();
    private int mainColor;
    boolean isFirst;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setAlpha(255);

        mainColor = getResources().getColor(R.color.main);
    }

    //实现动画效果
    @Override
    protected void onDraw(Canvas canvas) {
        // Advances 15 px per frame; at one frame every 40 ms, a 300 px tall view is crossed in 20
        // frames, about 0.8 s.
        mHeight += 15;
        //重置路径
        mPath.reset();

        //设置裁剪区域
        mPath.addRect(20, 0, getWidth() - 20, getHeight(), Path.Direction.CCW);
        // INTERSECT keeps a strip 20 px in from each side edge.
        canvas.clipPath(mPath, Region.Op.INTERSECT);

        // The gradient runs from transparent at mHeight - 10 to the main color at mHeight, and
        // CLAMP keeps the upper 40 px of the 50 px rectangle transparent, so only a 10 px band
        // shows. The shader replaces the paint's transparent color.
        LinearGradient mLinearGradient = new LinearGradient(0, mHeight - 10, 0, mHeight,
                new int[]{Color.TRANSPARENT, mainColor}, null, Shader.TileMode.CLAMP);
        mPaint.setShader(mLinearGradient);
        canvas.drawRect(0, mHeight - 50, getWidth(), mHeight, mPaint);

        if (mHeight >= getHeight()) {
            mHeight = 0;
        }
        //一直保持绘制
        postInvalidateDelayed(40);
        // The image is drawn after the line, so it lies on top of it, and under the same clip
        // because the canvas is not restored.
        super.onDraw(canvas);
    }

}
