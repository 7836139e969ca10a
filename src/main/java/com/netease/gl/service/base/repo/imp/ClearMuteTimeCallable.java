/*
 * Resets one team member's stored mute time to zero in the local database, run as a background
 * task once a silence request succeeds. It reaches the DAO, team id and uid through the observer's
 * SilenceMemberTask and returns 0 when its own body runs.
 */
package com.netease.gl.service.base.repo.imp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.db.dao.TeamMemberDao;

import java.util.concurrent.Callable;

public class ClearMuteTimeCallable implements Callable<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final SilenceResultObserver observer;

    ClearMuteTimeCallable(SilenceResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public Integer call() throws Exception {
        // When a Robust patch is installed for this method, the patch's result is returned and the
        // database is not touched.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89682, new Class[0], Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        TeamMemberDao dao = observer.outer.repo.database.teamMemberDao();

        // observer.outer.uid is the member named in the silence request, so the row updated
        // belongs to that member rather than to the repository's own user.
        dao.updateTeamMemberMuteTime(observer.outer.teamId, observer.outer.uid, 0L);
        return 0;
    }
}
