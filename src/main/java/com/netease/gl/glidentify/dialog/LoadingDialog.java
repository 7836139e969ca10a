/*
 * Shows a dialog that is either a progress spinner with an optional message or a status image with
 * text. It switches between the two by toggling the visibility of two layouts inside one inflated
 * view. Callers configure it fluently through loading(...) or status(...), before or after it is
 * shown. Once onCreate has inflated the views, the setters write to them directly; before that,
 * they cache the value in a field that initView applies at creation. mState chooses which layout
 * setVisibility reveals, and showAndDismissLater posts a delayed dismiss.
 */
package com.netease.gl.glidentify.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.glidentify.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class LoadingDialog extends SafeAppCompatDialog {

    private static final int STATE_LOADING = 0;
    private static final int STATE_STATUS = 1;
    /**
     * Holds STATE_LOADING or STATE_STATUS; it starts at 0, so a new dialog shows the loading
     * layout.
     */
    private int mState;

    private LinearLayout mLoadingLayout;
    private ProgressBar mPbProgress;
    private TextView mTvLoadingText;

    private RelativeLayout mStatusLayout;
    private ImageView mIvStatusImage;
    private TextView mTvStatusText;

    /**
     * These hold values set before inflation; null means unset, which is why the image id is
     * boxed.
     */
    private Integer mStatusImg;
    private String mStatusText;
    private CharSequence mMessage;

    public LoadingDialog(Context context) {
        this(context, R.style.gl_identify_loadingDialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Inflates the single content view and finds both sub-layouts; after this the setters write to
     * views instead of caching.
     */
    private void loadLayout() {
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.loading_gl_identify_layout, null);
        mLoadingLayout = mainView.findViewById(R.id.ll_loading);
        mPbProgress = mainView.findViewById(R.id.pb_loading);
        mTvLoadingText = mainView.findViewById(R.id.tv_message);

        mStatusLayout = mainView.findViewById(R.id.rl_status);
        mIvStatusImage = mainView.findViewById(R.id.iv_status);
        mTvStatusText = mainView.findViewById(R.id.tv_status);

        DisplayUtil.dip2px(getContext(), 77.5f);
        DisplayUtil.dip2px(getContext(), 50f);

        setContentView(mainView);
    }

    // Applies values that were set before the layout was inflated
    private void initView() {
        if (mMessage != null) {
            setMessage(mMessage);
        }
        if (mStatusText != null) {
            setStatusText(mStatusText);
        }
        if (mStatusImg != null) {
            setStatusImg(mStatusImg);
        }
        // Runs last so that the visible layout matches mState as it stood when the dialog was
        // created.
        setVisibility();
    }

    private void setVisibility() {
        if (mState == STATE_STATUS) {
            mLoadingLayout.setVisibility(View.GONE);
            mStatusLayout.setVisibility(View.VISIBLE);
        } else {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mStatusLayout.setVisibility(View.GONE);
        }
    }

    public LoadingDialog loading(Context context) {
        return loading(context, null);
    }

    public LoadingDialog loading(Context context, CharSequence message) {
        return loading(context, message, false);
    }

    public LoadingDialog loading(Context context, CharSequence message, boolean canceledOnTouchOutside) {
        return loading(context, message, true, canceledOnTouchOutside);
    }

    public LoadingDialog loading(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside) {
        return loading(context, message, cancelable, canceledOnTouchOutside, null);
    }

    /**
     * All loading overloads end here. The shorter forms default cancelable to true and
     * canceledOnTouchOutside to false, so loading(ctx) gives a cancelable dialog with no message
     * that stays open on an outside tap. It sets mState but does not refresh visibility, so
     * switchState must follow on a dialog that is already created.
     */
    public LoadingDialog loading(Context context, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside, OnCancelListener cancelListener) {
        mState = STATE_LOADING;
        setMessage(message);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setOnCancelListener(cancelListener);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dialog runs onCreate during the first show(), so values passed earlier to loading or
        // status are applied here.
        loadLayout();
        initView();
        super.onCreate(savedInstanceState);
    }

    public void setMessage(CharSequence message) {
        // The progress bar acts as the marker that the layout exists; before inflation the message
        // is only cached. A null or empty message hides the text view rather than showing blank
        // text.
        if (mPbProgress != null) {
            if (TextUtils.isEmpty(message)) {
                mTvLoadingText.setVisibility(View.GONE);
            } else {
                mTvLoadingText.setVisibility(View.VISIBLE);
                mTvLoadingText.setText(message);
            }
        } else {
            mMessage = message;
        }
    }

    /**
     * Applies the image directly once inflated; otherwise caches it for initView.
     */
    public void setStatusImg(int imgRes) {
        if (mLoadingLayout != null) {
            mIvStatusImage.setImageResource(imgRes);
        } else {
            mStatusImg = imgRes;
        }
    }

    /**
     * Same pattern as setMessage, except that an empty text hides the status text view.
     */
    public void setStatusText(String message) {
        if (mLoadingLayout != null) {
            if (TextUtils.isEmpty(message)) {
                mTvStatusText.setVisibility(View.GONE);
            } else {
                mTvStatusText.setVisibility(View.VISIBLE);
                mTvStatusText.setText(message);
            }
        } else {
            mStatusText = message;
        }
    }

    public LoadingDialog showAndDismissLater() {
        return showAndDismissLater(2000);
    }

    /**
     * Shows the dialog if needed, then posts a dismiss on the loading layout after delayMillis;
     * the no-argument form waits 2000 ms. It expects show() to have run onCreate so that
     * mLoadingLayout is set. The isShowing check skips the dismiss if the dialog was already
     * closed.
     */
    public LoadingDialog showAndDismissLater(long delayMillis) {
        if (!isShowing()) {
            show();
        }
        mLoadingLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, delayMillis);
        return this;
    }

    /**
     * Updates the image and text but leaves mState as it is, so the status layout shows only if
     * mState is already STATE_STATUS. message must be non-null because toString() is called on it.
     */
    public LoadingDialog status(int imageRes, CharSequence message) {
        setStatusImg(imageRes);
        setStatusText(message.toString());
        if (mLoadingLayout != null) {
            setVisibility();
        }
        return this;
    }

    /**
     * Sets mState to STATE_STATUS along with the cancel behaviour and refreshes visibility only if
     * the views exist; otherwise initView applies it at creation.
     */
    public LoadingDialog status(int imageRes, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside, OnCancelListener cancelListener) {
        mState = STATE_STATUS;
        setStatusImg(imageRes);
        setStatusText(message.toString());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setOnCancelListener(cancelListener);
        if (mLoadingLayout != null) {
            setVisibility();
        }
        return this;
    }

    /**
     * Reapplies visibility for the current mState and does nothing before the layout is inflated.
     */
    public void switchState() {
        if (mLoadingLayout != null) {
            setVisibility();
        }
    }
}
