/*
 * Sorts guild role entries into alphabetical sections for a contact-style list, and orders both
 * the sections and the entries inside them. Each entry's key is its nick, or an empty string when
 * the entry or its nick is null. belongToSession turns that key into a leading letter through
 * TextComparator and falls back to a section name from Util.d. compareSession ranks sections by
 * sessionOrder, which puts that fallback section last. compareData orders entries by comparing
 * their nicks without regard to case.
 */
package com.netease.gl.business.gamegroup.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.xcrash.Util;

/**
 * 拼音切分类
 */
public class GangRoleInfoSessions extends Sessions<GangRoleInfoEntity> {
    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String belongToSession(GangRoleInfoEntity contact) {
        // Every method here first asks the PatchProxy hook, and if the hook handles the call its
        // result is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 5744, new Class[]{GangRoleInfoEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String targetName = compareKey(contact);
            String leadingUp = TextComparator.getLeadingUp(targetName);
            // A null leading letter means the key has no usable initial, so the entry goes to the
            // fallback section, which sessionOrder ranks last.
            leadingUp = (leadingUp == null ? Util.d("3w==\n") : leadingUp);
            return leadingUp;
        }
    }

    @Override
    public int compareSession(String session1, String session2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session1, session2}, this, changeQuickRedirect, false, 5745, new Class[]{String.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            // The difference of the two orders gives the comparator its sign. For example,
            // sections "C" and "A" give 2 - 0 = 2, so "C" sorts after "A". The fallback section
            // against "A" gives Integer.MAX_VALUE - 0, so it sorts after.
            return sessionOrder(session1) - sessionOrder(session2);
        }
    }

    @Override
    public int compareData(GangRoleInfoEntity data1, GangRoleInfoEntity data2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data1, data2}, this, changeQuickRedirect, false, 5746, new Class[]{GangRoleInfoEntity.class, GangRoleInfoEntity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else {
            String name1 = compareKey(data1);
            String name2 = compareKey(data2);
            return TextComparator.compareIgnoreCase(name1, name2);
        }
    }

    public String compareKey(GangRoleInfoEntity item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5748, new Class[]{GangRoleInfoEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null entry or a null nick becomes an empty key, so TextComparator never receives null
        // from here.
        return (item != null && item.getNick() != null) ? item.getNick() : "";
    }

    public int sessionOrder(String session) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, 5747, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A letter section maps to its offset from 'A', so "A" gives 0 and "D" gives 3, and the
        // fallback section gets Integer.MAX_VALUE. Only the first character is read, so any other
        // session must be non-null and non-empty.
        return Util.d("3w==\n").equals(session) ? Integer.MAX_VALUE : session.charAt(0) - 'A';
    }
}
