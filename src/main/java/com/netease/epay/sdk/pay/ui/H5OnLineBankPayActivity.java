/*
 * Hosts an online-banking payment page inside a WebActivity. The page URL comes from the launch
 * intent extra. When that extra is empty, getFirstFragment returns no fragment and instead looks
 * up the "h5onlinebank" controller to fetch the URL from query_H5_ebank_url.htm by bankId. For an
 * ewallet-combined order, it first runs QueryCombinationEpayOrder. When a URL arrives, an
 * OnLineBackingPayFragment is set as the content, and every failure is passed to the controller as
 * a BaseEvent. The cyberBankPayResult hybrid handler is registered on every create.
 */
package com.netease.epay.sdk.pay.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.ExitUtil;
import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.hybrid.Hybrid;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.biz.QueryCombinationEpayOrder;
import com.netease.epay.sdk.base_pay.model.H5BankUrl;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.pay.H5OnLineBankController;
import com.netease.epay.sdk.pay.hybrid.H5BankPayResultHandler;

import org.json.JSONObject;

/**
 * h5网银
 *
 */

public class H5OnLineBankPayActivity extends WebActivity {

    /**
     * Intent extra key, written by Launch and read back in onCreateSdkActivity.
     */
    public static final String H5EBANKURL = "h5BankUrl";

    /**
     * Set either from the intent or from the server response; shouldLockScreenOrientation also
     * reads it.
     */
    private String postUrl;


    public static void Launch(Context context, String h5BankUrl) {
        Intent intent = new Intent(context, H5OnLineBankPayActivity.class);
        intent.putExtra(H5EBANKURL, h5BankUrl);
        context.startActivity(intent);
    }

    @Override
    protected boolean shouldLockScreenOrientation() {//尝试让此case锁定竖直横向的场景
        // Orientation is locked only when the URL contains the epaySdkScreenOrientation marker. A
        // null or empty URL gives false.
        return !TextUtils.isEmpty(postUrl) && postUrl.contains("epaySdkScreenOrientation");
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        if (getIntent() != null) {
            postUrl = getIntent().getStringExtra(H5EBANKURL);
        }
        //注册网银支付结果的处理
        Hybrid.addHandlerType("cyberBankPayResult", H5BankPayResultHandler.class);
        super.onCreateSdkActivity(savedInstanceState);
    }

    @Override
    public Fragment getFirstFragment() {
        OnLineBackingPayFragment onLineBackingPayFragment = null;
        // With no URL there is nothing to show yet, so null is returned. The fragment is installed
        // later through setContentFragment, once queryUrlByBankId succeeds.
        if (TextUtils.isEmpty(postUrl)) {
            getUrl(this);
        } else {
            onLineBackingPayFragment = OnLineBackingPayFragment.newInstance2(true, postUrl, PayData.mainOrderId);
        }
        return onLineBackingPayFragment;
    }

    private void queryUrlByBankId(final H5OnLineBankController controller, String bankId) {
        JSONObject jsonObject = new JsonBuilder().build();
        LogicUtil.jsonPut(jsonObject, "bankId", bankId);
        HttpClient.startRequest("query_H5_ebank_url.htm", jsonObject, false, this, new NetCallback<H5BankUrl>() {
            @Override
            public void success(FragmentActivity activity, H5BankUrl response) {
                // A successful response with an empty h5EbankUrl is still treated as an error and
                // sent to the controller as FC1004.
                if (!TextUtils.isEmpty(response.h5EbankUrl)) {
                    postUrl = response.h5EbankUrl;
                    setContentFragment(OnLineBackingPayFragment.newInstance2(true, postUrl, PayData.mainOrderId));
                } else {
                    BaseEvent event = new BaseEvent("FC1004", "服务器返回数据有误");
                    controller.deal(event);
                }
            }

            @Override
            public boolean parseFailureBySelf(NewBaseResponse response) {
                // Server failures are wrapped in a BaseEvent with no activity and handed to the
                // controller, and this method always returns true.
                BaseEvent baseEvent = new BaseEvent(response, null);
                controller.deal(baseEvent);
                return true;
            }
        });
    }

    public void getUrl(final H5OnLineBankPayActivity activity) {
        // The lookup key matches the fragment's getType value. A missing controller uploads
        // EP1935_P and exits with FC1002 before any request is made.
        final H5OnLineBankController controller = (H5OnLineBankController) ControllerRouter.getController("h5onlinebank");
        if (controller == null) {//非正常情况
            ExceptionUtil.uploadSentry("EP1935_P", "H5OnLineBankController is null");
            ExitUtil.failCallback("FC1002", "SDK内部出现错误退出");
            return;
        }
        // In the ewallet-combined case, the URL query runs only after the combination-order query
        // succeeds. Its failure goes to the controller together with this activity.
        if (controller.isChantEwalletPay) {
            new QueryCombinationEpayOrder() {
                @Override
                protected void queryFailed(NewBaseResponse resp) {
                    controller.deal(new BaseEvent(resp, activity));
                }

                @Override
                protected void querySuccess() {
                    queryUrlByBankId(controller, controller.bankId);
                }
            }.query(null, controller);
        } else {
            queryUrlByBankId(controller, controller.bankId);
        }
    }

    public static class OnLineBackingPayFragment extends WebPayFullFragment {

        /**
         * mainOrderId is read from PayData.mainOrderId by each caller at the moment the fragment
         * is created, not when it is shown.
         */
        public static OnLineBackingPayFragment newInstance2(boolean needTitle, String url, String mainOrderId) {
            OnLineBackingPayFragment fragment = new OnLineBackingPayFragment();
            Bundle args = new Bundle();
            args.putString("WebView_postUrl", url);
            args.putBoolean("WebView_isNeedTitle", needTitle);
            args.putString("WebActivity_main_orderId", mainOrderId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getType() {
            // Same key as the controller lookup in getUrl.
            return "h5onlinebank";
        }

    }
}
