/*
 * Static helpers for one shared loading or status dialog, plus an alert builder that accepts
 * several dismiss listeners. Every show call reuses the single static LoadingDialog while it
 * belongs to the same Context. If the Context differs, the old dialog is dismissed and a new one
 * is built for the new Context. dismissProgressDialog releases the dialog so that the next show
 * call creates a fresh one. updateMsg and isShowing act on whichever dialog is held at that
 * moment.
 */
package com.netease.gl.service.base.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.util.LinkedList;
import java.util.List;

public class DialogMaker {
    private static final String TAG = "DialogMaker";
    /**
     * The one dialog shared by all static calls. It is null until the first show call and null
     * again after it is dismissed without error.
     */
    private static LoadingDialog loadingDialog = null;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, (String) null);
    }

    public static void showLoadingDialog(Context context, int msgResId) {
        showLoadingDialog(context, context.getString(msgResId));
    }

    public static void showLoadingDialog(Context context, String msg) {
        showLoadingDialog(context, msg, false, false, null);
    }

    public static void showLoadingDialog(Context context, String msg,
                                         boolean indeterminate, boolean cancelable,
                                         DialogInterface.OnCancelListener cancelListener) {
        // There are three cases: nothing held, a dialog bound to another Context that must be
        // replaced, or the same Context, where only the listener and message are updated.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).loading(context, msg, indeterminate, cancelable, cancelListener);
        } else if (loadingDialog.getContext() != context) {
            LogUtil.e(Util.d(""), Util.d("") + loadingDialog.getContext() + Util.d("") + context);
            dismissProgressDialog();
            loadingDialog = new LoadingDialog(context).loading(context, msg, indeterminate, cancelable, cancelListener);
            loadingDialog.setCancelable(indeterminate);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
        } else {
            loadingDialog.setOnCancelListener(cancelListener);
            loadingDialog.setMessage(msg);
        }
        // Calling this again while the dialog is already visible just updates it and does not show
        // it a second time.
        if (!(loadingDialog.isShowing())) {
            loadingDialog.show();
        }
    }

    public static void showStatus(Context context, int drawableId, String txt,
                                  boolean indeterminate, boolean cancelable,
                                  DialogInterface.OnCancelListener cancelListener) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).status(drawableId, txt, indeterminate, cancelable, cancelListener);
        } else if (loadingDialog.getContext() != context) {
            LogUtil.e(Util.d(""), Util.d("") + loadingDialog.getContext() + Util.d("") + context);
            dismissProgressDialog();
            loadingDialog = new LoadingDialog(context).status(drawableId, txt, indeterminate, cancelable, cancelListener);
        } else {
            loadingDialog.setStatusImg(drawableId);
            loadingDialog.setStatusText(txt);
            loadingDialog.setCancelable(indeterminate);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            loadingDialog.setOnCancelListener(cancelListener);
        }
        // A dialog that is already showing is not shown again; switchState is called on it
        // instead.
        if (!(loadingDialog.isShowing())) {
            loadingDialog.show();
        } else {
            loadingDialog.switchState();
        }
    }

    public static void updateMsg(String text) {
        if (loadingDialog != null) {
            loadingDialog.setMessage(text);
        }
    }

    public static void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // The cancel listener is cleared first, so dismissing through this method does not
            // fire a caller's cancel callback.
            loadingDialog.setOnCancelListener(null);
            try {
                loadingDialog.dismiss();
                // The reference is cleared only after dismiss returns normally. If dismiss throws,
                // or the dialog was not showing, the old dialog is kept and later calls may reuse
                // it.
                loadingDialog = null;
            } catch (Exception e) {

            }
        }
    }

    public static boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    public static AlertDialog.Builder alert(Context context) {
        return new YXFAlertDialogBuild(context);
    }

    public static AlertDialog.Builder alert(Context context, @StyleRes int themeResId) {
        return new YXFAlertDialogBuild(context, themeResId);
    }

    /**
     * An AlertDialog builder in which each dismiss listener added is kept, so one listener does
     * not replace another. This also applies to listeners set through setOnDismissListener.
     */
    public static class YXFAlertDialogBuild extends AlertDialog.Builder {

        public YXFAlertDialogBuild(@NonNull Context context) {
            super(context);
        }

        public YXFAlertDialogBuild(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        private List<DialogInterface.OnDismissListener> onDismissListenerList;

        public YXFAlertDialogBuild addOnDismissListener(DialogInterface.OnDismissListener listener) {
            // The list is created and the forwarding listener is installed only once, on the first
            // addition.
            if (onDismissListenerList == null) {
                onDismissListenerList = new LinkedList<>();
                hookOnDismissListener();
            }
            onDismissListenerList.add(listener);
            return this;
        }

        // Installs a single dismiss listener that forwards to every added listener.
        private void hookOnDismissListener() {
            // This calls super because the overridden setOnDismissListener would send the
            // forwarder back into addOnDismissListener.
            super.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Listeners run in the order they were added.
                    for (DialogInterface.OnDismissListener listener : onDismissListenerList) {
                        listener.onDismiss(dialog);
                    }
                }
            });
        }

        @Deprecated
        public YXFAlertDialogBuild setOnDismissListener_2(DialogInterface.OnDismissListener listener) {
            addOnDismissListener(listener);
            return this;
        }

        /**
         * The override turns the usual replace behaviour of the builder into adding another
         * listener.
         */
        @Deprecated
        @Override
        public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            return setOnDismissListener_2(onDismissListener);
        }

    }

}
