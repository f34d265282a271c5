/*
 * Runs a bottom popup with share, save and cancel items. Share builds a plain-text message from
 * the ShareBean set by setShareDataInfo and hands it to the system chooser. Save closes the popup
 * and passes control to the listener's doSavePic. The listener also hears whether the chooser
 * could be started.
 */
package com.cytevan.skkkt.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.ShareBean;

/**
 * 底部分享弹窗：分享链接交给系统分享，保存图片交给调用者
 */
public class UmengShareWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Request code for the chooser. Any result goes to the host Activity's onActivityResult, not
     * to this window.
     */
    private static final int SHARE_REQUEST_CODE = 4;

    public interface OnUmengSharedListener {
        void success();

        void failed();

        void doSavePic();
    }

    private Activity mActivity;
    private View mSaveView;
    private ShareBean mShareBean;
    private OnUmengSharedListener mListener;

    public UmengShareWindow(Activity activity) {
        // Inflated with no parent, at full width and content height.
        super(LayoutInflater.from(activity).inflate(R.layout.view_umeng_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActivity = activity;
        View view = getContentView();
        mSaveView = view.findViewById(R.id.share_item_save);
        mSaveView.setOnClickListener(this);
        view.findViewById(R.id.share_item_share).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        // A transparent background is set alongside outside-touchable so that a tap outside the
        // popup dismisses it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }

    public void setShareDataInfo(WebView webView, ShareBean bean) {
        // share() reads this bean. If it is never set, tapping share does nothing.
        mShareBean = bean;
    }

    public void setSaveViewEnable() {
        mSaveView.setVisibility(View.VISIBLE);
    }

    public void setOnUmengSharedListener(OnUmengSharedListener listener) {
        mListener = listener;
    }

    public void closeWindowsView() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_item_share:
                // Share leaves the popup open, unlike save and cancel.
                share();
                break;
            case R.id.share_item_save:
                // Dismisses before the callback, so the listener works with the popup already
                // closed.
                dismiss();
                if (mListener != null) {
                    mListener.doSavePic();
                }
                break;
            case R.id.share_cancel:
                dismiss();
                break;
        }
    }

    private void share() {
        if (mShareBean == null) {
            return;
        }
        // Builds title, then content, then URL, each on its own line, skipping empty parts. For
        // example, title "A", no content and URL "u" gives "A\nu".
        String text = TextUtils.isEmpty(mShareBean.getTitle()) ? "" : mShareBean.getTitle() + "\n";
        if (!TextUtils.isEmpty(mShareBean.getContent())) {
            text = text + mShareBean.getContent() + "\n";
        }
        text = text + mShareBean.getUrl();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mShareBean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            mActivity.startActivityForResult(Intent.createChooser(intent, "分享到"), SHARE_REQUEST_CODE);
            // success() reports only that the chooser was started, not that the user picked a
            // target or finished sharing.
            if (mListener != null) {
                mListener.success();
            }
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.failed();
            }
        }
    }
}
