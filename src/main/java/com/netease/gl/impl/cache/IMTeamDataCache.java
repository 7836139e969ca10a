/*
 * Relays team and member events from the IM SDK's team service to NimUIKit's team-changed
 * observable. For member updates and removals, it also passes the member list to
 * TeamHelper.updateTeamMap. A single shared instance owns four observer fields, and
 * registerObservers hands each of them, with one flag, to the matching observe call. Every method
 * and observer callback first offers the call to PatchProxy under its own id and skips its body
 * when a redirect reports it handled it.
 */
package com.netease.gl.impl.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.service.base.componnet.Sdks;

import java.util.List;

/**
 * 功能描述: 群数据缓存类
 */
public class IMTeamDataCache {

    /**
     * Created lazily on first getInstance call and kept for the life of the process.
     */
    private static IMTeamDataCache instance;

    public static IMTeamDataCache getInstance() {
        // Locking on the class makes the null check and creation atomic, so concurrent callers get
        // the same instance. The patch check also runs under this lock.
        synchronized (IMTeamDataCache.class) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 78903,
                    new Class[0], IMTeamDataCache.class);
            if (result.isSupported) {
                return (IMTeamDataCache) result.result;
            }
            if (instance == null) {
                instance = new IMTeamDataCache();
            }
            return instance;
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The same flag goes unchanged to all four observe calls. Because the observers are fields of
     * this one instance, a later call with the opposite flag passes the same objects.
     */
    public void registerObservers(boolean register) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 78904, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceIMSdk.teamService().observeTeamUpdate(this.teamUpdateObserver, register);
        Sdks.serviceIMSdk.teamService().observeTeamRemove(this.teamRemoveObserver, register);
        Sdks.serviceIMSdk.teamService().observeMemberUpdate(this.memberUpdateObserver, register);
        Sdks.serviceIMSdk.teamService().observeMemberRemove(this.memberRemoveObserver, register);
    }

    /**
     * Raw Observer: onEvent(Object) casts the event and forwards it to the typed overload. Each
     * overload has its own redirect id, so either one can be patched separately.
     */
    private Observer<List<Team>> teamUpdateObserver = new Observer() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 78906, new Class[]{Object.class}, Void.TYPE).isSupported) {
                onEvent((List) obj);
            }
        }

        public void onEvent(List<Team> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 78905, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // The team list is passed to NimUIKit's observable unchanged.
            NimUIKit.getTeamChangedObservable().notifyTeamDataUpdate(list);
        }
    };
    private Observer<Team> teamRemoveObserver = new Observer() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onEvent(Team team) {
            if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 78907, new Class[]{Team.class}, Void.TYPE).isSupported) {
                return;
            }
            // A removal carries a single Team, not a list, unlike the other three observers.
            NimUIKit.getTeamChangedObservable().notifyTeamDataRemove(team);
        }

        @Override
        public void onEvent(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 78908, new Class[]{Object.class}, Void.TYPE).isSupported) {
                onEvent((Team) obj);
            }
        }
    };
    private Observer<List<TeamMember>> memberUpdateObserver = new Observer() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 78910, new Class[]{Object.class}, Void.TYPE).isSupported) {
                onEvent((List) obj);
            }
        }

        public void onEvent(List<TeamMember> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 78909, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Listeners are notified first, and the TeamHelper map is updated after that call
            // returns.
            NimUIKit.getTeamChangedObservable().notifyTeamMemberDataUpdate(list);
            TeamHelper.updateTeamMap(list);
        }
    };
    private Observer<List<TeamMember>> memberRemoveObserver = new Observer() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onEvent(Object obj) {
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 78912, new Class[]{Object.class}, Void.TYPE).isSupported) {
                onEvent((List) obj);
            }
        }

        public void onEvent(List<TeamMember> list) {
            if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 78911, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removed members also go through updateTeamMap, the same call used for member
            // updates.
            NimUIKit.getTeamChangedObservable().notifyTeamMemberRemove(list);
            TeamHelper.updateTeamMap(list);
        }
    };
}
