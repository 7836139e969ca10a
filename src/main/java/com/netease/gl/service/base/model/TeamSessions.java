/*
 * Sorts team entries into index sections and orders both the sections and the entries inside them.
 * Each entry's key is a team, member or gang name; belongToSession derives the section from that
 * key through TextComparator.getLeadingUp, compareSession ranks sections by sessionOrder, and
 * compareData compares keys ignoring case. Every method first asks PatchProxy for a patched result
 * and runs its own body only when none is supported.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.xcrash.Util;

public class TeamSessions extends Sessions {

    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int compareSession(String session1, String session2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{session1, session2}, this, changeQuickRedirect, false, 88755, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Section ranks stay small (fallback -1, letters from 0), so the subtraction cannot
        // overflow; "A" against "C" gives 0 - 2 = -2, placing A first.
        return sessionOrder(session1) - sessionOrder(session2);
    }

    public int compareData(TeamResult t1, TeamResult t2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t1, t2}, this, changeQuickRedirect, false, 88756, new Class[]{TeamResult.class, TeamResult.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return TextComparator.compareIgnoreCase(compareKey(t1), compareKey(t2));
    }

    @Override
    public String belongToSession(Object ref) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ref}, this, changeQuickRedirect, false, 88760, new Class[]{Object.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Callers must pass TeamResult instances, since any other type fails this cast with
        // ClassCastException.
        return belongToSession((TeamResult) ref);
    }

    @Override
    public int compareData(Object lhs, Object rhs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 88759, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return compareData((TeamResult) lhs, (TeamResult) rhs);
    }

    public String belongToSession(TeamResult t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 88754, new Class[]{TeamResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String h = TextComparator.getLeadingUp(compareKey(t));
        // A key with no leading section goes to the fallback section, which sessionOrder ranks
        // below every letter.
        if (h == null) {
            h = Util.d("3w==\n");
        }
        return h;
    }

    public String compareKey(TeamResult t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 88758, new Class[]{TeamResult.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (t.type == 0) {
            return TextUtils.isEmpty(t.team.getName()) ? t.memberName : t.team.getName();
        } else {
            return t.gang.getName();
        }
    }

    public int sessionOrder(String s) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 88757, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Other sections rank by their first character's distance from 'A', so "D" gives 3; s must
        // be non-empty here or charAt throws.
        return Util.d("3w==\n").equals(s) ? -1 : s.charAt(0) - 'A';
    }
}
