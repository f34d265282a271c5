/*
 * Adds the same inset on all four sides of every item, so neighbouring items sit twice that apart;
 * for example, space 8 leaves a 16-pixel gap between them.
 */
package com.cytevan.skkkt.ui.base.flowlayout;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目四周留出相同的间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
