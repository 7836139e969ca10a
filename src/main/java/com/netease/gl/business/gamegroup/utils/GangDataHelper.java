/*
 * Fetches a guild's group clocks by overriding getGroupClock from GroupClockDataHelper. The four
 * identifiers (appkey, guildId, roleId, server) come from the constructor or the setters and are
 * read when the call is made, so they must be set before getGroupClock runs. Each call builds a
 * new DefaultViewModel and asks its chat repo for a LiveData of guild team info. It observes that
 * LiveData once and reports the clocks, or a failure, to the listener.
 */
package com.netease.gl.business.gamegroup.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammanage.utils.GroupClockDataHelper;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.xcrash.Util;

/**
 * 公会闹钟 数据辅助类
 */
public class GangDataHelper extends GroupClockDataHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These identifiers are passed as they are to getGameGuildTeamInfo, and none is checked for
     * null here.
     */
    private String appkey;
    private String guildId;
    private String roleId;
    private String server;

    public GangDataHelper(String appkey, String guildId, String roleId, String server) {
        this.appkey = appkey;
        this.guildId = guildId;
        this.roleId = roleId;
        this.server = server;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getServer() {
        return server;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServer(String server) {
        this.server = server;
    }

    @Override
    public void getGroupClock(GetGroupClockListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 5773, new Class[]{GroupClockDataHelper.GetGroupClockListener.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A null listener returns before any request is made, since there would be nobody to
            // report to.
            if (listener == null) {
                return;
            }
            final LiveData<GameGuildTeamInfo> liveData = getDefaultViewModel().getChatRepo().getGameGuildTeamInfo(appkey, guildId, roleId, server);
            // observeForever is not bound to a lifecycle owner, so the observer removes itself on
            // the first value. Without that, it would stay attached and keep calling the listener
            // on later updates.
            liveData.observeForever(new Observer<GameGuildTeamInfo>() {
                @Override
                public void onChanged(GameGuildTeamInfo gameGuildTeamInfo) {
                    if (PatchProxy.proxy(new Object[]{gameGuildTeamInfo}, this, changeQuickRedirect, false, 5774, new Class[]{GameGuildTeamInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    // A null value counts as failure and is reported through onFail with a message
                    // from Util.d.
                    if (gameGuildTeamInfo != null) {
                        listener.onGetGroupClock(gameGuildTeamInfo.getClocks());
                    } else {
                        listener.onFail(Util.d(""));
                    }
                }
            });
        }
    }

    /**
     * A new DefaultViewModel on the application is built on every call; nothing is cached.
     */
    private DefaultViewModel getDefaultViewModel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5772, new Class[0], DefaultViewModel.class);
        if (result.isSupported) {
            return (DefaultViewModel) result.result;
        }
        return new DefaultViewModel(BaseApplication.getApplication());
    }

}
