/*
 * Uploads signed monitoring reports: report checks the parameters, makes sure an RSA public key is
 * loaded, then sendReport signs the parameters with that key and posts them, telling the optional
 * callback the outcome. The key is kept in the shared singleton's public_key field, so only the
 * first report goes through the session check in ensurePublicKeyThen, and later reports sign
 * straight away.
 */
package com.netease.epay.sdk.base.nighthawk;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.brick.crypto.CryptoFactor;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.network.AbsNetCallback;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.controller.ControllerRouter;

public class NightHawkMonitor {
    /**
     * Created on the first getInst call and reused after that.
     */
    private static NightHawkMonitor instance;
    /**
     * Null until ensurePublicKeyThen loads it from BaseData; nothing here clears it once it is
     * set.
     */
    private String public_key = null;

    public static NightHawkMonitor getInst() {
        if (instance == null) {
            instance = new NightHawkMonitor();
        }
        return instance;
    }

    public void report(final NightHawkParams params, final NightHawkCallback callback) {
        // A null params fails at once, with no network call.
        if (params == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        if (public_key != null) {
            sendReport(params, callback);
        } else {
            ensurePublicKeyThen(new Runnable() {
                @Override
                public void run() {
                    sendReport(params, callback);
                }
            }, callback);
        }
    }

    private void sendReport(NightHawkParams params, final NightHawkCallback callback) {
        boolean sign = params.sign(public_key);
        // When signing fails, no request is sent and the caller gets onFail.
        if (sign) {
            HttpClient.startRequest("monitor_data_upload.htm", params.toJSONObject(), false, null, new AbsNetCallback<Object>() {
                @Override
                public boolean parseFailureBySelf(NewBaseResponse respObj) {
                    // A failure response from the server reaches the caller as onFail.
                    if (callback != null) {
                        callback.onFail();
                    }
                    return true;
                }

                @Override
                public void success(FragmentActivity activity, Object responseData) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onFail();
            }
        }

    }

    private void ensurePublicKeyThen(Runnable runnable, NightHawkCallback callback) {
        CryptoFactor cryptoFactor = ControllerRouter.getTopBus();
        // The key is read only while a top-level CryptoFactor with a session id is active;
        // otherwise the caller gets onFail.
        if ((cryptoFactor == null || cryptoFactor.sessionId == null) && callback != null) {
            callback.onFail();
            return;
        }
        public_key = BaseData.getPK();
        // Runs the deferred send right away, on the calling thread.
        runnable.run();
    }

    public interface NightHawkCallback {
        void onSuccess();

        void onFail();
    }
}
