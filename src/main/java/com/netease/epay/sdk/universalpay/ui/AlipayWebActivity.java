/*
 * Hosts an Alipay H5 page in a WebView and detects payment completion by polling. The intent
 * extras supply the page URL, the order-state query URL and a token. The first onResume is
 * skipped; every later resume cancels pending tasks and starts polling at once, and onStop cancels
 * polling. A successful order state is passed to UniversalPayController as result 000000.
 */
package com.netease.epay.sdk.universalpay.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.WebViewFragment;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.UIDispatcher;
import com.netease.epay.sdk.base_pay.model.QueryAlipayOrderInfo;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.universalpay.UniversalPayController;
import com.netease.epay.sdk.universalpay.biz.GetChannelPayInfoBiz;

import java.io.IOException;

import org.json.JSONObject;

public class AlipayWebActivity extends FragmentLayoutActivity {

    private String postUrl;

    private boolean firstResume = true;

    private String unionxQueryOrderStateUrl;
    private String uxToken;

    /**
     * Delay passed to UIDispatcher between consecutive order-state queries.
     */
    private static final int CHECK_FRONT_DELAY = 1500;

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        if (getIntent() != null) {
            postUrl = getIntent().getStringExtra("WebActivity_h5PostUrl");
            unionxQueryOrderStateUrl = getIntent().getStringExtra("WebActivity_unionxQueryOrderStateUrl");
            uxToken = getIntent().getStringExtra("WebActivity_uxToken");
        }
        // Called after the extras are read, so postUrl is already set if the base setup asks for
        // the first fragment.
        super.onCreateSdkActivity(savedInstanceState);
    }

    @Override
    public void interceptExit() {
        finish();
    }

    @Override
    public Fragment getFirstFragment() {
        return WebViewFragment.newInstance(true, postUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the resume that directly follows creation, so polling starts only when the page is
        // returned to.
        if (firstResume) {
            firstResume = false;
        } else {
            // Cancels any loop still pending so that repeated resumes do not stack several polling
            // chains.
            UIDispatcher.cancelAll(this);
            delayTaskCheckPayResult(0);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        UIDispatcher.cancelAll(this);
    }

    // Polls the order state repeatedly until the activity is stopped
    private void delayTaskCheckPayResult(int delay) {
        UIDispatcher.runOnUiThread(this, () -> {
            queryOrderState();
            // Rescheduled whatever the query's outcome, so a success result does not by itself end
            // this loop.
            delayTaskCheckPayResult(CHECK_FRONT_DELAY);
        }, delay);
    }

    private void queryOrderState() {
        new GetChannelPayInfoBiz().getPayInfo(unionxQueryOrderStateUrl, uxToken,
                new GetChannelPayInfoBiz.Callback<QueryAlipayOrderInfo>() {

                    @Override
                    public QueryAlipayOrderInfo onBodyJson(JSONObject bodyJson) throws IOException {
                        // The whole body is mapped onto QueryAlipayOrderInfo, whose isPaySuccess
                        // decides completion.
                        return SdkGson.getGson().getAdapter(QueryAlipayOrderInfo.class).fromJson(bodyJson.toString());
                    }

                    @Override
                    public void onSuccess(QueryAlipayOrderInfo data) {
                        if (data != null && data.isPaySuccess()) {
                            UniversalPayController.handlePayResult(AlipayWebActivity.this, new ControllerResult("000000", ""));
                        }
                    }

                    // Errors are ignored; the next scheduled query tries again.
                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onRisk(String msg) {
                    }
                });

    }
}
