/*
 * A transparent activity that checks a url with the server and then runs it. verify posts the url,
 * and only a legal answer with a redirect url reaches handleUrl. handleUrl either dispatches that
 * url as an OuterHybrid command or opens it in WebViewActivity. Every outcome ends in deal, which
 * closes this activity and hands a BaseEvent to the "h5router" controller: a network failure, a
 * bad answer, a command result or the page's result code.
 */
package com.netease.epay.sdk.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.hybrid.outer.OuterHybrid;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.network.NewBaseResponse;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.h5router.R;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.router.biz.UrlBizManager;

import org.json.JSONObject;

public class H5TransferActivity extends SdkActivity {

    private static final int LAUNCH_H5_REQUEST_CODE = 1000;

    /**
     * finish runs first, so the activity closes even when no "h5router" controller is registered
     * and the event goes nowhere.
     */
    private void deal(BaseEvent event) {
        finish();
        H5RouterController controller = (H5RouterController) ControllerRouter.getController("h5router");
        if (controller != null) {
            controller.deal(event);
        }
    }

    private void handleUrl(String urlStr) {
        // The callback is registered before the command is dispatched so its result has somewhere
        // to go; a null event becomes the error code FC0903.
        OuterHybrid.getInstance().addCommonCallBack(new OuterHybrid.OuterCommonCallBack() {
            @Override
            public void onResult(String cmd, EpayEvent event) {
                String code, desp;
                if (event != null) {
                    // A successful event maps to "000000"; otherwise its numeric code is passed on
                    // as a string.
                    code = event.isSucc ? "000000" : String.valueOf(event.code);
                    desp = event.desp;
                } else {
                    code = "FC0903";
                    desp = "SDK内部出现错误退出";
                }
                deal(new BaseEvent(code, desp));
            }
        });
        // handleBiz returns false when the url carries no accepted biz command. The page is then
        // opened for a result, which onActivityResult receives under LAUNCH_H5_REQUEST_CODE.
        if (!UrlBizManager.getInst().handleBiz(H5TransferActivity.this, urlStr)) {
            // urlStr 不是一种业务h5命令，而只是个一般URL。只能在WebViewActivity中跳转到这个URL。
            WebViewActivity.launch(H5TransferActivity.this, urlStr, LAUNCH_H5_REQUEST_CODE);
        }

    }

    private void verify(String urlStr) {
        JSONObject params = new JsonBuilder().build();
        LogicUtil.jsonPut(params, "requestUrl", urlStr);
        // No activity is passed here, so the handlers below report through this class's deal
        // rather than the activity argument they receive.
        HttpClient.startRequest("valid_outer_url.htm", params, false, null, new NetCallback<UrlValidateResult>() {
            @Override
            public void onUnhandledFail(FragmentActivity activity, NewBaseResponse newBaseResponse) {
                deal(new BaseEvent(newBaseResponse.retcode, newBaseResponse.retdesc));
            }

            @Override
            public void success(FragmentActivity activity, UrlValidateResult result) {
                // The server's redirect url, not the url from the intent, is what handleUrl runs.
                if (result != null && result.legal && !TextUtils.isEmpty(result.redirectUrl)) {
                    handleUrl(result.redirectUrl);
                } else {
                    ExceptionUtil.uploadSentry("EP1104_P");
                    deal(new BaseEvent("FC0902", "服务器返回数据有误"));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LAUNCH_H5_REQUEST_CODE) {
            String code;
            // Example: RESULT_OK (-1) gives "FC0000", RESULT_CANCELED (0) gives "0", and any other
            // code is passed through as its decimal string.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    code = "FC0000";
                    break;
                default:
                    code = String.valueOf(resultCode);
                    break;
            }
            deal(new BaseEvent(code, null));
        }
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_transparent);
        Intent intent = getIntent();
        // H5RouterController.start puts a non-empty url into this extra.
        String url = intent.getStringExtra("url");
        verify(url);
    }
}
