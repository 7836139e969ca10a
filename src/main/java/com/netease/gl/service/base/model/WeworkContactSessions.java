/*
 * Groups contacts into sessions by the leading letter of their display name and orders both the
 * sessions and the contacts inside them. belongToSession maps a contact to a session string
 * through TextComparator.getLeadingUp and falls back to a marker string from Util.d when that
 * yields null. compareSession orders sessions by their first letter's offset from 'A' and puts the
 * marker last. compareData orders contacts by display name, ignoring case. The Object overloads
 * inherited from Sessions cast their arguments and delegate to the typed versions, so data that is
 * not a WeworkContactInfo throws ClassCastException.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.serviceim.business.wework.model.WeworkContactInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class WeworkContactSessions extends Sessions {
    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    public String[] getLetters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76397, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else {
            // The returned array has one id per session, in the order Sessions holds them; with no
            // sessions it is empty.
            List<String> list = new ArrayList<>();
            for (int i = 0; i < getSessionCount(); i++) {
                list.add(getSession(i).getId());
            }
            return list.toArray(new String[list.size()]);
        }
    }

    public String belongToSession(WeworkContactInfo weworkContactInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{weworkContactInfo}, this, changeQuickRedirect, false, 76392, new Class[]{WeworkContactInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null from getLeadingUp sends the contact to the marker session, which sessionOrder
        // places after all others.
        String session = TextComparator.getLeadingUp(compareKey(weworkContactInfo));
        if (session == null) {
            return Util.d("3w==\n");
        }
        return session;
    }

    public int compareData(WeworkContactInfo weworkContactInfo, WeworkContactInfo weworkContactInfo2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{weworkContactInfo, weworkContactInfo2}, this, changeQuickRedirect, false, 76394, new Class[]{WeworkContactInfo.class, WeworkContactInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Both keys come from compareKey, so null and empty display names compare as the same
        // empty string and the comparator never receives null.
        return TextComparator.compareIgnoreCase(compareKey(weworkContactInfo), compareKey(weworkContactInfo2));
    }

    public String compareKey(WeworkContactInfo weworkContactInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{weworkContactInfo}, this, changeQuickRedirect, false, 76396, new Class[]{WeworkContactInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so the result is never null.
        return !TextUtils.isEmpty(weworkContactInfo.getDisplayName()) ? weworkContactInfo.getDisplayName() : "";
    }

    @Override
    public String belongToSession(Object data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 76399, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return belongToSession((WeworkContactInfo) data);
    }

    public int sessionOrder(String session) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 76395, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (Util.d("3w==\n").equals(session)) {
            return Integer.MAX_VALUE;
        } else {
            // Letter sessions are offset from 'A' (65): "A" gives 0 and "C" gives 2. Only the
            // first character counts, and an empty session string makes charAt throw.
            return session.charAt(0) - 65;
        }
    }

    @Override
    public int compareSession(String session1, String session2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session1, session2}, this, changeQuickRedirect, false, 76393, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Subtracting the two orders gives the sign the comparison needs: "C" against "A" is 2 - 0
        // = 2, so "C" sorts after "A".
        return sessionOrder(session1) - sessionOrder(session2);
    }

    @Override
    public int compareData(Object data1, Object data2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data1, data2}, this, changeQuickRedirect, false, 76398, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return compareData((WeworkContactInfo) data1, (WeworkContactInfo) data2);
    }
}
