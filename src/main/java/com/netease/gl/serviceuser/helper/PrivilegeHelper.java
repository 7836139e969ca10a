/*
 * Resolves a user's frame icon address and chat bubble, and reads two privilege-page config
 * values. A frame id can come from a UserInfoEntity, a chat-room user snapshot or the IM kit's
 * cached user info. The message and uid paths end in getIcon(String), which fills the id into a
 * format pattern from Util.d. Each lookup returns null when no frame is found. Each public method
 * first asks PatchProxy whether a redirect is registered, and returns the redirect's result
 * instead of running its own body when it is.
 */
package com.netease.gl.serviceuser.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceuser.R;
import com.netease.gl.serviceuser.bean.GlNimUserInfo;
import com.netease.gl.serviceuser.component.Sdks;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeHelper implements IPrivilegeHelper {
    /**
     * Shared by every method in the class: PatchProxy reads it to decide whether a call is
     * redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final String FRAME_URL = Util.d("");

    /**
     * No instance is kept, so each call builds a new helper unless a redirect supplies one.
     */
    public static PrivilegeHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 123934, new Class[0], PrivilegeHelper.class);
        if (proxyResult.isSupported) {
            return (PrivilegeHelper) proxyResult.result;
        }
        return new PrivilegeHelper();
    }

    /**
     * 获取图标
     * @param userInfoEntity UserInfoEntity
     * @return 有图标返回地址，没有返回null
     */
    @Override
    public String getIcon(@Nullable UserInfoEntity userInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 123935, new Class[]{UserInfoEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null entity or an empty frame gives null instead of a pattern filled with an empty id.
        // Otherwise the frame is formatted the same way as in getIcon(String).
        return userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getFrame()) ? String.format(Util.d(""), userInfoEntity.getFrame()) : null;
    }

    /**
     * 获取图标
     * @param frameImgSn
     */
    @Override
    public String getIcon(String frameImgSn) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{frameImgSn}, this, changeQuickRedirect, false, 123936, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // getIconFromMessage and getIconFromUid end here once they have found a non-empty frame
        // id.
        return !TextUtils.isEmpty(frameImgSn) ? String.format(Util.d(""), frameImgSn) : null;
    }

    /**
     * 获取气泡图片框
     * @param userInfoEntity
     */
    @Override
    public String getChatBubble(UserInfoEntity userInfoEntity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 123937, new Class[]{UserInfoEntity.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The bubble is returned as stored, without formatting. An empty string becomes null, so
        // callers only need a null check.
        return userInfoEntity != null && !TextUtils.isEmpty(userInfoEntity.getChatBubble()) ? userInfoEntity.getChatBubble() : null;
    }

    /**
     * 获取权益介绍页emo表情包配置的config_key
     * @param context Context
     * @return 配置的key
     */
    @Override
    public String getPrivilegePageEmoConfig(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 123938, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Both config getters read config entity 57 through the config manager. They differ only
        // in the item name they look for.
        AppConfigEntity privilegeEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(context, 57);
        if (privilegeEntity != null && privilegeEntity.getItemList() != null && !privilegeEntity.getItemList().isEmpty()) {
            for (AppConfigEntity configEntity : privilegeEntity.getItemList()) {
                // The first item whose name equals the resource string wins, and later items with
                // the same name are ignored. The name comes from the application context, not the
                // context passed in.
                if (TextUtils.equals(AppProfile.getContext().getString(R.string.service_grow_up_config_configuration_for_privilege_page_emo), configEntity.name)) {
                    return configEntity.getValue();
                }
            }
        }
        // Reached when the entity is missing, its item list is null or empty, or no item name
        // matches.
        return null;
    }

    /**
     * 获取权益介绍页升级相关配置的config_key
     * @param context Context
     * @return 配置的key
     */
    @Override
    public String getPrivilegePageUpgradeConfig(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 123939, new Class[]{Context.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppConfigEntity privilegeEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(context, 57);
        if (privilegeEntity != null && privilegeEntity.getItemList() != null && !privilegeEntity.getItemList().isEmpty()) {
            for (AppConfigEntity configEntity : privilegeEntity.getItemList()) {
                // Matches the upgrade entry's name; the rest of the lookup is the same as in
                // getPrivilegePageEmoConfig.
                if (TextUtils.equals(AppProfile.getContext().getString(R.string.service_grow_up_config_configuration_for_privilege_page_upgrade), configEntity.name)) {
                    return configEntity.getValue();
                }
            }
        }
        return null;
    }

    /**
     * 根据消息获取icon，如果是聊天室消息则从聊天室的用户快照中获取，否则按发送者账号获取
     * @param imMessage
     */
    @Override
    public String getIconFromMessage(IMMessage imMessage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imMessage}, this, changeQuickRedirect, false, 123940, new Class[]{IMMessage.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // imMessage must not be null. A chat-room message tries the room's user snapshot first; if
        // the snapshot is missing or has no frame, control falls through to the sender-account
        // lookup.
        if (imMessage.getChatRoomInfo() != null) {
            //chatroom
            GodLikeNimUserInfo userInfo = Sdks.getServiceIMSdk().getChatRoomManager().getUserSnapshot(imMessage);
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getFrame())) {
                return getIcon(userInfo.getFrame());
            }
        }
        return getIconFromUid(imMessage.getFromAccount());
    }

    /**
     * 根据UID对应的用户信息获取icon
     * @param account
     */
    @Override
    public String getIconFromUid(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 123941, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String nimFrame = null;
        if (!TextUtils.isEmpty(account)) {
            //user
            Object userInfo = Sdks.getServiceIMSdk().nimUIKit().getUserInfo(account);
            if (userInfo instanceof GlNimUserInfo) {
                GlNimUserInfo glNimUserInfo = (GlNimUserInfo) userInfo;
                nimFrame = glNimUserInfo.getUserInfoEntity().getFrame();
            } else if (userInfo instanceof GodLikeNimUserInfo) {
                GodLikeNimUserInfo glNimUserInfo = (GodLikeNimUserInfo) userInfo;
                nimFrame = glNimUserInfo.getFrame();
            } else if (userInfo instanceof NimUserInfo && ((NimUserInfo) userInfo).getExtension() != null){
                try {
                    JSONObject jsonObject = new JSONObject(((NimUserInfo) userInfo).getExtension());
                    nimFrame = jsonObject.optString(Util.d(""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(nimFrame)) {
                return getIcon(nimFrame);
            }
        }
        return null;
    }
}
