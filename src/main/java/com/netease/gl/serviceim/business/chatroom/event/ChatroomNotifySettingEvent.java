/*
 * Carries a change of per-channel notification settings for one server, built either from a list
 * and a map or from a single channel and its value, and reports for each channel whether its
 * stored value equals one of three fixed settings.
 */
package com.netease.gl.serviceim.business.chatroom.event;

import com.netease.gl.serviceim.business.chatroom.model.ChatroomMemberProfile;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ChatroomNotifySettingEvent {

    public String serverId;
    public List<String> channelIds;
    @ChatroomMemberProfile.ValueChannel public HashMap<String, String> notifySettings; //通知修改 {"channelId":"channel勿扰值"}

    /**
     * The caller's list and map are stored as references, so later edits by the caller show
     * through this event.
     */
    public ChatroomNotifySettingEvent(String serverId, List<String> channelIds, HashMap<String, String> notifySettings) {
        this.serverId = serverId;
        this.channelIds = channelIds;
        this.notifySettings = notifySettings;
    }

    public ChatroomNotifySettingEvent(String serverId, String channelId, @ChatroomMemberProfile.ValueChannel String notifySettings) {
        this.serverId = serverId;
        // Collections.singletonList is immutable, so channelIds built by this constructor cannot
        // be added to or removed from.
        this.channelIds = Collections.singletonList(channelId);
        this.notifySettings = new HashMap<>();
        this.notifySettings.put(channelId, notifySettings);
    }

    public boolean isChannelAll(String channelId) { //接收全部消息
        // Comparing constant-first means a channel with no entry gets null from the map and
        // answers false, but a null notifySettings map would throw here.
        return Util.d("").equals(notifySettings.get(channelId));
    }

    public boolean isChannelOnlyAt(String channelId) { //仅接收 醒@ 消息
        return Util.d("").equals(notifySettings.get(channelId));
    }

    public boolean isChannelMute(String channelId) { //禁止接收消息
        return Util.d("").equals(notifySettings.get(channelId));
    }
}
