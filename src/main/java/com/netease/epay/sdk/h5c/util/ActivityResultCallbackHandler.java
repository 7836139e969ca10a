/*
 * Turns the result of a started activity into a reply for a pending JavaScript callback.
 * handleResult maps the result code to 0 or -1, reads the "data" string extra, and confirms the
 * callback with a FinanceRep carrying both. setData forwards a JSON object to the hosting
 * activity's page-result merge.
 */
package com.netease.epay.sdk.h5c.util;

import android.app.Activity;
import android.content.Intent;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;
import com.netease.epay.sdk.h5c.ui.H5CWebViewFragment;

import org.json.JSONObject;

public class ActivityResultCallbackHandler {
    private final JsCallback pageResultCallback;

    public ActivityResultCallbackHandler(JsCallback pageResultCallback) {
        this.pageResultCallback = pageResultCallback;
    }

    /**
     * Falls back to an empty string when the intent is null or has no "data" extra, so the reply
     * always carries a string.
     */
    private String getPageResultData(Intent intent) {
        String result = "";
        if (intent != null) {
            String pageResult = intent.getStringExtra("data");
            if (pageResult != null) result = pageResult;
        }
        return result;
    }

    /**
     * Only RESULT_OK maps to 0; RESULT_CANCELED, or a custom code such as 2, maps to -1.
     */
    private static int mapCode(int resultCode) {
        return resultCode == Activity.RESULT_OK ? 0 : -1; // 0-OK; -1-CANCEL
    }

    public static void setData(final H5CWebViewActivity h5CWebViewActivity, JSONObject jsonObject) {
        h5CWebViewActivity.mergePageResult(jsonObject);
    }

    /**
     * 处理 Activity 的结果回调
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i(H5CWebViewFragment.TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // With no callback set, the result is only logged and dropped.
        if (pageResultCallback != null) {
            FinanceRep financeRep = FinanceRep.createRep(0, null);
            JSONObject resultInfo = new JSONObject();
            LogicUtil.jsonPut(resultInfo, "code", mapCode(resultCode));
            LogicUtil.jsonPut(resultInfo, "data", getPageResultData(data));
            financeRep.result = resultInfo;
            pageResultCallback.confirm(financeRep);
        }
    }
}
