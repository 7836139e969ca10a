/*
 * Supplies per-game display labels for the guild feature. getGangFieldName looks up the game's app
 * info and uses its configured guild field name, falling back to a bundled string resource. The
 * two title methods both build on that name by appending a fixed resource suffix. Each method
 * first offers the call to the Robust patch dispatcher and returns the patched result when one is
 * supplied.
 */
package com.netease.gl.session.game.manager.common;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.interfaces.IGameInfo;

public class CommonGameInfoManager implements IGameInfo {
    /**
     * Redirect set by the Robust patch loader; while it is unset, each PatchProxy.proxy call
     * reports no support and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getGangFieldName(String gameId) {
        // Passes the arguments and their types to Robust; a supported result replaces the whole
        // method body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 129740,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The configured name wins only when the app info, its game config and a non-empty name
        // all exist, since TextUtils.isEmpty treats null and "" alike; otherwise the localized
        // default is used.
        AppInfoEntity appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(gameId);
        if (appInfo != null && appInfo.getGameConfig() != null && !TextUtils.isEmpty(appInfo.getGameConfig().getGuildFieldName()))
            return appInfo.getGameConfig().getGuildFieldName();
        else
            return AppProfile.getContext().getString(R.string.service_common_game_info_manager_gangs);
    }

    @Override
    public String getGangInfoTitle(String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 129738,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Goes through getGangFieldName, so a patch or config change to the field name also
        // changes this title.
        return getGangFieldName(gameId)  + AppProfile.getContext().getString(R.string.service_common_game_info_manager_set_up);
    }

    @Override
    public String getGangNameSettingTitle(String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 129739,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return getGangFieldName(gameId)  + AppProfile.getContext().getString(R.string.service_common_game_info_manager_name);
    }
}
