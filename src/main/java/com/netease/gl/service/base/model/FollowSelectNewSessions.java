/*
 * Sorts users into sections for a follow selection list, giving users whose uinfo carries the
 * mutual-follow flag a section of their own. Both belongToSession overloads end in the UserInfo
 * version, which checks the flag before falling back to the parent's grouping. sessionOrder
 * returns -1 for that same section key, so it ranks below any order of zero or more that the
 * parent returns.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

public class FollowSelectNewSessions extends FollowSelectSessions {
    public static final String SESSION_EACH = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String belongToSession(UserInfo user) {
        // When a redirect is registered in changeQuickRedirect, PatchProxy runs it and its result
        // replaces the body below; the same guard opens each method carrying it in these files.
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 88644, new Class[]{UserInfo.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 88644, new Class[]{UserInfo.class}, String.class);
        }
        // A null getUinfo() skips the mutual-follow check and falls through to the parent's
        // grouping instead of failing.
        if (user.getUinfo() != null && user.getUinfo().isEachFollow()) {
            return Util.d("");
        }
        return super.belongToSession(user);
    }

    @Override
    public String belongToSession(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 88646, new Class[]{Object.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 88646, new Class[]{Object.class}, String.class);
        }
        // The cast is unchecked, so a non-UserInfo argument throws ClassCastException.
        return belongToSession((UserInfo) object);
    }

    @Override
    public int sessionOrder(String session) {
        if (PatchProxy.isSupport(new Object[]{session}, this, changeQuickRedirect, false, 88645, new Class[]{String.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{session}, this, changeQuickRedirect, false, 88645, new Class[]{String.class}, Integer.TYPE);
        }
        // The key must stay the one belongToSession returns for mutual follows, or that section
        // loses its front position.
        if (Util.d("").equals(session)) {
            return -1;
        }
        return super.sessionOrder(session);
    }
}
