/*
 * Holds the top-ranked family and the family the current user has joined, and compares the two to
 * tell whether the user's family is the top one.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FamilyInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MineJoinFamily mineJoinFamily;
    public FamilyEntity topFamily;

    /**
     * True only when topFamily, mineJoinFamily and mineFamily are all non-null and
     * TextUtils.equals matches their ids, so two null ids also count as a match. When a Robust
     * patch supports this call, its answer is returned instead.
     */
    public boolean myFamilyNO1() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103387, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return topFamily != null && mineJoinFamily != null && mineJoinFamily.mineFamily != null && TextUtils.equals(topFamily.getId(), mineJoinFamily.mineFamily.getId());
    }

    public static class MineJoinFamily {
        public long displayRank;
        public FamilyEntity mineFamily;
        public String uid;
    }

}
