package com.netease.gl.session.game.manager.xyq;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.RecordBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 语音上传回调
 */
public class UploadCallback implements Callback {

    final UploadVoiceCallback callback;
    final RecordBean result;

    UploadCallback(UploadVoiceCallback callback, RecordBean result) {
        this.callback                  = callback;
        this.result                    = result;
    }
    @Override
    public native void onResponse(Call call, Response response) throws IOException;

    @Override
    public void onFailure(Call call, IOException e) {
        //<Format>上传失败</Format>
        XyqGameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_upload_failure));
    }
}
