/*
 * Holds a socket message announcing changes to chat-room channel groups, filled by Gson from JSON.
 * A receiver classifies the change through the four content-type predicates, then calls
 * isTargetChannel to decide whether a given channel is one the message addresses. Only target is
 * read by that check; channelList, from and serverId are carried as data for callers.
 */
package com.netease.gl.serviceim.business.chatroom.model.socket;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatRoomChannelMsg {
    /**
     * String constants naming the four kinds of channel change that contentType can describe.
     */
    public static final String CONTENT_TYPE_DELETE = "DELETE";
    public static final String CONTENT_TYPE_ADD = "ADD";
    public static final String CONTENT_TYPE_INACTIVE = "INACTIVE";
    public static final String CONTENT_TYPE_UPDATE = "UPDATE";
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName(value = "channelList")
    public List<ChannelGroup> channelList;
    @SerializedName(value = "contentType")
    public String contentType;
    @SerializedName(value = "from")
    public String from;
    public String serverId;
    @SerializedName(value = "target")
    public List<String> target;

    /**
     * Compares contentType with the string returned by Util.d; TextUtils.equals gives true when
     * both are null and false when only one is.
     */
    public boolean isUpdate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113392, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(contentType, Util.d(""));
    }

    /**
     * Same comparison pattern as isUpdate, each predicate supplying its own argument to Util.d.
     */
    public boolean isInActive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113394, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(contentType, Util.d(""));
    }

    public boolean isDelete() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113395, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(contentType, Util.d(""));
    }

    public boolean isAdd() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113393, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(contentType, Util.d(""));
    }

    /**
     * The contains call runs only when CollectionUtil.isNoEmpty accepts target, and matching uses
     * String.equals: with target ["a","b"], "b" returns true and "c" returns false.
     */
    public boolean isTargetChannel(String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId}, this, changeQuickRedirect, false, 113396, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!CollectionUtil.isNoEmpty(target) || !target.contains(channelId)) {
            return false;
        } else {
            return true;
        }
    }
}
