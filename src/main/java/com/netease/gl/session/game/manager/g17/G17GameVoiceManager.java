/*
 * Voice handling for this game. Recording is limited by role level, and downloads fetch a voice by
 * id from a configurable base URL using OkHttp. Results pass through G17VoiceDownloadCallback and
 * are then posted back to the main thread. The base URL comes from service config entry 19 and is
 * cached in a static field shared by all instances.
 */
package com.netease.gl.session.game.manager.g17;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.session.game.manager.common.CommonGameVoiceManager;
import com.netease.xcrash.Util;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class G17GameVoiceManager extends CommonGameVoiceManager {
  
  public static final String DEFAULT_BASE_URL = "https://voice-service.example:31790/";

  private static final String USER_AGENT = "";

  /**
   * Cached base URL. It stays null or empty until a config lookup yields a non-empty value, and
   * lookups repeat on every call until then.
   */
  private static String sBaseUrl;

  public G17GameVoiceManager(boolean isAudioOriginLength) {
    super(isAudioOriginLength);
  }

  @Override
  public boolean isAudioLimit(Context context, ChatRoleEntity chatRoleEntity) {
    // A null role is not blocked here, unlike in the image manager; only known roles below level
    // 10 are refused.
    if (chatRoleEntity != null && chatRoleEntity.getLevelNumber() < 10) {
      ToastUtil.showToast(context, AppProfile.getContext().getString(R.string.service_g17_game_voice_manager_turn_0_to_level_10_or_above_before_you_can_chat));
      return true;
    }
    return false;
  }

  /**
   * 下载录音
   */
  @Override
  public void downloadVoice(Context context, RecordBean recordBean, String target, String region, @NonNull final DownloadVoiceCallback callback) {
    // The record's url field holds the voice id. It is appended after a decoded path segment, and
    // the result is prefixed with the base URL.
    String voiceId = recordBean.url;
    Request request = new Request.Builder().url(wrapUrl(context, Util.d("") + voiceId))
        .addHeader("User-Agent", USER_AGENT).build();
    // A new OkHttpClient is built for each download. The call runs asynchronously, so this method
    // returns before the download completes.
    new OkHttpClient().newCall(request).enqueue(new G17VoiceDownloadCallback(this, callback, context, recordBean, voiceId));
  }

  /**
   * Posts success to the main thread. If there is no chat ext repo, the callback is never invoked.
   */
  public static void onSuccess(final DownloadVoiceCallback callback,
                                final RecordBean recordBean) {
    if (RepoHelper.getChatExtRepo() != null) {
      RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
        @Override
        public void run() {
          callback.onSuccess(recordBean);
        }
      });
    }
  }

  /**
   * Uses the same main-thread dispatch as onSuccess. Without a chat ext repo, the failure callback
   * is not called.
   */
  public static void onFailure(final DownloadVoiceCallback callback, final String errorMessage) {
    if (RepoHelper.getChatExtRepo() != null) {
      RepoHelper.getChatExtRepo().getExecutors().mainThread().execute(new Runnable() {
        @Override
        public void run() {
          callback.onFailure(errorMessage);
        }
      });
    }
  }

  /**
   * Lookup order is the cached value, then config entry 19, then a decoded fallback. The fallback
   * is not cached, so a later call retries the config.
   */
  public static String getBaseUrl(Context context) {
    if (!TextUtils.isEmpty(sBaseUrl)) {
      return sBaseUrl;
    }
    AppConfigEntity entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 19);
    sBaseUrl = entity == null ? null : entity.getValue();
    if (!TextUtils.isEmpty(sBaseUrl)) {
      return sBaseUrl;
    }
    return Util.d("");
  }

  /**
   * Drops the last five characters of the account id. For example, "1234567890" gives "12345". A
   * null id or one of five characters or fewer gives an empty string.
   */
  public static String getUsernum(String accountUserId) {
    return (accountUserId == null || accountUserId.length() <= 5) ? "" : accountUserId.substring(0, accountUserId.length() - 5);
  }

  public static String wrapUrl(Context context, String target) {
    return getBaseUrl(context) + target;
  }
}
