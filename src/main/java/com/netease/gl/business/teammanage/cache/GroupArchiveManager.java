/*
 * Holds the static state behind the archive entrance: archived session ids, a local mute list,
 * folded channel ids, and a cache of recent contacts. isSessionVisible combines these sets and
 * filters the cached contacts in getRecentContacts, which also builds entries for folded channels
 * and sorts them. getOrCreateEntrance turns the first sorted entry into the entrance contact.
 * Fold, unfold, remove and archive changes post a GroupArchiveEvent and call notifyListeners,
 * which runs registered listeners later on TaskExecutor. reloadDoNotDisturb rebuilds the archive
 * and mute sets from server lists.
 */
package com.netease.gl.business.teammanage.cache;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.business.chatroom.mute.MuteCache;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.common.syncImProfile.FoldedStateCache;
import com.netease.gl.business.common.syncImProfile.MuteStateCache;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.RecentContactsDataHelper;
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.runtime.cache.CacheList;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact;
import com.netease.gl.serviceim.entity.RecentContactImpl;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;

import java.util.ArrayList;
import java.util.List;

import com.netease.gl.business.teammanage.event.GroupArchiveEvent;
import executor.TaskExecutor;
import com.netease.gl.serviceim.preference.UserPreferences;

/**
 * 管理群好友（折叠会话与折叠频道）列表及其入口
 */
public class GroupArchiveManager {

    /**
     * Callback with no arguments; listeners re-read state through the static getters when it
     * fires.
     */
    public interface ChangeListener {
        void onChange();
    }

    // 标识是否显示群好友入口
    public static boolean showState = true;

    // 群好友会话id列表
    public static CacheList<String> inGroupArchiveList = new CacheList<>("im_group_archive_id");
    // 变更监听
    public static List<ChangeListener> changeListeners = new ArrayList<>();

    // 群好友recent contact
    static CacheList<RecentContact> mGroupRecentContact = new CacheList<>("im_group_archive_contact");
    /**
     * Last entrance returned by getOrCreateEntrance; set to null when the entrance is hidden or
     * the state is cleared.
     */
    private static GroupArchiveRecentContact currentEntrance;



    /**
     * Local mute set, not backed by a cache; it is filled by reloadDoNotDisturb and setMuted and
     * emptied by clearAll.
     */
    private static List<String> inMuteList = new ArrayList<>();
    /**
     * Holds bare channel ids, the part after the colon of a channel session id, not full session
     * ids.
     */
    private static List<String> inFoldedChannelList = new ArrayList<>();

    /**
     * A session is shown under the group entrance only if it is archived and also muted, by either
     * the local mute list (teams) or the synced do-not-disturb state (MuteStateCache). An archived
     * but unmuted session falls through to the channel check. Channel ids use their second
     * segment, so "s1:q9" is looked up as "q9".
     */
    public static boolean isSessionVisible(String sessionId) {
        if (inGroupArchiveList.contains(sessionId)) {
            // The MuteStateCache lookup is skipped for a null id, so a null session never reaches
            // getEntry.
            MuteStateCache.MuteEntry muteEntry = sessionId == null ? null : MuteStateCache.INSTANCE.getEntry(sessionId);
            if (inMuteList.contains(sessionId)
                    || (muteEntry != null && muteEntry.isMuted())
            ) {
                return true;
            }
        }
        // 频道会话id形如 "serverId:channelId"
        if (sessionId!=null && sessionId.contains(":")) {
            // Channel ids are checked against the folded list without needing the archive list, so
            // a folded channel is visible whether or not it was archived.
            String questId = sessionId.split(":")[1];
            return inFoldedChannelList.contains(questId);
        }
        return false;
    }

    /**
     * Touches only the local mute list; it neither notifies listeners nor updates MuteStateCache.
     */
    public static void setMuted(String sessionId, boolean muted) {
        ListUtil.addOrRemove(inMuteList, sessionId, muted);
    }

    public static boolean isFoldedChannel(String qid) {
        return inFoldedChannelList.contains(qid);
    }

    public static void foldChannel(String qid) {
        ListUtil.addOrRemove(inFoldedChannelList, qid, true);
        // Folding forces the entrance back on, so a hidden entrance reappears once a channel is
        // folded into it.
        setShowState(true);
        Channel channel = ChatRoomManager.INSTANCE.getChannel(qid);
        if (channel != null) {
            String sid = ChatRoomManager.INSTANCE.getSessionId(channel.getServerId(), qid);
            // The event is posted only when the channel is known, since its session id needs the
            // server id; listeners are notified either way.
            EventBusHelper.post(new GroupArchiveEvent(1, sid));

        }

        notifyListeners();
    }

    /**
     * Unlike foldChannel, this leaves showState as it is.
     */
    public static void unfoldChannel(String qid) {
        ListUtil.addOrRemove(inFoldedChannelList, qid, false);
        Channel channel = ChatRoomManager.INSTANCE.getChannel(qid);
        if (channel != null) {
            String sid = ChatRoomManager.INSTANCE.getSessionId(channel.getServerId(), qid);
            EventBusHelper.post(new GroupArchiveEvent(2, sid));
        }

        notifyListeners();
    }

    /**
     * Leaves inFoldedChannelList unchanged; it only posts event code 3 for the channel's session
     * and notifies listeners.
     */
    public static void removeChannel(String qid) {
        Channel channel = ChatRoomManager.INSTANCE.getChannel(qid);
        if (channel != null) {
            String sid = ChatRoomManager.INSTANCE.getSessionId(channel.getServerId(), qid);
            EventBusHelper.post(new GroupArchiveEvent(3, sid));
        }

        notifyListeners();
    }

    /**
     * Adds the id to the archive list only. isSessionVisible still returns false for it unless it
     * is muted locally or in MuteStateCache.
     */
    public static void addGroupArchive(String id) {
        ListUtil.addOrRemove(inGroupArchiveList.getList(), id, true);
        EventBusHelper.post(new GroupArchiveEvent(1, id));
        notifyListeners();
    }

    public static void removeGroupArchive(String id) {
        ListUtil.addOrRemove(inGroupArchiveList.getList(), id, false);
        EventBusHelper.post(new GroupArchiveEvent(2, id));
        notifyListeners();
    }

    /**
     * Rebuilds the archive and mute sets from scratch. Each gDisturbList id goes into both sets,
     * so it becomes visible. Each pDisturbList id is only muted. Folded channels are left as they
     * are. For example, ids g1 in the group list and p1 in the personal list give archive {g1} and
     * mute {g1, p1}.
     */
    public static void reloadDoNotDisturb(List<DoNotDisturbEntity> gDisturbList,
                                          List<DoNotDisturbEntity> pDisturbList) {
        // Cleared before refilling, so ids absent from the new lists drop out even when a list is
        // null.
        inGroupArchiveList.clear();
        inMuteList.clear();
        if (gDisturbList != null) {
            for (int i = 0; i < gDisturbList.size(); i++) {
                String id = gDisturbList.get(i).uid;
                ListUtil.addOrRemove(inGroupArchiveList.getList(), id, true);
                ListUtil.addOrRemove(inMuteList, id, true);
            }
            FoldedStateCache.INSTANCE.mergeEntities(gDisturbList);
        }
        if (pDisturbList != null) {
            for (int i = 0; i < pDisturbList.size(); i++) {
                String id = pDisturbList.get(i).uid;
                ListUtil.addOrRemove(inMuteList, id, true);
            }
            MuteStateCache.INSTANCE.mergeEntities(pDisturbList);
        }
        // The event is posted with no arguments, for a full reload rather than one session.
        EventBusHelper.post(new GroupArchiveEvent());

        notifyListeners();
    }





    /**
     * Leaves the cached recent contacts, the listeners and showState as they are;
     * clearRecentContacts handles the contact cache.
     */
    public static void clearAll() {
        inGroupArchiveList.clear();
        inMuteList.clear();
        inFoldedChannelList.clear();
        currentEntrance = null;

        FoldedStateCache.INSTANCE.clear();
        MuteCache.INSTANCE.clear();
        MuteStateCache.INSTANCE.clear();
    }

    public static void addChangeListener(ChangeListener changeListener) {
        ListUtil.addOrRemove(changeListeners, changeListener, true);
    }

    public static void removeChangeListener(ChangeListener changeListener) {
        ListUtil.addOrRemove(changeListeners, changeListener, false);
    }

    public static void notifyListeners() {
        // Listeners run later on the executor. The list is read when the task runs, so a listener
        // added or removed before then is seen. Index-based iteration reads the size on each pass.
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < changeListeners.size(); i++) {
                    changeListeners.get(i).onChange();
                }
            }
        });
    }



    /**
     * Returns at once with no value set; the visibility result is posted from the disk IO
     * executor, so observers get it asynchronously.
     */
    public static LiveData<Boolean> getRecentContactAsync(String id) {
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(isSessionVisible(id));
            }
        });
        return exposed;
    }

    /**
     * Replaces the folded set without posting events or notifying listeners; a null list leaves it
     * empty.
     */
    public static void setFoldedChannels(List<String> channels) {
        inFoldedChannelList.clear();
        if (channels != null) {
            inFoldedChannelList.addAll(channels);
        }
    }

    public static void setShowState(boolean showState) {
        GroupArchiveManager.showState = showState;
    }

    /**
     * 清空群好友recent contact缓存
     */
    public static void clearRecentContacts() {
        mGroupRecentContact.clear();
        currentEntrance = null;
    }

    /**
     * 更新群好友Recent Contact对象
     */
    public static void updateRecentContact(RecentContact recentContact) {
        if (recentContact == null)
            return;
        // Removing any existing entry first keeps one entry per contact. The updated contact is
        // then appended at the end, and getRecentContacts sorts the order.
        int index = RecentContactsDataHelper.findIndexInRecentContactList(mGroupRecentContact.getList(), recentContact);
        if (index != -1 && index >= 0 && index < mGroupRecentContact.size()) {
            mGroupRecentContact.removeAt(index);
        }
        // A visible session turns the entrance back on. An invisible contact is still cached, so
        // it shows up later if it becomes visible.
        if (isSessionVisible(recentContact.getContactId())) {
            GroupArchiveManager.setShowState(true);
        }
        mGroupRecentContact.add(recentContact);
        notifyListeners();
    }

    /**
     * 删除群好友Recent Contact对象
     */
    public static boolean removeRecentContact(RecentContact recentContact) {
        // Returns false and skips notification when the contact is not cached.
        int index = RecentContactsDataHelper.findIndexInRecentContactList(mGroupRecentContact.getList(), recentContact);
        if ((index <= -1) || (index >= mGroupRecentContact.size())) {
            return false;
        }
        mGroupRecentContact.removeAt(index);
        notifyListeners();
        return true;
    }

    /**
     * Linear scan by contact id; returns the first match, or null when none matches.
     */
    public static RecentContact findRecentContact(String id) {
        for (int i = 0 ; i < mGroupRecentContact.size() ; i ++) {
            RecentContact recentContact = mGroupRecentContact.get(i);
            if (recentContact.getContactId().equals(id))
                return recentContact;
        }
        return null;
    }

    public static GroupArchiveRecentContact getCurrentEntrance() {
        return currentEntrance;
    }

    /**
     * 返回群好友List的recent contact列表
     *
     * @return 群好友List的recent contact列表
     */

    public static List getRecentContacts() {
        // Only cached contacts that are visible right now are returned; the cache itself is not
        // pruned.
        List<RecentContact> contactList = new ArrayList<>();
        if (!mGroupRecentContact.isEmpty()) {
            for (int i = 0 ; i < mGroupRecentContact.size() ; i ++) {
                RecentContact recentContact = mGroupRecentContact.get(i);
                if (GroupArchiveManager.isSessionVisible(recentContact.getContactId()))
                    contactList.add(recentContact);
            }
        }

        // Channel entries are rebuilt on every call from ChatRoomManager data; a channel without a
        // usable latest message is left out.
        for (String qid: inFoldedChannelList) {
            ChannelRecentContact rc = buildChannelRecentContact(qid);
            if (rc != null) {
                contactList.add(rc);
            }
        }
        // Sorted so that getOrCreateEntrance can take index 0 as the entry that represents the
        // entrance.
        RecentContactsDataHelper.sortRecentContacts(contactList);
        return contactList;
    }

    /**
     * 用于构造新recent contact的时候使用新recent contact刷新旧的entrance recent contact
     */

    public static GroupArchiveRecentContact getOrCreateEntrance(GroupArchiveRecentContact oldEntrance) {
        // With the entrance hidden, the stored entrance is dropped too, so getCurrentEntrance
        // returns null afterwards.
        if (!showState) {
            currentEntrance = null;
            return null;
        }
        List<RecentContact> contactList = getRecentContacts();
        RecentContact recentContact = null;
        if (contactList != null && contactList.size() > 0) {
            recentContact = contactList.get(0);
        }
        // With nothing visible, a placeholder contact over an empty session with success status
        // still gives the entrance a contact to wrap.
        if (recentContact == null) {
            SessionEntity sessionEntity = new SessionEntity();
            sessionEntity.setMsgStatus(MsgStatusEnum.success.getValue());
            recentContact = new RecentContactImpl(sessionEntity);
        }
        // Only a new entrance reads the sticky flag and time from preferences, defaulting to false
        // and 0. An existing entrance is updated in place and keeps its extensions.
        if (oldEntrance == null) {
            oldEntrance = new GroupArchiveRecentContact(recentContact);
            long stickTime = UserPreferences.getLong(GroupArchiveRecentContact.KEY_STICKER_TIME, 0L);
            RecentContactHelper.putExtension(oldEntrance, "sticky_time", stickTime);
            boolean cacheStick = UserPreferences.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false);
            RecentContactHelper.putExtension(oldEntrance, "sticky", cacheStick);
        } else {
            oldEntrance.updateRecentContact(recentContact);
        }
        currentEntrance = oldEntrance;
        return currentEntrance;
    }

    /**
     * Builds a channel entry from the channel, its chatroom and its message record. It returns
     * null if any of these or the latest message is missing.
     */
    private static ChannelRecentContact buildChannelRecentContact(String qid) {
        Channel channel = ChatRoomManager.INSTANCE.getChannel(qid);
        if (channel == null)
            return null;
        Chatroom chatroom = ChatRoomManager.INSTANCE.getChatroom(channel.getServerId());
        if (chatroom == null)
            return null;

        ChatRoomMsgRecord rec = ChatRoomManager.getMsgRecord(channel.getServerId(), qid);
        if (rec == null || rec.latestMsg == null) {
            return null;
        } else {
            // 最新消息早于时间锚点时不展示
            if (rec.recentContactTimeAnchor > 0 && rec.latestMsg.getTime() < rec.recentContactTimeAnchor) {
                // A positive anchor hides channels whose latest message is older than it. For
                // example, anchor 1000 and message time 900 give null. An anchor of 0 or below
                // turns the check off.
                return null;
            }

            ChannelRecentContact rc = new ChannelRecentContact(chatroom, channel, rec.latestMsg);
            rc.getCacheStick();
            rc.updateUnreadCount();
            return rc;
        }
    }

}
