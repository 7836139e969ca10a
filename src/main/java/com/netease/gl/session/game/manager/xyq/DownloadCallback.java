/*
 * Handles the reply to a voice download. On an HTTP success it reads the whole body and runs
 * XyqGameVoiceManager.encrypt over it with the voice's ekey, then writes the bytes to the record
 * file that the manager derives from the voice id. Results reach the caller's
 * DownloadVoiceCallback through the manager's static onSuccess and onFailure helpers, which post
 * to the main thread. A non-2xx status becomes an IOException carrying the status code and is
 * routed through this class's own onFailure, so both error paths choose their message in one
 * place.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 语音下载回调
 */
public class DownloadCallback implements Callback {

    /**
     * Manager instance used only to resolve the record file path; the byte transform and the
     * result helpers are static.
     */
    final XyqGameVoiceManager   outer;
    final DownloadVoiceCallback callback;
    final Context               context;
    final String                voiceId;
    final String                voiceKey;

    DownloadCallback(XyqGameVoiceManager      outer,
                     DownloadVoiceCallback    callback,
                     Context                  context,
                     String                   voiceId, 
                     String                   voiceKey) {
        this.outer                      = outer;
        this.callback                   = callback;
        this.context                    = context;
        this.voiceId                    = voiceId;
        this.voiceKey                   = voiceKey;
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Status-code failures reuse onFailure below instead of reporting directly, so message
        // selection stays in a single method.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException(String.valueOf(response.code())));
            return;
        }
        // The full body is read into memory because encrypt needs a complete array. The XOR
        // transform undoes itself, so the call that scrambles uploads restores downloaded bytes.
        byte[] data = response.body().bytes();
        XyqGameVoiceManager.encrypt(data, 0, data.length, voiceKey);
        // A fresh bean carries only the id and ekey. getRecordFile builds the path from voiceId
        // alone, so the id must be set before the copy.
        RecordBean recordBean = new RecordBean();
        recordBean.voiceId = voiceId;
        recordBean.eKey = voiceKey;
        if (FileUtil.copyToFile(data, outer.getRecordFile(context, recordBean))) {
            XyqGameVoiceManager.onSuccess(callback, recordBean);
        } else {
            XyqGameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_download_failed));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The exception message is compared with a fixed string from Util.d to tell the
        // expired-voice case apart; every other message reports the general download-failed
        // string.
        if (Util.d("").equals(e.getMessage())) {
            //<Format>语音已过期，无法接收和播放</Format>
            XyqGameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_the_voice_has_expired_and_cannot_receive_and_play_));
        } else {
            //<Format>下载失败</Format>
            XyqGameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_xyq_game_voice_manager_download_failed));
        }
    }
}
