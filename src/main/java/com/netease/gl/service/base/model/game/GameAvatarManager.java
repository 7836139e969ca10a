/*
 * Resolves a game role's avatar reference into an avatar string by picking a per-role IGameAvatar
 * from a shared map, or the default one when no role handler applies.
 */
package com.netease.gl.service.base.model.game;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class GameAvatarManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static HashMap<String, IGameAvatar> avatarHashMap = new HashMap<>();


    private static IGameAvatar defaultGameAvatar = new DefaultGameAvatar();


    public static String getAvatar(String gameRoleId, String steamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameRoleId, steamId}, null, changeQuickRedirect, true, 88768, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(gameRoleId) || TextUtils.isEmpty(steamId)) {
            return null;
        } else {
            IGameAvatar gameAvatar = avatarHashMap.get(gameRoleId);
            // A steamId that is already an http or https URL always goes to the default handler,
            // even when the role has its own entry.
            if (gameAvatar == null || URLUtil.isNetworkUrl(steamId)) {
                return defaultGameAvatar.getAvatar(steamId);
            }
            return gameAvatar.getAvatar(steamId);
        }
    }
}
