/*
 * Provides a horizontally scrolling tab bar whose labels come from a subclass through getItemName.
 * setItems rebuilds one view per item inside a single horizontal container. Each view holds a
 * label and an underline. A tap selects the item, scrolls it toward the centre and notifies every
 * listener. updateSelection colours the selected label and shows its underline only when
 * setChannelSplit is on. It relies on each child keeping the label at index 0 and the line at
 * index 1.
 */
package com.cytevan.skkkt.view.tagBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevan.skkkt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动的导航栏，子类决定每一项显示的文字
 */
public abstract class HorizontalNavigationBar<T> extends HorizontalScrollView {

    public interface OnHorizontalNavigationSelectListener {
        void select(int position);
    }

    /**
     * The scroll view's only child. All item views live inside it.
     */
    private LinearLayout mContainer;
    private List<T> mItems = new ArrayList<>();
    private List<OnHorizontalNavigationSelectListener> mListeners = new ArrayList<>();
    private boolean mChannelSplit;
    /**
     * Index of the selected item. It starts at 0 and is reset to 0 when a new list is too short
     * for it.
     */
    private int mCurrentPosition;

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both the scroll view and its container are built in code, so nothing needs to be
        // declared in XML.
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract String getItemName(T item);

    /**
     * 选中项下面是否显示下划线
     */
    public void setChannelSplit(boolean split) {
        mChannelSplit = split;
        updateSelection();
    }

    public void setItems(List<T> items) {
        // Copies the list so later changes to the caller's list do not affect click positions.
        mItems = new ArrayList<>(items);
        mContainer.removeAllViews();
        // Widths are converted from dp, e.g. at density 2 the side padding is 28 px and the
        // underline is 4 px tall.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        int lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mItems.size(); i++) {
            // A final copy of the loop index, captured by this item's click listener.
            final int position = i;
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setPadding(padding, 0, padding, 0);
            TextView textView = new TextView(getContext());
            textView.setText(getItemName(mItems.get(i)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(14);
            // With zero height and weight 1, the label takes all the height left after the fixed
            // underline.
            itemView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
            View line = new View(getContext());
            line.setBackgroundColor(getResources().getColor(R.color.title_blue_bg));
            itemView.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, lineHeight));
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates selection first, then notifies listeners in the order they were
                    // added.
                    setCurrentChannelItem(position);
                    for (OnHorizontalNavigationSelectListener listener : mListeners) {
                        listener.select(position);
                    }
                }
            });
            mContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Keeps the old selection if it is still in range. For example, if item 4 was selected and
        // the new list has 3 items, selection moves to 0. An empty list also gives 0.
        if (mCurrentPosition >= mItems.size()) {
            mCurrentPosition = 0;
        }
        updateSelection();
    }

    /**
     * 只改变选中状态，不通知监听；位置超出范围时不处理
     */
    public void setCurrentChannelItem(int position) {
        // Out-of-range positions, including any position on an empty bar, are ignored.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        mCurrentPosition = position;
        updateSelection();
        final View itemView = mContainer.getChildAt(position);
        // Posted so the offsets are read after layout, when a freshly built item has its real
        // position and width.
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolls so the item sits in the middle. For example, a 1000 px bar and an item
                // at left 1200 with width 200 scroll to 1200 - 400 = 800. The scroll view clamps
                // the value to its range.
                smoothScrollTo(itemView.getLeft() - (getWidth() - itemView.getWidth()) / 2, 0);
            }
        });
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        // Duplicates are not checked, so a listener added twice is called twice.
        mListeners.add(listener);
    }

    private void updateSelection() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            LinearLayout itemView = (LinearLayout) mContainer.getChildAt(i);
            boolean selected = i == mCurrentPosition;
            ((TextView) itemView.getChildAt(0)).setTextColor(selected ? getResources().getColor(R.color.title_blue_bg) : 0xFF333333);
            // INVISIBLE rather than GONE keeps the underline's height, so labels do not shift when
            // selection changes.
            itemView.getChildAt(1).setVisibility(selected && mChannelSplit ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
