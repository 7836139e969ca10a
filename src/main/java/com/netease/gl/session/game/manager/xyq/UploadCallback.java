/*
 * Final step of the voice upload: handles the reply to the text query for an already uploaded
 * voice and reports the RecordBean to the caller on the main thread. When the JSON status passes
 * uploadSuccess, the returned text is stored on the bean. A failed status or unparsable body still
 * reports success, with the text left as it was. Only a transport failure reports an error.
 */
package com.netease.gl.session.game.manager.xyq;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音文字查询的回调，结束语音上传
 */
public class UploadCallback implements Callback {

    final UploadVoiceCallback callback;
    /**
     * Bean that already carries the server voice id set by TranslationCallback.
     */
    final RecordBean result;

    UploadCallback(UploadVoiceCallback callback, RecordBean result) {
        this.callback                  = callback;
        this.result                    = result;
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            JSONObject json = new JSONObject(response.body().string());
            if (XyqGameVoiceManager.uploadSuccess(json.optString(Util.d("")))) {
                result.text = json.optString(Util.d(""));
            }
        } catch (JSONException e) {
            // 没有文字时语音照常发送
        }
        XyqGameVoiceManager.onSuccess(callback, result);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //<Format>上传失败</Format>
        XyqGameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_upload_failure));
    }
}
