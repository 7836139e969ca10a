/*
 * Handles the HTTP reply of the request that asks for an image's url, given its id and a token.
 * Success needs a parsed JSON reply whose code field is 0 and whose url field is non-empty. Any
 * other reply, including unparsable content, is routed to onFailure, which reports one localized
 * message to the ImageUrlCallback.
 */
package com.netease.gl.session.game.manager.l10;

import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.ImageUrlCallback;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class L10GameImageUrlCallback implements Callback {

    L10GameImageUrlCallback(L10GameImageManager manager, ImageUrlCallback callback){
        this.manager = manager;
        this.callback = callback;
    }

    final L10GameImageManager manager;

    final ImageUrlCallback callback;

    @Override
    public void onFailure(Call call, IOException e) {
        manager.onFailure(callback, AppProfile.getContext().getString(R.string.service_l10_game_image_manager_failed_to_get_picture_url));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            String url = json.optString(Util.d(""));
            if (json.optInt(Util.d(""), -1) == 0 && !TextUtils.isEmpty(url)) {
                L10GameImageManager.onSuccess(callback, url);
                return;
            }
        } catch (JSONException e) {
            // 返回内容无法解析，按获取失败处理
        }
        // onFailure ignores its exception argument, so the HTTP status carried here never reaches
        // the caller. For example, a 200 reply whose code field is 1 ends here. An IOException
        // from reading the body is not caught and propagates out of onResponse.
        onFailure(call, new IOException(String.valueOf(response.code())));
    }

}
