/*
 * Shows one dialog in either a loading state (spinner with optional text) or a status state (image
 * with optional text), and mState decides which of the two inflated sections is visible. Setters
 * called before the dialog is created cannot reach any views yet, so they store their values in
 * fields. onCreate then inflates the layout, and initView replays those stored values and applies
 * the visibility. The loading and status builders set the state, the content and the cancel
 * behaviour, and return this for chaining. Each method except the constructors first offers the
 * call to PatchProxy and, when the result reports isSupported, returns that result instead of
 * running its body.
 */
package com.netease.gl.service.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.dialog.SafeAlertDialog;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;

/**
 * 通用的等待转动或者 网络请求失败。。。。
 */

public class LoadingDialog extends SafeAlertDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout mLoadingLayout;
    private ProgressBar mPbProgress;
    private TextView mTvLoadingText;
    private RelativeLayout mStatusLayout;
    private ImageView mIvStatusImage;
    private TextView mTvStatusText;
    /**
     * Boxed so that null means no image was requested before creation; initView replays it only
     * when it is non-null.
     */
    private Integer mStatusImg;
    /**
     * Status text cached before creation; null means nothing to replay.
     */
    private String mStatusText;
    /**
     * Loading text cached before creation; initView replays it only when it is non-null.
     */
    private CharSequence mMessage;

    /**
     * Equals the default int value, so a new dialog shows the loading section unless status with
     * state arguments is called.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_STATUS = 1;
    private int mState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90579, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Views must exist before initView writes the cached values into them, and both steps run
        // before super.onCreate.
        loadLayout();
        initView();
        super.onCreate(savedInstanceState);
    }


    public LoadingDialog(@NonNull Context context) {
        this(context, R.style.loadingDialog);
    }


    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void loadLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.loading_layout, null);
        mLoadingLayout = view.findViewById(R.id.ll_loading);
        mPbProgress = view.findViewById(R.id.pb_loading);
        mTvLoadingText = view.findViewById(R.id.tv_message);

        mStatusLayout = view.findViewById(R.id.rl_status);
        mIvStatusImage = view.findViewById(R.id.iv_status);
        mTvStatusText = view.findViewById(R.id.tv_status);

        // Fixed spinner bounds converted from 77.5 by 50 dp; at density 2.0 this is about 155 by
        // 100 pixels, subject to DisplayUtil's rounding.
        int w = DisplayUtil.dip2px(getContext(), 77.5f);
        int h = DisplayUtil.dip2px(getContext(), 50f);
        mPbProgress.setIndeterminateDrawable(getContext().getResources().getDrawable(R.drawable.al_loading));
        mPbProgress.getIndeterminateDrawable().setBounds(0, 0, w, h);


        // Hands the inflated tree to the dialog as its content view.
        setView(view);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each cached value goes back through its public setter, which now finds the views
        // non-null and writes to them instead of caching again.
        if (mMessage != null) {
            setMessage(mMessage);
        }
        if (mStatusText != null) {
            setStatusText(mStatusText);
        }
        if (mStatusImg != null) {
            setStatusImg(mStatusImg);
        }
        setVisibility();
    }


    private void setVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only STATE_STATUS shows the status section; any other value, including the default 0,
        // shows the loading section.
        if (mState == STATE_STATUS) {
            mLoadingLayout.setVisibility(View.GONE);
            mStatusLayout.setVisibility(View.VISIBLE);
        } else {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mStatusLayout.setVisibility(View.GONE);

        }
    }

    public LoadingDialog loading(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 90583, new Class[]{Context.class}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        // Defaults to no text, cancelable, and no dismissal on an outside touch.
        return this.loading(context, null, false);
    }

    /**
     * 设置加载提示文字
     *
     * @param msg
     */
    public LoadingDialog loading(Context context, CharSequence msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msg}, this, changeQuickRedirect, false, 90584, new Class[]{Context.class, CharSequence.class}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        return this.loading(context, msg, false);
    }

    /**
     * 加载等待dialog，可以被取消
     *
     * @param msg     提示文字
     * @param message 点击外部是否消失
     */
    public LoadingDialog loading(Context context, CharSequence msg, boolean message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msg, (byte) (message ? 1 : 0)}, this, changeQuickRedirect, false, 90585, new Class[]{Context.class, CharSequence.class, Boolean.TYPE}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        // The boolean argument controls only outside-touch dismissal; cancelable is always true on
        // this path.
        return this.loading(context, msg, true, message, null);
    }

    /**
     * 加载等待dialog
     *
     * @param msg
     * @param cancelable            是否可以被取消
     * @param canceledOnTouchOutSide 点击外部是否消失
     */
    public LoadingDialog loading(Context context, CharSequence msg, boolean cancelable, boolean canceledOnTouchOutSide) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msg, (byte) (cancelable ? 1 : 0), (byte) (canceledOnTouchOutSide ? 1 : 0)}, this, changeQuickRedirect, false, 90586, new Class[]{Context.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        return this.loading(context, msg, cancelable, canceledOnTouchOutSide, null);
    }

    /**
     * 加载等待dialog
     *
     * @param context
     * @param msg
     * @param cancelable
     * @param canceledOnTouchOutSide
     * @param onCancelListener
     */
    public LoadingDialog loading(Context context, CharSequence msg, boolean cancelable, boolean canceledOnTouchOutSide, DialogInterface.OnCancelListener onCancelListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, msg, (byte) (cancelable ? 1 : 0), (byte) (canceledOnTouchOutSide ? 1 : 0), onCancelListener}, this, changeQuickRedirect, false, 90587, new Class[]{Context.class, CharSequence.class, Boolean.TYPE, Boolean.TYPE, DialogInterface.OnCancelListener.class}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        // Sets the state but does not apply visibility; the change appears at onCreate or on a
        // later switchState call.
        mState = STATE_LOADING;
        // Before creation the text is only cached; once views exist, null or empty text hides the
        // loading text view.
        setMessage(msg);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutSide);
        setOnCancelListener(onCancelListener);
        return this;
    }

    /**
     * 设置状态图片和文字
     *
     * @param imgSrc
     * @param message
     * @return
     */
    public LoadingDialog status(int imgSrc, CharSequence message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgSrc, message}, this, changeQuickRedirect, false, 90588, new Class[]{Integer.TYPE, CharSequence.class}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        // Leaves mState unchanged, so the status section appears only if the state is already
        // STATE_STATUS; message must not be null because toString is called on it.
        setStatusImg(imgSrc);
        setStatusText(message.toString());
        // 加载布局后才能修改界面
        if (mLoadingLayout != null) {
            setVisibility();
        }
        return this;
    }

    public LoadingDialog status(int imgSrc, CharSequence message, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imgSrc, message, (byte) (cancelable ? 1 : 0), (byte) (canceledOnTouchOutside ? 1 : 0), onCancelListener}, this, changeQuickRedirect, false, 90589, new Class[]{Integer.TYPE, CharSequence.class, Boolean.TYPE, Boolean.TYPE, DialogInterface.OnCancelListener.class}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        // Switches to the status state before the content and visibility are applied, so this
        // overload always ends up showing the status section once views exist.
        mState = STATE_STATUS;
        setStatusImg(imgSrc);
        setStatusText(message.toString());

        // 加载布局后才能修改界面
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setOnCancelListener(onCancelListener);
        // Before creation, initView applies the visibility later instead.
        if (mLoadingLayout != null) {
            setVisibility();
        }
        return this;
    }

    /**
     * 切换状态
     */
    public void switchState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Re-applies visibility from the current mState, for example after loading changed the
        // state without touching the views; it has no effect before the layout exists.
        if (mLoadingLayout != null) {
            setVisibility();
        }
    }

    /**
     * 显示对话框，延迟两秒后关闭
     */
    public LoadingDialog showAndDismissLater() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90591, new Class[0], LoadingDialog.class);
        // Uses a default delay of 2000 ms.
        return result.isSupported ? (LoadingDialog) result.result : this.showAndDismissLater(2000L);
    }


    /**
     * 显示对话框，延迟指定时间后关闭
     *
     * @param delayMillis
     */
    public LoadingDialog showAndDismissLater(final long delayMillis) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{delayMillis}, this, changeQuickRedirect, false, 90592, new Class[]{Long.TYPE}, LoadingDialog.class);
        if (result.isSupported) {
            return (LoadingDialog) result.result;
        }
        // On the first call show() creates the dialog and runs onCreate, so mLoadingLayout is set
        // by the time postDelayed is called below.
        if (!isShowing()) {
            this.show();
        }
        // The dismiss is queued through the loading layout's view, so it runs on the UI thread
        // after delayMillis.
        mLoadingLayout.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                // If the dialog was already closed when the timer fires, isShowing is false and
                // nothing is dismissed.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90596, new Class[0], Void.TYPE).isSupported && isShowing())
                    LoadingDialog.this.dismiss();
            }
        }, delayMillis);
        return this;
    }

    /**
     * 设置加载中提示文字
     *
     * @param message
     */
    @Override
    public void setMessage(CharSequence message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 90593, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // mPbProgress is set only by loadLayout, so it shows whether the views exist; before that
        // the message is stored in mMessage.
        if (mPbProgress != null) {
            // Null or empty text hides the text view, so only the spinner shows.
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
     * 设置图片
     *
     * @param resId 资源id
     */
    public void setStatusImg(int resId) {
        if (PatchProxy.proxy(new Object[]{resId}, this, changeQuickRedirect, false, 90594, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Writes through once the views exist; otherwise it caches the id for initView.
        if (mLoadingLayout != null) {
            mIvStatusImage.setImageResource(resId);
        } else {
            this.mStatusImg = resId;
        }
    }

    /**
     * 设置文字
     *
     * @param text 文字
     */
    public void setStatusText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 90595, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mLoadingLayout != null) {
            // Null or empty text hides the status text view, leaving only the image.
            if (TextUtils.isEmpty(text)) {
                mTvStatusText.setVisibility(View.GONE);
            } else {
                mTvStatusText.setVisibility(View.VISIBLE);
                mTvStatusText.setText(text);
            }
        } else {
            this.mStatusText = text;
        }
    }
}
