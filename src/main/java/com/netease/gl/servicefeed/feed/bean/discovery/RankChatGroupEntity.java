/*
 * Describes one ranked chat group entry read from JSON: the nested group info, the group type, the
 * rank position and a continuous top count. getCgid and isGameGroup read the nested id and the
 * type without failing on null.
 */
package com.netease.gl.servicefeed.feed.bean.discovery;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class RankChatGroupEntity implements Serializable {

    public static final String GAME_GROUP = "GAME";
    public static final String GOD_GROUP = "GOD";
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("chatGroup")
    public RankGroupInfo chatGroup;
    @SerializedName("groupType")
    public String groupType;
    @SerializedName("rank")
    public int rank;
    @SerializedName("continuousTop")
    public int continuousTop;

    public String getCgid() {
        // Returns the empty string only when chatGroup is missing; a group that is present but has
        // no groupId still yields null.
        return chatGroup == null ? "" : chatGroup.groupId;
    }

    public boolean isGameGroup() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103236, new Class[0], boolean.class); if (proxyResult.isSupported) return (boolean) proxyResult.result;
        // TextUtils.equals compares without throwing on null, so a missing groupType is handled
        // here.
        return TextUtils.equals(groupType, Util.d(""));
    }

    public static class RankGroupInfo {
        public String groupId;
        public String name;
        public String icon;
        public int memberCount;
        public String serverName;
    }
}
