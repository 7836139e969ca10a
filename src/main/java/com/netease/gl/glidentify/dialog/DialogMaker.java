/*
 * Builds alert dialogs and manages one shared loading/status dialog for the whole process. The
 * alert factories return a builder subclass that lets several dismiss listeners coexist by
 * installing one forwarding listener the first time a listener is added. The loading helpers keep
 * a single static LoadingDialog: they create it on first use, replace it when a caller passes a
 * different Context, otherwise update it in place, and show it if it is hidden.
 * dismissProgressDialog, updateMsg and isShowing act on that same field. Most methods first offer
 * the call to PatchProxy and return the patched result when it reports the call supported.
 */
package com.netease.gl.glidentify.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cloud.nos.android.utils.LogUtil;
import com.netease.xcrash.Util;

import java.util.LinkedList;
import java.util.List;

public class DialogMaker {
    private static final String TAG = "DialogMaker";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one dialog shared by all static helpers. It is tied to the Context it was built with and
     * is reset to null only after a dismissal that does not throw.
     */
    private static LoadingDialog loadingDialog;

    /**
     * Alert builder whose dismiss listeners accumulate instead of replacing one another.
     */
    public static class YXFAlertDialogBuild extends AlertDialog.Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created lazily by the first addOnDismissListener call; while it is null, no forwarding
         * listener is installed on the builder.
         */
        private List<DialogInterface.OnDismissListener> onDismissListenerList;

        @Deprecated
        public YXFAlertDialogBuild setOnDismissListener_2(DialogInterface.OnDismissListener onDismissListener) {
            addOnDismissListener(onDismissListener);
            return this;
        }

        public YXFAlertDialogBuild(Context context) {
            super(context);
        }

        public YXFAlertDialogBuild(Context context, int i) {
            super(context, i);
        }

        /**
         * Appends a listener and returns this for chaining. The first call creates the list and
         * installs the forwarder once; later calls only append. Listeners run in the order added,
         * a listener added twice runs twice, and each entry must be non-null because the forwarder
         * calls it directly.
         */
        public YXFAlertDialogBuild addOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            // If a hot patch handles this call, its result is returned and the local logic is
            // skipped; the other patched methods open with the same check.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 75787, new Class[]{DialogInterface.OnDismissListener.class}, YXFAlertDialogBuild.class);
            if (result.isSupported) {
                return (YXFAlertDialogBuild) result.result;
            }
            if (this.onDismissListenerList == null) {
                this.onDismissListenerList = new LinkedList<>();
                hookOnDismissListener();
            }
            this.onDismissListenerList.add(onDismissListener);
            return this;
        }

        // Installs a single dismiss listener on the builder that forwards to every registered listener.
        private void hookOnDismissListener() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75786, new Class[0], Void.TYPE).isSupported) {
                // Goes through super so the forwarder lands on the base builder; calling this
                // class's override would append to the list instead.
                super.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.content.DialogInterface.OnDismissListener
                    public void onDismiss(DialogInterface dialog) {
                        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 75789, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Reads the list through the outer instance at dismiss time, so listeners
                        // added after create() but before dismissal are still called.
                        for (DialogInterface.OnDismissListener onDismissListener : YXFAlertDialogBuild.this.onDismissListenerList) {
                            onDismissListener.onDismiss(dialog);
                        }
                    }
                });
            }
        }

        @Override // android.app.AlertDialog.Builder
        @Deprecated
        public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{onDismissListener}, this, changeQuickRedirect, false, 75788, new Class[]{DialogInterface.OnDismissListener.class}, AlertDialog.Builder.class);
            return result.isSupported ? (AlertDialog.Builder) result.result : setOnDismissListener_2(onDismissListener);
        }
    }

    /**
     * Returns the multi-listener builder behind the base type, so setOnDismissListener on the
     * result appends.
     */
    public static AlertDialog.Builder alert(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75776, new Class[]{Context.class}, AlertDialog.Builder.class);
        if (result.isSupported) {
            return (AlertDialog.Builder) result.result;
        }
        return new YXFAlertDialogBuild(context);
    }

    /**
     * Same as alert(Context), but passes the theme value i to the builder.
     */
    public static AlertDialog.Builder alert(Context context, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(i)}, null, changeQuickRedirect, true, 75777, new Class[]{Context.class, Integer.TYPE}, AlertDialog.Builder.class);
        if (result.isSupported) {
            return (AlertDialog.Builder) result.result;
        }
        return new YXFAlertDialogBuild(context, i);
    }

    public static void showLoadingDialog(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75781, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Delegates with a null message.
            showLoadingDialog(context, null);
        }
    }

    public static void showLoadingDialog(Context context, String msg) {
        if (!PatchProxy.proxy(new Object[]{context, msg}, null, changeQuickRedirect, true, 75782, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            // Defaults: not cancelable, not closed by an outside touch, no cancel listener.
            showLoadingDialog(context, msg, false, false, null);
        }
    }

    public static void showLoadingDialog(Context context, int msgResId) {
        if (!PatchProxy.proxy(new Object[]{context, new Integer(msgResId)}, null, changeQuickRedirect, true, 75783, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Resolves the string resource first; an unknown id throws from getString before any
            // dialog work.
            showLoadingDialog(context, context.getString(msgResId), false, false, null);
        }
    }

    public static void showLoadingDialog(Context context, String msg, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        // The boolean flags are boxed as Byte values for the patch argument array.
        Object[] args = {context, msg, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), onCancelListener};
        if (PatchProxy.proxy(args, null, changeQuickRedirect, true, 75778, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE, DialogInterface.OnCancelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).loading(context, msg, cancelable, canceledOnTouchOutside, onCancelListener);
        } else if (loadingDialog.getContext() != context) {
            String message = Util.d("") + loadingDialog.getContext() + Util.d("") + context;
            LogUtil.e(Util.d(""), message);
            // Closes the old dialog before it is replaced; this only acts if the old one is
            // showing.
            dismissProgressDialog();
            loadingDialog = new LoadingDialog(context).loading(context, msg, cancelable, canceledOnTouchOutside, onCancelListener);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        } else {
            // Same Context: only the cancel listener and message change. The cancelable and
            // touch-outside flags keep their earlier values.
            loadingDialog.setOnCancelListener(onCancelListener);
            loadingDialog.setMessage(msg);
        }
        // Showing only when hidden lets repeated calls update a visible dialog without calling
        // show again.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Uses the same three-way reuse as showLoadingDialog, but sets a status image and text. On
     * reuse with the same Context, every property passed in is reapplied.
     */
    public static void showStatus(Context context, int statusImg, String statusText, boolean cancelable, boolean canceledOnTouchOutside, DialogInterface.OnCancelListener onCancelListener) {
        Object[] args = {context, new Integer(statusImg), statusText, new Byte(cancelable ? (byte) 1 : (byte) 0), new Byte(canceledOnTouchOutside ? (byte) 1 : (byte) 0), onCancelListener};
        if (PatchProxy.proxy(args, null, changeQuickRedirect, true, 75780, new Class[]{Context.class, Integer.TYPE, String.class, Boolean.TYPE, Boolean.TYPE, DialogInterface.OnCancelListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context).status(statusImg, statusText, cancelable, canceledOnTouchOutside, onCancelListener);
        } else if (loadingDialog.getContext() != context) {
            String message = Util.d("") + loadingDialog.getContext() + Util.d("") + context;
            LogUtil.e(Util.d(""), message);
            dismissProgressDialog();
            loadingDialog = new LoadingDialog(context).status(statusImg, statusText, cancelable, canceledOnTouchOutside, onCancelListener);
        } else {
            loadingDialog.setStatusImg(statusImg);
            loadingDialog.setStatusText(statusText);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            loadingDialog.setOnCancelListener(onCancelListener);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        } else {
            // Already visible: switchState is called on the dialog instead of show.
            loadingDialog.switchState();
        }
    }

    public static void updateMsg(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 75779, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the shared field once; with no dialog the message is dropped.
        LoadingDialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.setMessage(msg);
        }
    }

    public static void dismissProgressDialog() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Acts only on a visible dialog. A hidden one stays in the field and is reused by the next
        // show call with the same Context.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Detaches the caller's cancel listener before the dialog is closed.
            loadingDialog.setOnCancelListener(null);
            try {
                loadingDialog.dismiss();
                // Cleared only after dismiss returns. If dismiss throws, the exception is
                // swallowed and the field keeps the old dialog.
                loadingDialog = null;
            } catch (Exception unused) {
            }
        }
    }

    public static boolean isShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75785, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when a dialog exists and is currently visible.
        return loadingDialog != null && loadingDialog.isShowing();
    }
}
