package com.netease.gl.business.common.utils;

import android.text.TextUtils;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户在聊天界面上显示的名字: 备注优先, 其次是昵称, 都没有时为帐号.
 */
public class UserInfoHelper {

    /** 用户的昵称; 资料未缓存或没有昵称时为帐号. */
    public static String getUserName(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            return userInfo.getName();
        }
        return account;
    }

    public static List<String> getUserName(List<String> accounts) {
        List<String> names = new ArrayList<>();
        if (accounts != null) {
            for (String account : accounts) {
                names.add(getUserName(account));
            }
        }
        return names;
    }

    /** 备注名, 没有备注时为昵称. */
    public static String getUserDisplayName(String account) {
        String alias = NimUIKit.getContactProvider() != null ? NimUIKit.getContactProvider().getAlias(account) : null;
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return getUserName(account);
    }

    /** 会话的标题: 群会话为群名, 其余为对方的显示名. */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team || sessionType == SessionTypeEnum.GameGang
                || sessionType == SessionTypeEnum.GameGroup || sessionType == SessionTypeEnum.GAME_TEAM) {
            return TeamHelper.getTeamDisplayName(id);
        }
        return getUserDisplayName(id);
    }

    /**
     * 拉取还没有缓存的用户资料; 都已缓存时直接回调成功.
     */
    @SuppressWarnings("unchecked")
    public static void getUserInfoNotCachedASync(List<String> accounts, final RequestCallbackWrapper<List<NimUserInfo>> callback) {
        List<String> notCached = new ArrayList<>();
        if (accounts != null) {
            for (String account : accounts) {
                if (!TextUtils.isEmpty(account) && NimUIKit.getUserInfoProvider().checkUserInfo(account) == null) {
                    notCached.add(account);
                }
            }
        }
        if (notCached.isEmpty()) {
            if (callback != null) {
                callback.onResult(200, new ArrayList<NimUserInfo>(), null);
            }
            return;
        }
        NimUIKit.getUserInfoProvider().getUserInfoAsync(notCached, (success, result, code) -> {
            if (callback != null) {
                callback.onResult(success ? 200 : code, (List<NimUserInfo>) result, null);
            }
        });
    }
}
