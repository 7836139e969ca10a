/*
 * Sorts user entries into index sections and orders the sections and the users inside them. A
 * user's key is the alias set for them in the followed-user cache when one exists, else their
 * nickname, else an empty string. belongToSession maps that key to a section through
 * TextComparator.getLeadingUp, compareSession ranks sections with sessionOrder, and compareData
 * compares keys ignoring case. Each method returns a patched result from PatchProxy when one is
 * supported.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

public class UserInfoSessions extends Sessions {

    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compareSession(String session1, String session2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session1, session2}, this, changeQuickRedirect, false, 88762, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Both ranks are small integers, so subtraction is a safe comparator; the fallback section
        // (-1) against "B" (1) gives -2.
        return sessionOrder(session1) - sessionOrder(session2);
    }

    public int compareData(UserInfo t1, UserInfo t2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t1, t2}, this, changeQuickRedirect, false, 88763, new Class[]{UserInfo.class, UserInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return TextComparator.compareIgnoreCase(compareKey(t1), compareKey(t2));
    }

    @Override
    public String belongToSession(Object ref) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ref}, this, changeQuickRedirect, false, 88767, new Class[]{Object.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only UserInfo objects may be passed, as anything else fails this cast.
        return belongToSession((UserInfo) ref);
    }

    @Override
    public int compareData(Object lhs, Object rhs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 88766, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return compareData((UserInfo) lhs, (UserInfo) rhs);
    }

    public String belongToSession(UserInfo t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 88761, new Class[]{UserInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String h = TextComparator.getLeadingUp(compareKey(t));
        // Null comes back when the key yields no leading section, including the empty key of a
        // user with neither alias nor nickname, assuming getLeadingUp returns null there.
        if (h == null) {
            h = Util.d("3w==\n");
        }
        return h;
    }

    public String compareKey(UserInfo lhs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lhs}, this, changeQuickRedirect, false, 88765, new Class[]{UserInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike the team variant, a null user or missing entity is tolerated and simply produces
        // no nickname.
        UserInfoEntity lhsInfoEntity = lhs != null ? lhs.getUinfo() : null;
        String nick = lhsInfoEntity != null ? lhsInfoEntity.getNick() : null;
        String alias = null;
        // a user-set alias for a followed user takes precedence over the nickname
        if (!(lhsInfoEntity == null || TextUtils.isEmpty(lhsInfoEntity.getUid()))) {
            // The alias lookup runs only with a non-empty uid, so users without one fall straight
            // through to the nickname.
            alias = Sdks.serviceUserSdk.followedDataCache().getAlias(lhsInfoEntity.getUid());
        }
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        // Returning "" instead of null keeps compareIgnoreCase and getLeadingUp from receiving
        // null keys.
        return nick != null ? nick : "";
    }

    public int sessionOrder(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 88764, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The first character is read only for non-fallback sections, which must therefore be
        // non-empty.
        return Util.d("3w==\n").equals(s) ? -1 : s.charAt(0) - 'A';
    }
}
