/*
 * Draws thin dividers between RecyclerView items. getItemOffsets reserves a gap after each item
 * except the last, and onDraw paints into that same gap. Both methods use the same orientation
 * check and the same last-item check, which keeps the painted line and the reserved space aligned.
 */
package com.fenribex.healthyplatform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenribex.healthyplatform.R;

/**
 * RecyclerView 分割线：1px 的 grey_line，最后一项后面不画
 * 按 RecyclerView 的 LinearLayoutManager 方向画（竖直列表画在每项下面，水平列表画在每项右边），
 * 没有 LinearLayoutManager 时按构造参数 orientation。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The divider thickness in pixels. It is used for both the reserved offset and the painted
     * rectangle, so changing it keeps the two matched.
     */
    private static final int DIVIDER_SIZE = 1;

    private final Paint paint;

    /**
     * A fallback that is read only when the layout manager is not a LinearLayoutManager. A
     * GridLayoutManager extends LinearLayoutManager, so its own orientation wins.
     */
    private final int orientation;

    public MyItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.grey_line));
    }

    private boolean isVerticalList(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        return orientation == LinearLayoutManager.VERTICAL;
    }

    /**
     * A null adapter makes every child count as last, so no gaps or dividers appear. A child being
     * removed reports position -1, which matches only when the item count is 0.
     */
    private boolean isLast(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        return parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent)) {
            // The last item gets no gap, so nothing trails after the final row or column.
            outRect.set(0, 0, 0, 0);
        } else if (isVerticalList(parent)) {
            outRect.set(0, 0, 0, DIVIDER_SIZE);
        } else {
            outRect.set(0, 0, DIVIDER_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVerticalList(parent);
        // Only attached children are walked. The last-item check uses each child's adapter
        // position, not the loop index, because the first visible child is not necessarily item 0.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // The divider starts below the child's bottom margin, which is exactly where the
                // extra bottom offset begins. It spans the parent's width inside its left and
                // right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + DIVIDER_SIZE, paint);
            } else {
                // This is the horizontal counterpart: the divider starts after the right margin
                // and spans the height inside the top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + DIVIDER_SIZE,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
