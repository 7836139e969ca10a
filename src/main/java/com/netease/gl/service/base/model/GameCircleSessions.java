/*
 * Groups AppConfigEntity items into letter sections and orders both the sections and the items
 * inside them. belongToSession takes the upper-cased FirstLetter from the extension data when
 * present, otherwise the leading letter TextComparator derives from the name, and a catch-all key
 * when that yields null. sessionOrder ranks a letter by its offset from 'A' and the catch-all key
 * last; compareSession subtracts those ranks, and compareData compares names ignoring case.
 * getLetters lists the ids of the sessions currently held.
 */
package com.netease.gl.service.base.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GameCircleSessions extends Sessions {
    public static final String SESSION_SHARP = "#";
    public static ChangeQuickRedirect changeQuickRedirect;

    public String compareKey(AppConfigEntity config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 88655, new Class[]{AppConfigEntity.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{config}, this, changeQuickRedirect, false, 88655, new Class[]{AppConfigEntity.class}, String.class);
        }
        // Null or empty names map to an empty string so the comparator never receives null; a null
        // config itself throws.
        return !TextUtils.isEmpty(config.name) ? config.name : "";
    }


    public String belongToSession(AppConfigEntity data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 88651, new Class[]{AppConfigEntity.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 88651, new Class[]{AppConfigEntity.class}, String.class);
        }
        // An explicit FirstLetter overrides the name, so an item can be filed under a letter its
        // name does not start with; upper-casing puts 'a' and 'A' in the same section.
        if (data.getExt() != null && !TextUtils.isEmpty(data.getExt().FirstLetter)) {
            return data.getExt().FirstLetter.toUpperCase();
        } else {
            String session = TextComparator.getLeadingUp(compareKey(data));
            // When getLeadingUp gives null, the item goes to the catch-all key that sessionOrder
            // ranks last.
            if (session == null) {
                session = Util.d("3w==\n");
            }
            return session;
        }
    }

    @Override
    public int compareSession(String s1, String s2) {
        if (PatchProxy.isSupport(new Object[]{s1, s2}, this, changeQuickRedirect, false, 88652, new Class[]{String.class, String.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{s1, s2}, this, changeQuickRedirect, false, 88652, new Class[]{String.class, String.class}, Integer.TYPE);
        }
        // For example 'C' against 'A' gives 2 - 0 = 2, so C sorts after A, and the catch-all key's
        // Integer.MAX_VALUE puts it after every letter.
        return sessionOrder(s1) - sessionOrder(s2);
    }

    public int sessionOrder(String s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 88654, new Class[]{String.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 88654, new Class[]{String.class}, Integer.TYPE);
        }
        // This key must equal the fallback in belongToSession, or the catch-all section is ranked
        // like an ordinary letter.
        if (Util.d("3w==\n").equals(s)) {
            return Integer.MAX_VALUE;
        }

        // Only the first character counts: 'A' gives 0 and 'Z' gives 25. An empty string throws
        // StringIndexOutOfBoundsException.
        return s.charAt(0) - 'A';
    }

    public int compareData(AppConfigEntity friendItem1, AppConfigEntity friendItem2) {
        if (PatchProxy.isSupport(new Object[]{friendItem1, friendItem2}, this, changeQuickRedirect, false, 88653, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{friendItem1, friendItem2}, this, changeQuickRedirect, false, 88653, new Class[]{AppConfigEntity.class, AppConfigEntity.class}, Integer.TYPE);
        }
        // Uses the same name key as the sectioning, so items within a section are listed by name
        // regardless of case.
        return TextComparator.compareIgnoreCase(compareKey(friendItem1), compareKey(friendItem2));
    }

    @Override
    public String belongToSession(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 88658, new Class[]{Object.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 88658, new Class[]{Object.class}, String.class);
        }
        // The cast is unchecked; any object that is not an AppConfigEntity throws
        // ClassCastException.
        return belongToSession((AppConfigEntity) object);
    }

    @Override
    public int compareData(Object object1, Object object2) {
        if (PatchProxy.isSupport(new Object[]{object1, object2}, this, changeQuickRedirect, false, 88657, new Class[]{Object.class, Object.class}, Integer.TYPE)) {
            return (Integer)PatchProxy.accessDispatch(new Object[]{object1, object2}, this, changeQuickRedirect, false, 88657, new Class[]{Object.class, Object.class}, Integer.TYPE);
        }
        // Both casts are unchecked, so mixed element types fail with ClassCastException.
        return compareData((AppConfigEntity) object1, (AppConfigEntity) object2);
    }

    public String[] getLetters() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88656, new Class[0], String[].class)) {
            return (String[])PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88656, new Class[0], String[].class);
        }
        List<String> list = new ArrayList<>();
        // Adds one id per session in current order; with no sessions the array is empty.
        for (int i = 0; i < getSessionCount(); i++) {
            list.add(getSession(i).getId());
        }
        return list.toArray(new String[list.size()]);
    }

}
