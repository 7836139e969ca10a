/*
 * Centered dialog that shows a URL with a copy icon, an optional title and content, and up to two
 * action buttons. The constructor inflates the layout, sizes the window to wrap its content, and
 * caches the views in initViews, so every setter relies on construction having finished. Each
 * setter fills in its view and makes it visible. The default left button records WHICH_LEFT in
 * which before it dismisses the dialog.
 */
package com.netease.gl.serviceh5.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import tracking.ViewClickTracker;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.dialog.BaseDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ClipboardUtils;
import com.netease.gl.serviceh5.R;

public class UnknownUrlDialog extends BaseDialog implements IUnKnownUrlDialog {
    /**
     * which starts as WHICH_NONE, and only the default left listener sets it to WHICH_LEFT;
     * nothing in this class assigns WHICH_RIGHT.
     */
    public static final int WHICH_NONE = -1;
    public static final int WHICH_LEFT = 0;
    public static final int WHICH_RIGHT = 1;

    private Context mContext;
    private TextView mTvTitle;
    private TextView mTvContent;

    private TextView mTvLeft;
    private TextView mTvRight;
    private ViewGroup mLayoutLeft;
    private ViewGroup mLayoutRight;
    private int which = WHICH_NONE;
    private String mUrl;

    public UnknownUrlDialog(@NonNull Context context,String url) {
        super(context, R.style.easy_dialog_style);
        setContentView(R.layout.dialog_unknown_url);
        mContext = context;
        mUrl = url;
        // getWindow can return null, so window styling is skipped in that case and the dialog
        // keeps its theme's layout.
        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
            final WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        setCanceledOnTouchOutside(true);
        initViews();
    }


    private void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mLayoutLeft = findViewById(R.id.layout_left);
        mLayoutRight = findViewById(R.id.layout_right);
        findViewById(R.id.iv_url_copy).setOnClickListener(this::onCopyClick);
    }

    private void onCopyClick(View v) {
        ViewClickTracker.trackViewOnClick(v);
        // The URL is copied with a null label, and the success toast appears only when
        // safeSetPrimaryClip reports true.
        if (ClipboardUtils.safeSetPrimaryClip(mContext, null, mUrl)) {
            ToastUtil.show(mContext, AppContextHolder.getContext().getString(R.string.compmkey_qr_code_url_activity_replication_success));
        }
    }

    @Override
    public void setTitle(int titleId) {
        mTvTitle.setText(titleId);
        mTvTitle.setVisibility(View.VISIBLE);
    }

    public void setContent(CharSequence text) {
        mTvContent.setText(text);
        mTvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLeftAction(CharSequence text, View.OnClickListener listener) {
        mLayoutLeft.setVisibility(View.VISIBLE);
        // Without a caller listener, a click marks the left choice and dismisses; a caller
        // listener replaces that behaviour entirely, including the dismissal.
        if (listener == null) {
            mLayoutLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackViewOnClick(v);
                    which = WHICH_LEFT;
                    UnknownUrlDialog.this.dismiss();
                }
            });
        } else {
            mLayoutLeft.setOnClickListener(listener);
        }
        mTvLeft.setText(text);
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public void setRightAction(CharSequence text, View.OnClickListener listener) {
        mLayoutRight.setVisibility(View.VISIBLE);
        // Unlike the left action, there is no default here, so the listener passed in is the only
        // click handling.
        mLayoutRight.setOnClickListener(listener);
        mTvRight.setText(text);
    }

    @Override
    public void setDismissable(boolean dismissable) {
        // A single flag controls both outside-touch and back-press cancellation.
        setCanceledOnTouchOutside(dismissable);
        setCancelable(dismissable);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
        mTvTitle.setVisibility(View.VISIBLE);
    }
}
