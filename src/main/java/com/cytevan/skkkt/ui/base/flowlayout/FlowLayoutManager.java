/*
 * Layout manager that places items in rows from left to right, wraps when the next item would pass
 * the right padding edge, and scrolls vertically. onLayoutChildren lays out every item and records
 * the content height in mTotalHeight. scrollVerticallyBy uses that height to clamp
 * mVerticalOffset, the scroll distance both methods share.
 */
package com.cytevan.skkkt.ui.base.flowlayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：条目从左到右排列，一行放不下时换行
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    private int mVerticalOffset;
    private int mTotalHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views are scrapped and every item is laid out again from the top, not only
        // the visible ones.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A row wraps only if it already holds something, so an item wider than the row sits
            // alone on its own line. Example: with width 300 and items 120 wide, the first two end
            // at 240, and the third would reach 360, so it starts the next row.
            if (left + width > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Subtracting mVerticalOffset keeps the current scroll position across relayouts.
            layoutDecoratedWithMargins(child, left, top - mVerticalOffset, left + width, top + height - mVerticalOffset);
            left += width;
            lineHeight = Math.max(lineHeight, height);
        }
        mTotalHeight = top + lineHeight + getPaddingBottom();
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        // If the content has shrunk below the old scroll position, the children move down so the
        // last row meets the bottom edge.
        if (mVerticalOffset > maxOffset) {
            offsetChildrenVertical(mVerticalOffset - maxOffset);
            mVerticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mTotalHeight - getHeight());
        // Example: content 1000 tall in a 400 view gives a max offset of 600, so at offset 550 a
        // dy of 100 is cut to 50. The returned amount tells RecyclerView how much of the scroll
        // was consumed.
        if (mVerticalOffset + dy < 0) {
            dy = -mVerticalOffset;
        } else if (mVerticalOffset + dy > maxOffset) {
            dy = maxOffset - mVerticalOffset;
        }
        mVerticalOffset += dy;
        offsetChildrenVertical(-dy);
        return dy;
    }
}
