/*
 * Handles the reply to the multipart voice upload and starts the second request, the text lookup.
 * On a parseable JSON reply whose status passes uploadSuccess, it stores the server-assigned voice
 * id in the shared RecordBean. It then copies the local recording to the record file for that id,
 * so a later download of the same id finds the file already there. In every case control passes to
 * XyqGameVoiceManager.getTranslation: a null bean there ends the flow with an upload error,
 * otherwise the text is queried on the same client.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;

import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音上传的回调：上传成功后查询语音的文字
 */
public class TranslationCallback implements Callback {

    final XyqGameVoiceManager   outer;
    final Context               context;
    /**
     * Client that issued the upload, reused for the follow-up text query.
     */
    final OkHttpClient          okHttpClient;
    final UploadVoiceCallback   callback;
    /**
     * Bean parsed from the attachment. Its path points at the local recording; it is changed in
     * place and handed on to UploadCallback.
     */
    final RecordBean            result;

    TranslationCallback(XyqGameVoiceManager      outer,
                        Context                  context,
                        OkHttpClient             okHttpClient,
                        UploadVoiceCallback      callback,
                        RecordBean               result) {
        this.outer                      = outer;
        this.context                    = context;
        this.okHttpClient               = okHttpClient;
        this.callback                   = callback;
        this.result                     = result;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        RecordBean uploaded = null;
        try {
            JSONObject json = new JSONObject(response.body().string());
            if (XyqGameVoiceManager.uploadSuccess(json.optString(Util.d("")))) {
                // voiceId must be set before the copy, because the target file name is built from
                // it.
                result.voiceId = json.optString(Util.d(""));
                FileUtil.copyFile(new File(result.path), outer.getRecordFile(context, result));
                uploaded = result;
            }
        } catch (JSONException e) {
            // 返回内容无法解析，按上传失败处理
        }
        // uploaded stays null on a failed status or unparsable JSON, and getTranslation treats
        // null as an upload failure.
        XyqGameVoiceManager.getTranslation(context, okHttpClient, uploaded, callback);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure passes null, so the caller gets the same upload-failure message as
        // for a rejected upload.
        XyqGameVoiceManager.getTranslation(context, okHttpClient, null, callback);
    }
}
