/*
 * Builds the index letters for a follow selection list from the ids of its current sessions;
 * grouping and ordering come from ContactSelectSessions.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class FollowSelectSessions extends ContactSelectSessions{
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String[] getLetters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88647, new Class[0], String[].class)) {
            return (String[])PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88647, new Class[0], String[].class);
        }
        List<String> list = new ArrayList<>();
        // Sessions are read in index order, so the letters follow the order the sessions are held
        // in, and zero sessions give an empty array.
        for (int i = 0; i < getSessionCount(); i++) {
            list.add(getSession(i).getId());
        }
        return list.toArray(new String[list.size()]);
    }
}
