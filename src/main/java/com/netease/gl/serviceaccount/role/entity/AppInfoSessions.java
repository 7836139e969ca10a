/*
 * Groups AppInfoEntity items into sections by the leading letter of each app name, through the
 * Sessions overrides. The Object-typed overrides cast to AppInfoEntity and delegate to the typed
 * overloads. compareKey supplies the name, or an empty string when blank, which drives both the
 * case-insensitive order within a section and the choice of section. sessionOrder ranks sections
 * by their first character's offset from 'A', with one special section placed first at -1.
 */
package com.netease.gl.serviceaccount.role.entity;

import android.text.TextUtils;

import com.netease.gl.glbase.util.string.TextComparator;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AppInfoSessions extends Sessions {
    public static final String SESSION_SHARP = "#";

    @Override
    public String belongToSession(Object data) {
        return belongToSession((AppInfoEntity)data);
    }

    @Override
    public int compareData(Object data1, Object data2) {
        return compareData((AppInfoEntity) data1, (AppInfoEntity) data2);
    }

    @Override
    public int compareSession(String session1, String session2) {
        // Subtracting small ranks cannot overflow; for example "C" against "A" gives 2 - 0 = 2, so
        // C sorts after A.
        return sessionOrder(session1) - sessionOrder(session2);
    }

    public String[] getLetters() {
        List<String> list = new ArrayList<>();
        for (int i=0; i<getSessionCount(); i++)
            list.add(getSession(i).getId());
        // Ids come out in the base class's index order, so the returned array matches the section
        // positions.
        return list.toArray(new String[list.size()]);
    }

    public String belongToSession(AppInfoEntity appInfoEntity) {
        String keyword = compareKey(appInfoEntity);
        // Keys that start with the Util.d prefix go straight to the special section; any other
        // key, including null, is reduced to its leading letter.
        if (keyword == null || !keyword.startsWith(Util.d(""))) {
            keyword = TextComparator.getLeadingUp(keyword);
            // When getLeadingUp yields nothing, the item falls back to the special section rather
            // than returning null.
            if (keyword == null) keyword = Util.d("");
        } else {
            keyword = Util.d("");
        }
        return keyword;
    }

    public int compareData(AppInfoEntity data1, AppInfoEntity data2) {
        String key1 = compareKey(data1);
        String key2 = compareKey(data2);
        return TextComparator.compareIgnoreCase(key1, key2);
    }

    public String compareKey(AppInfoEntity appInfoEntity) {
        // A null or empty name becomes "", so comparison and grouping never receive null.
        return TextUtils.isEmpty(appInfoEntity.getAppName()) ? "" : appInfoEntity.getAppName();
    }

    public int sessionOrder(String session) {
        // The special section ranks -1, ahead of "A" at 0; other ids rank by their first
        // character, so "D" ranks 3.
        return Util.d("").equals(session) ? -1 : session.charAt(0) - 'A';
    }
}
