/*
 * Sorts user entries into alphabetical sections by the first letter of the name each user is shown
 * under, and orders users within and across those sections. compareKey picks that name: a follow
 * alias first, then the nickname in the team held by teamId, then the user's own name, else an
 * empty string. belongToSession turns the name into a section through TextComparator.getLeadingUp,
 * and compareData compares two names without regard to case. compareSession and sessionOrder rank
 * sections by their first letter, with the fallback section placed just before "A".
 */
package com.netease.gl.business.ait;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.service.base.model.Sessions;
import com.netease.xcrash.Util;

/**
 * 按显示名首字母分组排序的{@link UserInfo}
 */
public class NimUserInfoSessions extends Sessions {
    public static final String SESSION_SHARP = "#";  //井号
    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported, a
     * loaded patch has handled the call and its result is returned in place of the code that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Team whose member nicknames compareKey looks up, so it should be set before entries are
     * grouped or compared.
     */
    protected String teamId;

    /**
     * Returns the key used for both grouping and ordering, and never returns null: a null user or
     * a user with no name gives "".
     */
    private String compareKey(UserInfo userInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 973, new Class[]{UserInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String oriKey = (userInfo != null ? userInfo.getName() : null);
        // Both lookups are skipped when the account is empty, so such a user falls back to
        // getName().
        String followKey = (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount()) ? ImSdks.serviceUserSdk.followedDataCache().getAlias(userInfo.getAccount()) : null);
        String teamKey = (userInfo != null && !TextUtils.isEmpty(userInfo.getAccount()) ? TeamHelper.getTeamNick(teamId, userInfo.getAccount()) : null);
        String nickKey = !TextUtils.isEmpty(followKey) ? followKey : !TextUtils.isEmpty(teamKey) ? teamKey : oriKey != null ? oriKey : "";
        return nickKey;
    }

    public String belongToSession(UserInfo key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 969, new Class[]{UserInfo.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // When getLeadingUp gives no letter for the key, the user goes into the fallback section,
        // which sessionOrder recognises by the same constant.
        String section = TextComparator.getLeadingUp(compareKey(key));
        return section != null ? section : Util.d("3w==\n");
    }

    @Override
    public String belongToSession(Object data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 975, new Class[]{Object.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Entry point from the base class, which passes plain objects; anything that is not a
        // UserInfo fails with ClassCastException.
        return belongToSession((UserInfo) data);
    }

    public int compareData(UserInfo key1, UserInfo key2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key1, key2}, this, changeQuickRedirect, false, 971, new Class[]{UserInfo.class, UserInfo.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        return TextComparator.compareIgnoreCase(compareKey(key1), compareKey(key2));
    }

    @Override
    public int compareData(Object data1, Object data2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data1, data2}, this, changeQuickRedirect, false, 974, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // The cast is the same as in belongToSession(Object), so both overrides accept the same
        // data.
        return compareData((UserInfo) data1, (UserInfo) data2);
    }

    @Override
    public int compareSession(String section1, String section2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{section1, section2}, this, changeQuickRedirect, false, 970, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // A negative result puts section1 first: "A" against "C" gives 0 - 2 = -2.
        return sessionOrder(section1) - sessionOrder(section2);
    }

    /**
     * Ranks a section by how far its first character is from 'A', so "A" gives 0 and "D" gives 3;
     * the section must be non-empty.
     */
    public int sessionOrder(String section) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{section}, this, changeQuickRedirect, false, 972, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // The fallback section gets -1, which puts it just ahead of "A".
        if (Util.d("3w==\n").equals(section)) return -1;
        return section.charAt(0) - 0x41; //normal comparator
    }
}
