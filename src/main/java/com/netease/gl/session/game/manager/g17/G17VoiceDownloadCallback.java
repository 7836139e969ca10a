/*
 * OkHttp callback for a single voice download. A successful HTTP response is streamed into the
 * record file the manager chooses. Every outcome is reported through the manager's static helpers,
 * which post to the main thread, and failures become one of two localized messages.
 */
package com.netease.gl.session.game.manager.g17;

import android.content.Context;

import androidx.annotation.NonNull;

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

public class G17VoiceDownloadCallback implements Callback {

  /**
   * These fields hold the manager, caller callback, context, record and voice id captured when the
   * request was enqueued.
   */
  final G17GameVoiceManager manager;
  final DownloadVoiceCallback callback;
  final Context context;
  final RecordBean recordBean;
  final String voiceId;

  G17VoiceDownloadCallback(G17GameVoiceManager manager, DownloadVoiceCallback callback, Context context, RecordBean recordBean,String voiceId) {
    this.manager = manager;
    this.callback = callback;
    this.context = context;
    this.recordBean = recordBean;
    this.voiceId = voiceId;
  }

  @Override
  public void onFailure(@NonNull Call call, @NonNull IOException e) {
    // An exception whose message equals a decoded marker is reported as an expired voice. Any
    // other I/O error becomes a generic download failure.
    if (e.getMessage() != null && e.getMessage().equals(Util.d(""))) {
      G17GameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_g17_game_voice_manager_the_voice_has_expired_and_cannot_receive_and_play_));
    } else {
      G17GameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_g17_game_voice_manager_download_failed));
    }
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    if (!response.isSuccessful()) {
      // Non-successful responses go through onFailure with the status code as the exception
      // message. For example, a 404 becomes "404", so a code matching the marker is shown as
      // expired.
      onFailure(call, new IOException(String.valueOf(response.code())));
      return;
    }
    // The body is copied into the file returned by manager.getRecordFile. If copyToFile returns
    // false, a download failure is reported instead of success.
    if (FileUtil.copyToFile(response.body().byteStream(), manager.getRecordFile(context, recordBean))) {
      G17GameVoiceManager.onSuccess(callback, recordBean);
    } else {
      G17GameVoiceManager.onFailure(callback, AppProfile.getContext().getString(R.string.service_g17_game_voice_manager_download_failed));
    }
  }
}
