/*
 * Returns gang-related labels per game. Each getter answers an empty name with a fixed string
 * resource. Otherwise it asks the IGameInfo stored under that name in sInfoManagerHashMap, and
 * falls back to the shared CommonGameInfoManager when there is no entry. getInstance lazily
 * creates one shared instance with double-checked locking but registers nothing, so the map starts
 * empty and every name goes to the common manager until an entry is put into it. A Robust patch
 * may answer any call first through PatchProxy.
 */
package com.netease.gl.session.game.manager;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.serviceim.business.game.interfaces.IGameInfo;
import com.netease.gl.serviceim.business.game.interfaces.manager.IGameGangInfoManager;
import com.netease.gl.session.game.manager.common.CommonGameInfoManager;

import java.util.HashMap;

public class GameGangInfoManager implements IGameGangInfoManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private volatile static GameGangInfoManager sInstance;

    public static GameGangInfoManager getInstance() {
        // A Robust patch may replace this method; a supported result is returned as is, and the
        // instance below is neither checked nor created.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 129659, new Class[0], GameGangInfoManager.class);
        if (result.isSupported) {
            return (GameGangInfoManager) result.result;
        }
        // The outer null check avoids locking on every call. The inner one, under the class lock,
        // makes sure only the first thread to get there constructs the instance.
        if (sInstance == null) {
            synchronized (GameGangInfoManager.class) {
                if (sInstance == null) {
                    sInstance = new GameGangInfoManager();
                }
            }
        }
        return sInstance;
    }

    //亲，请直接引用跟你游戏的常量注入
    public HashMap<String, IGameInfo> sInfoManagerHashMap = new HashMap<>();
    //通用的，兼容其它游戏的
    public CommonGameInfoManager sCommonGameInfoManager = new CommonGameInfoManager();

    @Override
    public String getGangInfoTitle(String gameName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameName}, this, changeQuickRedirect, false, 129660, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty name never reaches either manager. The label comes straight from the
        // string resource through the app-wide context from AppProfile.
        if (TextUtils.isEmpty(gameName)) {
            return AppProfile.getContext().getString(R.string.service_game_gang_info_manager_gang_setup);
        }
        IGameInfo manager = sInfoManagerHashMap.get(gameName);
        // Example: with no entry under "someGame", getGangInfoTitle("someGame") is answered by
        // sCommonGameInfoManager. After an IGameInfo is put under that key, the same call goes to
        // it instead. The game name is passed on in both branches.
        return manager == null
                ? sCommonGameInfoManager.getGangInfoTitle(gameName)
                : manager.getGangInfoTitle(gameName);
    }

    @Override
    public String getGangNameSettingTitle(String gameName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameName}, this, changeQuickRedirect, false, 129661, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same empty-name rule as the title getter, but it returns the gang name resource instead.
        if (TextUtils.isEmpty(gameName)) {
            return AppProfile.getContext().getString(R.string.service_game_gang_info_manager_gang_name);
        }
        IGameInfo manager = sInfoManagerHashMap.get(gameName);
        return manager == null
                ? sCommonGameInfoManager.getGangNameSettingTitle(gameName)
                : manager.getGangNameSettingTitle(gameName);
    }

    @Override
    public String getGangFieldName(String gameName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameName}, this, changeQuickRedirect, false, 129662, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(gameName)) {
            return AppProfile.getContext().getString(R.string.service_game_gang_info_manager_gangs);
        }
        // The same lookup and fallback order as the other getters. A game whose IGameInfo is
        // registered never reaches the common manager for this field.
        IGameInfo manager = sInfoManagerHashMap.get(gameName);
        return manager == null
                ? sCommonGameInfoManager.getGangFieldName(gameName)
                : manager.getGangFieldName(gameName);
    }


}
