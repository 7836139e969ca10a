/*
 * Adds lookups by session index on top of TeamSessions and gives one session id the highest order
 * value. getLetters, getSessionId and getSessionItem all take session indexes rather than flat
 * positions and read sessions through getSession.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class TeamSelectSessions extends TeamSessions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Collects every session id in session order, so index i of the array matches getSession(i).
     */
    public String[] getLetters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,
                false, 88751, new Class[0],
                String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, false, 88751, new Class[0],
                    String[].class);
        }

        List<String> letters = new ArrayList<>();
        for (int i = 0; i < getSessionCount(); i++) {
            letters.add(getSession(i).getId());
        }
        return letters.toArray(new String[letters.size()]);
    }

    /**
     * position is a session index passed straight to getSession, unlike the flat positions used by
     * the SessionsBase lookups.
     */
    public String getSessionId(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 88752, new Class[]{Integer.TYPE},
                String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(position)},
                    this, changeQuickRedirect, false, 88752, new Class[]{Integer.TYPE},
                    String.class);
        }

        return getSession(position).getId();
    }

    /**
     * Returns a new list with the data of the session's items in order; the header slot is not
     * included, so index 0 is the first item.
     */
    public List<TeamResult> getSessionItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 88753, new Class[]{Integer.TYPE},
                List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Integer(position)},
                    this, changeQuickRedirect, false, 88753, new Class[]{Integer.TYPE},
                    List.class);
        }

        List<TeamResult> result = new ArrayList<>();
        List<? extends TeamSelectSessions.SessionBase.Item<TeamResult>> items = getSession(position).items();
        for (TeamSelectSessions.SessionBase.Item<TeamResult> data : items) {
            result.add(data.data);
        }
        return result;
    }

    @Override
    public int sessionOrder(String id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect,
                false, 88750, new Class[]{String.class},
                Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[]{id},
                    this, changeQuickRedirect, false, 88750, new Class[]{String.class},
                    Integer.TYPE);
        }

        // The id matched here gets Integer.MAX_VALUE, the largest possible order value; every
        // other id keeps the order TeamSessions gives it.
        if (Util.d("3w==\n").equals(id)) {
            return Integer.MAX_VALUE;
        }
        return super.sessionOrder(id);
    }
}
