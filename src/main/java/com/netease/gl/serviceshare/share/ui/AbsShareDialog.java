/*
 * Provides a base share dialog that keeps the share-item click listener and closes itself when a
 * single tap is confirmed. The gesture detector only acts on touch events passed to it, so a
 * subclass must forward its touches for tap-to-dismiss to work. The top, bottom and hint layout
 * hooks and the extra dismiss listener do nothing here, so a subclass overrides only the ones it
 * supports.
 */
package com.netease.gl.serviceshare.share.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.serviceshare.share.ShareOption;

public abstract class AbsShareDialog extends SafeAppCompatDialog implements IShareDialog {

    protected IShareDialog.OnShareItemClickListener onShareItemClickListener;

    public AbsShareDialog(Context context) {
        super(context);
    }

    public AbsShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public AbsShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * This field initializer runs after the super constructor returns, so getContext() already has
     * the dialog's context.
     */
    protected GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The check skips dismiss() when the dialog is no longer on screen, and returning true
            // marks the tap as handled.
            if (isShowing()) {
                dismiss();
            }
            return true;
        }
    });

    @Override
    public void setOnShareItemClickListener(IShareDialog.OnShareItemClickListener onShareItemClickListener) {
        this.onShareItemClickListener = onShareItemClickListener;
    }

    @Override
    public OnShareItemClickListener getOnShareItemClickListener() {
        return onShareItemClickListener;
    }

    @Override
    public void addTopLayout(View layout, ShareOption shareOption) {

    }

    @Override
    public void addBottomLayout(View layout, ShareOption shareOption) {

    }

    @Nullable
    @Override
    public String getItemTextColor() {
        // Returning null means the base dialog sets no item text color.
        return null;
    }

    @Override
    public void addHintLayout(View layout) {

    }

    @Override
    public void setExtraDismissListener(OnDismissListener listener) {

    }
}
