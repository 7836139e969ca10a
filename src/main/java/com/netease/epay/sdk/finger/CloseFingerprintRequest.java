/*
 * Sends a request that closes fingerprint payment and reports the outcome to the controller
 * registered under "finger" as a FingerEvent. The isCurrentClose flag picks which of two close
 * endpoints is called. On success the locally stored token for the controller's accountId is
 * deleted first, then code 000000 is reported. A server failure is passed on with the server's own
 * retcode and retdesc.
 */
package com.netease.epay.sdk.finger;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.fingerprint.FingerPrintHelper;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;

public class CloseFingerprintRequest {

    private NetCallback listener = new NetCallback<Object>() {
        @Override
        public boolean parseFailureBySelf(NewBaseResponse resp) {
            sendEvent(resp.retcode, resp.retdesc);
            return true;
        }

        @Override
        public void success(FragmentActivity activity, Object data) {
            if (activity != null) {
                FingerController controller = (FingerController) ControllerRouter.getController("finger");
                if (controller != null) {
                    // Token deletion is skipped when the activity is null or no finger controller
                    // is registered, but the success event is still sent.
                    FingerPrintHelper.deleteToken(controller.accountId, activity);
                }
            }
            sendEvent("000000", null);
        }

        public void sendEvent(String code, String msg) {
            FingerController controller = (FingerController) ControllerRouter.getController("finger");
            if (controller != null) {
                controller.deal(new FingerEvent(code, msg));
            }
        }
    };

    public void execute(Context activity, boolean isCurrentClose) {
        // A context that is not an SdkActivity is passed as null, and the body is a JsonBuilder
        // with no fields of its own added.
        HttpClient.startRequest(isCurrentClose ? "close_current_fingerprint_pay.htm" : "close_fingerprint_pay.htm", new JsonBuilder().build(), false, activity instanceof SdkActivity ? (SdkActivity) activity : null, listener);
    }
}
