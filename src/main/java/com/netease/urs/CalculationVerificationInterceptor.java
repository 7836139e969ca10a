/*
 * Blocks each outgoing request until a verification service, looked up through the service keeper,
 * supplies a puzzle result. The result, possibly null, is attached to the request, and the request
 * then continues down the chain. When the keeper or the verifier is absent,
 * runCalculationVerification calls the callback with null right away, so the latch in intercept is
 * released on the calling thread before await is reached.
 */
package com.netease.urs;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.modules.calculationverification.CalculationVerificationListener;
import com.netease.urs.modules.calculationverification.PuzzleResult;
import com.netease.urs.utils.LogcatUtils;

import java.util.concurrent.CountDownLatch;

public class CalculationVerificationInterceptor extends BaseInterceptor {

    public CalculationVerificationInterceptor(IServiceKeeperMaster master) {
        super(master);
    }

    /**
     * Either completes the callback immediately with null or hands both the url and the callback
     * to the verifier, which then decides when onResult runs.
     */
    private void runCalculationVerification(final IServiceKeeperMaster master, String url, @NonNull CalculationCallback callback) {
        if (master == null) {
            callback.onResult(null);
        } else {
            final CalculationVerificationListener verifier = master.obtainProxyOrNull(ServiceKeys.CALCULATION_VERIFICATION);
            if (verifier == null) {
                callback.onResult(null);
            } else {
                verifier.requestCalculation(url, callback);
            }
        }
    }

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        final HttpRequest2 request = chain.request();

        // A count of one, so the single onResult call is enough to release the await below.
        CountDownLatch latch =  new CountDownLatch(1);

        Uri uri = request.getUri();
        // A request without a URI still goes through verification, with a null url.
        runCalculationVerification(getMaster(), uri == null ? null : uri.toString(), new CalculationCallback() {
            @Override
            public void onResult(@Nullable PuzzleResult result) {
                LogcatUtils.i("CalculationVerificationInterceptor onResult");
                // Set before countDown, so the thread returning from await sees the stored result.
                request.setPuzzleResult(result);
                latch.countDown();
            }
        });

        // Block until the verification has delivered its result
        latch.await();

        return chain.proceed(chain.request());
    }
}
