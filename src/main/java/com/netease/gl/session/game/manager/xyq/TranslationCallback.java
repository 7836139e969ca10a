package com.netease.gl.session.game.manager.xyq;

import android.content.Context;

import com.netease.gl.serviceim.business.game.interfaces.UploadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.RecordBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 语音转文字回调
 */
public class TranslationCallback implements Callback {

    final XyqGameVoiceManager   outer;
    final Context               context;
    final OkHttpClient          okHttpClient;
    final UploadVoiceCallback   callback;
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
    public native void onResponse(Call call, Response response) throws IOException;

    @Override
    public void onFailure(Call call, IOException e) {
        XyqGameVoiceManager.getTranslation(context, okHttpClient, null, callback);
    }
}
