/*
 * Starts an H5 routing flow from the "url" field of its JSON input. An empty url ends the flow at
 * once with an error event. Otherwise it opens H5TransferActivity with the url, and that activity
 * later reports its outcome through deal, which ends the controller via exit.
 */
package com.netease.epay.sdk.router;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.controller.ControllerCallback;

import org.json.JSONObject;

public class H5RouterController extends BaseController {

    private String url;

    @Keep
    public H5RouterController(JSONObject jsonObject, ControllerCallback callback) {
        super(jsonObject, callback);
        // optString gives an empty string, not null, when "url" is absent, so the emptiness check
        // in start covers both a missing and a blank value.
        url = jsonObject.optString("url");
    }

    @Keep
    @Override
    public void deal(BaseEvent event) {
        super.deal(event);
        exit(event);
    }

    @Keep
    @Override
    public void start(Context context) {
        super.start(context);
        if (TextUtils.isEmpty(url)) {
            ExceptionUtil.uploadSentry("EP1103_P");
            deal(new BaseEvent("FC0904", "url不合法"));
        } else {
            Intent intent = new Intent(context, H5TransferActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }
}
