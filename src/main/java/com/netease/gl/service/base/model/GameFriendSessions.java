/*
 * Groups ChatRoleEntity roles into letter sections by nickname and orders both the sections and
 * the roles in them. The section key is the leading letter TextComparator derives from the
 * nickname, or a catch-all key when it yields null. sessionOrder ranks a letter by its offset from
 * 'A' with the catch-all last, compareSession subtracts those ranks, and compareData compares
 * nicknames ignoring case. The Object overloads cast and delegate, and getLetters returns the ids
 * of the current sessions.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameFriendSessions extends Sessions {
    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    public String compareKey(ChatRoleEntity user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, changeQuickRedirect, false, 88663, new Class[]{ChatRoleEntity.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{user}, this, changeQuickRedirect, false, 88663, new Class[]{ChatRoleEntity.class}, String.class);
        }
        // Null or empty nicknames become an empty string so sectioning and sorting always get a
        // non-null key.
        return !TextUtils.isEmpty(user.getNick()) ? user.getNick() : "";
    }

    public String belongToSession(ChatRoleEntity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 88659, new Class[]{ChatRoleEntity.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 88659, new Class[]{ChatRoleEntity.class}, String.class);
        }

        // Unlike GameCircleSessions there is no explicit letter override; the nickname alone
        // decides the section.
        String session = TextComparator.getLeadingUp(compareKey(data));
        // A null leading letter sends the role to the catch-all key, which sessionOrder places
        // after every letter.
        if (session == null) {
            session = Util.d("3w==\n");
        }
        return session;
    }

    @Override
    public int compareSession(String s1, String s2) {
        if (PatchProxy.isSupport(new Object[]{s1, s2}, this, changeQuickRedirect, false, 88660, new Class[]{String.class, String.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{s1, s2}, this, changeQuickRedirect, false, 88660, new Class[]{String.class, String.class}, Integer.TYPE);
        }
        // For example 'B' against 'D' gives 1 - 3 = -2, so B comes first.
        return sessionOrder(s1) - sessionOrder(s2);
    }

    public int sessionOrder(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 88662, new Class[]{String.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 88662, new Class[]{String.class}, Integer.TYPE);
        }
        // Must stay the same key as the fallback in belongToSession, otherwise the catch-all
        // section is ranked by its first character.
        if (Util.d("3w==\n").equals(s)) {
            return Integer.MAX_VALUE;
        }

        // The offset from 'A' is the rank, so 'A' is 0 and 'Z' is 25; an empty string throws
        // StringIndexOutOfBoundsException.
        return s.charAt(0) - 'A';
    }

    public int compareData(ChatRoleEntity chatRoleEntity, ChatRoleEntity chatRoleEntity1) {
        if (PatchProxy.isSupport(new Object[]{chatRoleEntity, chatRoleEntity1}, this, changeQuickRedirect, false, 88661, new Class[]{ChatRoleEntity.class, ChatRoleEntity.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{chatRoleEntity, chatRoleEntity1}, this, changeQuickRedirect, false, 88661, new Class[]{ChatRoleEntity.class, ChatRoleEntity.class}, Integer.TYPE);
        }
        // Orders by the same nickname key used for sectioning, so roles within one section follow
        // their nicknames case-insensitively.
        return TextComparator.compareIgnoreCase(compareKey(chatRoleEntity), compareKey(chatRoleEntity1));
    }

    @Override
    public String belongToSession(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 88666, new Class[]{Object.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 88666, new Class[]{Object.class}, String.class);
        }
        // The cast is unchecked; a non-ChatRoleEntity argument throws ClassCastException.
        return belongToSession((ChatRoleEntity) object);
    }

    @Override
    public int compareData(Object object1, Object object2) {
        if (PatchProxy.isSupport(new Object[]{object1, object2}, this, changeQuickRedirect, false, 88665, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{object1, object2}, this, changeQuickRedirect, false, 88665, new Class[]{Object.class, Object.class}, Integer.TYPE);
        }
        // Both arguments are cast unchecked before delegating to the typed comparison.
        return compareData((ChatRoleEntity) object1, (ChatRoleEntity) object2);
    }

    public String[] getLetters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88664, new Class[0], String[].class)) {
            return (String[])PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88664, new Class[0], String[].class);
        }
        List<String> list = new ArrayList<>();
        // One id per session in current order; zero sessions give an empty array.
        for (int i = 0; i < getSessionCount(); i++) {
            list.add(getSession(i).getId());
        }
        return list.toArray(new String[list.size()]);
    }
}
