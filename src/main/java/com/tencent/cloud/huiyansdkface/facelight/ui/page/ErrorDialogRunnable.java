/*
 * Shows the fragment's network-error dialog from a Runnable so the work can be posted. It builds
 * the dialog once, first clearing any loading or prompt dialog, and wires its buttons to
 * ErrorDialogCallback. The message and three extra strings are kept so the callback can pass them
 * on when the user quits.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.page;

import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ErrorDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class ErrorDialogRunnable implements Runnable {


    final FlashFragment fragment;
    final String message;
    final String first;
    final String second;
    final String third;

    ErrorDialogRunnable(FlashFragment fragment, String message, String first, String second, String third) {

        this.fragment = fragment;
        this.message = message;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Returns at once when the fragment is detached, since the dialog needs an Activity
        // context.
        if (fragment.getActivity() == null) {
            return;
        }
        // The dialog is built only on the first run; later runs show the existing instance,
        // keeping the message from that first build.
        if (fragment.errorDialog == null) {
            // Loading and prompt dialogs are dismissed and cleared so the error dialog is the only
            // one on screen.
            if (fragment.loadingDialog != null) {
                fragment.loadingDialog.dismiss();
                fragment.loadingDialog = null;
            }
            if (fragment.promptDialog != null) {
                fragment.promptDialog.dismiss();
                fragment.promptDialog = null;
            }
            fragment.errorDialog = new ErrorDialog(fragment.getActivity())
                    .setTitle(fragment.config.getTexts().kyc_internet_error)
                    .setMessage(message)
                    .setPositiveButton(fragment.config.getTexts().kyc_try_again)
                    .setNegativeButton(fragment.config.getTexts().kyc_no_more);
            // A translucent background replaces the window's default dialog background.
            fragment.errorDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            fragment.errorDialog.setListener(new ErrorDialogCallback(this));
        }
        // Checked again because showing a dialog over a finishing Activity can fail with a window
        // token error.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        WLogger.d(FlashFragment.TAG, "mDialog.show()");
        fragment.errorDialog.show();
    }
}
