/*
 * Handles the two buttons of the network-error dialog built by ErrorDialogRunnable, reading and
 * changing FlashFragment state reached through that runnable. Both paths record a tracking event
 * first; quit passes the stored strings to the fragment's showErrorDialog, while retry dismisses
 * the dialog and restarts loading.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.page;

import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ErrorDialog.ErrorDialogListener;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class ErrorDialogCallback implements ErrorDialogListener {

    final ErrorDialogRunnable runnable;

    ErrorDialogCallback(ErrorDialogRunnable errorDialogRunnable) {
        runnable = errorDialogRunnable;
    }

    @Override
    public void onQuit() {
        KycWaSDK.getInstance().trackCustomKVEvent(runnable.fragment.getActivity(), "facepage_get_flash_res_quit", null, null);
        // Arguments go in a different order from the runnable's constructor: first, second,
        // message, third.
        runnable.fragment.showErrorDialog(runnable.first, runnable.second, runnable.message, runnable.third);
    }

    @Override
    public void onRetry() {
        WLogger.d(FlashFragment.TAG, "click try again");
        // Dismissed but the field stays set, so a later ErrorDialogRunnable reuses this dialog
        // instead of building a new one.
        if (runnable.fragment.errorDialog != null) {
            runnable.fragment.errorDialog.dismiss();
        }
        KycWaSDK.getInstance().trackCustomKVEvent(runnable.fragment.getActivity(), "facepage_get_flash_res_retry", null, null);
        // The retry flag and state are set before reload so that reload runs with them in place.
        runnable.fragment.retrying = true;
        runnable.fragment.stateMachine.setState(2);
        runnable.fragment.reload();
    }
}
