/*
 * Groups service contacts into sessions keyed by the uppercase leading value of each contact's
 * display name, and orders those sessions. Sessions.add calls belongToSession to pick a contact's
 * session, compareSession to place a new session among the others, and compareData to place the
 * contact within its session. All three read the name through compareKey. Each method first calls
 * PatchProxy.proxy with the shared changeQuickRedirect hook and returns the patched result when it
 * reports isSupported; otherwise it runs its own body.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.serviceim.api.IServiceContactInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ServiceContactSessions extends Sessions<IServiceContactInfo> {

    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String belongToSession(IServiceContactInfo data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 88701, new Class[]{IServiceContactInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // When getLeadingUp returns null, the contact goes to the session with the Util.d
            // fallback id, which sessionOrder ranks after every letter session.
            String letterUp = TextComparator.getLeadingUp(compareKey(data));
            return letterUp == null ? Util.d("3w==\n") : letterUp;
        }
    }

    @Override
    public int compareData(IServiceContactInfo data1, IServiceContactInfo data2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data1, data2}, this, changeQuickRedirect, false, 88703, new Class[]{IServiceContactInfo.class, IServiceContactInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // Names are compared ignoring case. Contacts without a display name take part as empty
            // strings through compareKey, so neither side is null here.
            return TextComparator.compareIgnoreCase(compareKey(data1), compareKey(data2));
        }
    }

    public String compareKey(IServiceContactInfo data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 88705, new Class[]{IServiceContactInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // TextUtils.isEmpty covers both null and zero length, so a missing name yields an
            // empty string instead of null.
            return !TextUtils.isEmpty(data.getDisplayName()) ? data.getDisplayName() : "";
        }
    }

    @Override
    public int compareSession(String session1, String session2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session1, session2}, this, changeQuickRedirect, false, 88702, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // Sessions are ordered by the difference of their ranks. For B and D this gives 1 - 3
            // = -2, so B comes first. The fallback session against Z gives Integer.MAX_VALUE - 25,
            // which is positive, so the fallback sorts last.
            return sessionOrder(session1) - sessionOrder(session2);
        }
    }

    public int sessionOrder(String session) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 88704, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // A letter id ranks by its distance from 'A' (65), so C gives 67 - 65 = 2. The
            // fallback id ranks at Integer.MAX_VALUE.
            return Util.d("3w==\n").equals(session) ? Integer.MAX_VALUE : session.charAt(0) - 65;
        }
    }

    public String[] getLetters() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88706, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        } else {
            List<String> letters = new ArrayList();
            // Walks the sessions in stored order, which Sessions.add keeps sorted by
            // compareSession, so the ids come out as an ordered letter index.
            for (int i = 0; i < getSessionCount(); i++) {
                letters.add(getSession(i).getId());
            }
            return letters.toArray(new String[letters.size()]);
        }
    }
}
