/*
 * Builds a centered, content-sized dialog from a data-bound layout holding a title, a content
 * text, a confirm button and a close icon. The constructor inflates the layout and sets up the
 * window, and every setter afterward writes straight into that binding. The title and content
 * setters also force their views visible. The close icon dismisses the dialog until
 * setCancelAction replaces that listener. Each method first calls PatchProxy.proxy and skips its
 * body when the result reports isSupported.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.DialogWithCloseButtonBinding;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;

import tracking.ViewClickTracker;

public class DialogWithCloseButton extends SafeAppCompatDialog {
    /**
     * Static handle passed to each PatchProxy.proxy call in this class; nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in init, so every setter depends on init having run its body.
     */
    private DialogWithCloseButtonBinding mBinding;
    /**
     * Used to resolve string resource ids in the int overloads of setConfirmAction and setContent.
     */
    private Context mContext;

    public DialogWithCloseButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // If this returns early, mBinding and mContext stay unset for the setters below.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32411, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent so its root becomes the dialog's content view.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_with_close_button, null, false);
        setContentView(mBinding.getRoot());
        mContext = context;
        Window window = getWindow();
        // getWindow can return null, in which case gravity, size and background keep their
        // defaults.
        if (null != window) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.bottomDialogStyle);
            WindowManager.LayoutParams attributes = window.getAttributes();
            //设置窗口宽高为包裹内容
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // A transparent window background leaves only the layout's own drawing visible.
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        this.setCanceledOnTouchOutside(true);

        // Default close behavior; setCancelAction overwrites this listener, so a replacement must
        // call dismiss itself if the dialog should close.
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the PatchProxy check, so it is recorded even when
                // the body is skipped.
                ViewClickTracker.trackClick(v);
                // Here this is the anonymous listener, not the dialog.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32419, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
    }

    /**
     * A view holds one click listener, so this drops the default dismiss.
     */
    public void setCancelAction(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32418, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.ivClose.setOnClickListener(listener);
    }

    /**
     * Resolves the id through the stored context, then delegates to the CharSequence overload.
     */
    public void setConfirmAction(int id, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{id, listener}, this, changeQuickRedirect, false, 32417, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        setConfirmAction(mContext.getString(id), listener);
    }

    /**
     * The dialog stays open after a confirm click unless the listener dismisses it.
     */
    public void setConfirmAction(CharSequence confirmAction, View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{confirmAction, listener}, this, changeQuickRedirect, false, 32416, new Class[]{CharSequence.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.tvConfirm.setOnClickListener(listener);
        mBinding.tvConfirm.setText(confirmAction);
    }

    public void setContent(int stringId) {
        if (PatchProxy.proxy(new Object[]{stringId}, this, changeQuickRedirect, false, 32414, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        setContent(mContext.getString(stringId));
    }

    public void setContent(CharSequence text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32415, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // TextView treats null text as empty, so null still shows an empty content view.
        mBinding.tvContent.setText(text);
        mBinding.tvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        if (PatchProxy.proxy(new Object[]{titleId}, this, changeQuickRedirect, false, 32412, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The id goes straight to TextView.setText rather than through mContext; the layout's
        // title view is used instead of the window title.
        mBinding.tvTitle.setText(titleId);
        mBinding.tvTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32413, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.tvTitle.setText(title);
        mBinding.tvTitle.setVisibility(View.VISIBLE);
    }
}
