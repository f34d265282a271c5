// Stand-in for promptlibrary's PromptDialog (library not served): a prompt panel laid over the activity's content; success and error prompts go away by themselves.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {
    private static final long STAY_DURATION = 1000;

    private final ViewGroup mRoot;
    private final FrameLayout mPromptView;
    private final ProgressBar mProgress;
    private final TextView mIcon;
    private final TextView mText;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public PromptDialog(Activity activity) {
        mRoot = (ViewGroup) activity.findViewById(android.R.id.content);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        // Clickable, so the screen below takes no touches while a prompt shows.
        mPromptView = new FrameLayout(activity);
        mPromptView.setClickable(true);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        mProgress = new ProgressBar(activity);
        box.addView(mProgress);
        mIcon = new TextView(activity);
        mIcon.setTextColor(Color.WHITE);
        mIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        box.addView(mIcon);
        mText = new TextView(activity);
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        box.addView(mText);
        mPromptView.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading(String text) {
        showLoading(text, true);
    }

    /**
     * Stays until dismissed or replaced by another prompt.
     */
    public void showLoading(String text, boolean withAnim) {
        // withAnim is ignored, so the prompt always appears without animation, unlike the library.
        show(text, null);
    }

    public void showSuccess(String text) {
        show(text, "\u2713");
        mHandler.postDelayed(mDismiss, STAY_DURATION);
    }

    public void showError(String text) {
        show(text, "\u2715");
        mHandler.postDelayed(mDismiss, STAY_DURATION);
    }

    private void show(String text, String icon) {
        mHandler.removeCallbacks(mDismiss);
        mText.setText(text);
        mProgress.setVisibility(icon == null ? View.VISIBLE : View.GONE);
        mIcon.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        mIcon.setText(icon);
        if (mPromptView.getParent() == null) {
            mRoot.addView(mPromptView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        mHandler.removeCallbacks(mDismiss);
        if (mPromptView.getParent() != null) {
            mRoot.removeView(mPromptView);
        }
    }
}
