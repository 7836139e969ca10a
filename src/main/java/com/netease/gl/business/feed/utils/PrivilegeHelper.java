/*
 * Looks up a user's decoration values. A frame key is turned into an avatar frame icon string
 * through a format pattern from Util.d, either directly, from a UserInfoEntity, from a message
 * sender, or from a uid resolved through the IM user info provider. Other methods return a user's
 * chat bubble, or one of two named values from config entity 57. Every method returns null when
 * its source is missing or empty, rather than an empty string.
 */
package com.netease.gl.business.feed.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.chatroom.utils.ChatRoomHelper;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.user.bean.GlNimUserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特权。
 */
public class PrivilegeHelper {

  /**
   * 拿到头像框。
   */
  @Nullable
  public static String getIcon(@Nullable UserInfoEntity entity) {
    String icon = null;
    // A null entity or an empty frame gives null, so an icon string is never formatted from a
    // blank key.
    if (entity != null && !TextUtils.isEmpty(entity.getFrame())) {
      icon = String.format(Util.d(""), entity.getFrame());
    }
    return icon;
  }

  /**
   * 拿到头像框。
   */
  @Nullable
  public static String getIcon(String frame) {
    String icon = null;
    if (!TextUtils.isEmpty(frame)) {
      icon = String.format(Util.d(""), frame);
    }
    return icon;
  }

  /**
   * 根据消息拿到用户头像框
   */
  public static String getIconFromMessage(IMMessage message) {
    // For chat room messages, the sender snapshot stored with the message is tried first. If there
    // is no snapshot or its frame is empty, the lookup goes by the sender account.
    if (message.getChatRoomInfo() != null) {
      GodLikeNimUserInfo userInfo = ChatRoomHelper.INSTANCE.getUserSnapshot(message);
      if (userInfo != null && !TextUtils.isEmpty(userInfo.getFrame())) {
        return getIcon(userInfo.getFrame());
      }
    }
    return getIconFromUid(message.getFromAccount());
  }

  /**
   * 根据用户 id 拿到用户头像框
   */
  public static String getIconFromUid(String uid) {
    String icon = null;
    String frame = null;
    if (!TextUtils.isEmpty(uid)) {
      // The provider can return several user info types, and each keeps the frame differently, so
      // each branch reads it in its own way. Any other type, or a null result, leaves frame null.
      UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(uid);
      if (userInfo instanceof GlNimUserInfo) {
        frame = ((GlNimUserInfo) userInfo).getUserInfoEntity().getFrame();
      } else if (userInfo instanceof GodLikeNimUserInfo) {
        frame = ((GodLikeNimUserInfo) userInfo).getFrame();
      } else if (userInfo instanceof NimUserInfo) {
        // A plain NimUserInfo keeps the frame inside its extension JSON. Malformed JSON is logged
        // and treated as no frame, not thrown.
        frame = ((NimUserInfo) userInfo).getExtension();
        try {
          frame = frame == null ? null : new JSONObject(frame).optString(Util.d(""));
        } catch (JSONException e) {
          e.printStackTrace();
          frame = null;
        }
      }
      if (!TextUtils.isEmpty(frame)) {
        icon = getIcon(frame);
      }
    }
    return icon;
  }

  /**
   * 拿到聊天气泡。
   */
  public static String getChatBubble(UserInfoEntity entity) {
    // An empty bubble string is turned into null, matching how the icon methods treat a missing
    // value.
    String bubble = null;
    if (entity != null && !TextUtils.isEmpty(entity.getChatBubble())) {
      bubble = entity.getChatBubble();
    }
    return bubble;
  }

  /**
   * 获得特权页面的升级配置指令
   */
  public static String getPrivilegePageUpgradeConfig(Context context) {
    String privilegePageUpgradeId = null;
    // 57: 成长配置的 id
    AppConfigEntity entity = ImSdks.serviceConfigSdk.configManager()
      .getConfigEntity(context, 57);
    // The item list is searched linearly for a name equal to the string resource. The first
    // match's value is returned, and no entity or no match gives null. The name is read through
    // AppProfile's context, not the context passed in.
    if (entity != null && entity.getItemList() != null && !entity.getItemList().isEmpty()) {
      for (AppConfigEntity configEntity : entity.getItemList()) {
        if (TextUtils.equals(AppProfile.getContext()
          .getString(R.string.service_grow_up_config_configuration_for_privilege_page_upgrade), configEntity.name)) {
          return configEntity.getValue();
        }
      }
    }
    return privilegePageUpgradeId;
  }

  /**
   * 获得特权页面的表情配置指令
   */
  public static String getPrivilegePageEmoConfig(Context context) {
    String privilegePageEmoId = null;
    // 57: 成长配置的 id
    AppConfigEntity entity = ImSdks.serviceConfigSdk.configManager()
      .getConfigEntity(context, 57);
    // Same lookup as the upgrade config, but it matches the emoji-config string resource against
    // the same config entity.
    if (entity != null && entity.getItemList() != null && !entity.getItemList().isEmpty()) {
      for (AppConfigEntity configEntity : entity.getItemList()) {
        if (TextUtils.equals(AppProfile.getContext()
          .getString(R.string.service_grow_up_config_configuration_for_privilege_page_emo), configEntity.name)) {
          return configEntity.getValue();
        }
      }
    }
    return privilegePageEmoId;
  }

  private static final String FRAME_URL = "https://frames.example/frame/%s";
}
