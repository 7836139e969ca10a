/*
 * Handles action type 78 by parsing the router's extra string as JSON into FeedbackData and
 * opening FeedBackActivity with its five fields. An empty string or a null parse result shows a
 * toast instead.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.ui.activity.FeedBackActivity;
import com.netease.xcrash.Util;

public class FeedbackHandler extends AbsRouterHandler {

    @Override
    int actionType() {
        return 78;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams routerParams) {
        // complete turns true only after the activity start, so every path that skips the launch
        // ends in the toast.
        boolean complete = false;
        String json = routerParams == null ? null : routerParams.getExtStr();
        if (!TextUtils.isEmpty(json)) {
            FeedbackData data = JsonUtil.fromJson(json, FeedbackData.class);
            if (data != null) {
                // The fields are passed as parsed; none of them is checked for null or emptiness
                // here.
                FeedBackActivity.start(context, data.type, data.scene, data.advice, data.phone, data.gameCode);
                complete = true;
            }
        }
        if (!complete) {
            ToastUtil.showToast(context, Util.d(""));
        }
    }

    /**
     * The public fields are filled by JsonUtil.fromJson, and the private constructor keeps other
     * code from building one directly.
     */
    @SuppressWarnings("unused")
    public static final class FeedbackData {
        public String type;
        public String scene;
        public String advice;
        public String phone;
        public String gameCode;

        private FeedbackData() {}
    }
}
