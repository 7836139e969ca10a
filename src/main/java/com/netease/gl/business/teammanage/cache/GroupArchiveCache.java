/*
 * Keeps static, process-wide state that decides which sessions belong in the group archive: the
 * archived ids, the muted ids and the folded channel ids are combined in
 * isInGroupArchiveListBlock. Callers feed recent contacts into mGroupRecentContact;
 * getArchiveRecentContact filters them through that check, adds channel contacts built from the
 * folded channels when isIMV2 holds, and sorts the result. updateGroupEntrance turns the first
 * sorted contact into the single archive entrance item, gated by showState. Most changes post a
 * GroupArchiveEvent on EventbusUtil and call notifyGroupArchiveChange, which runs every registered
 * listener later through MainThreadPoster. init and initFoldedChannels rebuild the id lists, while
 * the contact list is emptied only by clearRecentContact.
 */
package com.netease.gl.business.teammanage.cache;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.RecentContactsDataHelper;
import com.netease.gl.business.home.chatroommessage.ChannelRecentContact;
import com.netease.gl.business.teammanage.event.GroupArchiveEvent;
import com.netease.gl.cache.GameChatConfigDataCache;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.runtime.cache.ListDataCache;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.socket.ChatRoomMsgRecord;
import com.netease.gl.serviceim.entity.GroupArchiveRecentContact;
import com.netease.gl.serviceim.entity.RecentContactImpl;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.gl.serviceim.preference.UserPreferences;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

public class GroupArchiveCache {
    /**
     * Passed to every PatchProxy.proxy call below; each method asks PatchProxy first, and when the
     * result reports isSupported it returns that result (or just returns, for void methods)
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gates both updateGroupEntrance overloads; it starts true and changes only through
     * setShowState, which addFoldedChannel and the contact update methods call with true.
     */
    public static boolean showState = true;
    /**
     * Archived session ids; filled by addInGroupArchiveList, including during init, and emptied by
     * clear.
     */
    public static ListDataCache<String> inGroupArchiveList = new ListDataCache<>(StringDecrept.de(""));
    /**
     * Every listener here is called by notifyGroupArchiveChange; the field is public, so code
     * outside this class can change the list directly.
     */
    public static List<OnGroupArchiveChangeListener> changeListeners = new ArrayList<>();

    public interface OnGroupArchiveChangeListener {
        void onChange();
    }

    /**
     * Recent contacts handed in by callers, archived or not; getArchiveRecentContact filters them,
     * and clear leaves them alone, so only clearRecentContact empties this cache.
     */
    private static ListDataCache<RecentContact> mGroupRecentContact = new ListDataCache<>(StringDecrept.de(""));
    /**
     * An archived id counts in isInGroupArchiveListBlock only if it is also here or blocked by
     * GameChatConfigDataCache; init fills it from the do-not-disturb entries and
     * updateInGroupMuteList edits it.
     */
    private static List<String> inMuteList = new ArrayList<>();

    /**
     * Folded channel ids, matched against the second segment of a session id in
     * isInGroupArchiveListBlock and turned into contacts by getArchiveRecentContact when isIMV2
     * holds.
     */
    private static List<String> inFoldedChannelList = new ArrayList<>();

    /**
     * Any exception thrown by the config lookup is treated as false, which keeps folded channel
     * contacts out of getArchiveRecentContact.
     */
    private static boolean isIMV2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11102, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            return Sdks.serviceConfig.abtestHelper().isIMV2();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Leaves mGroupRecentContact, the listeners and showState untouched, and posts no event.
     */
    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11096, new Class[0], void.class).isSupported) {
            return;
        }
        inGroupArchiveList.clearCache();
        inMuteList.clear();
        inFoldedChannelList.clear();
    }

    /**
     * clear runs first, so a second init replaces the lists instead of adding to them; a null list
     * is skipped. Each archive entry goes through addInGroupArchiveList, so each posts its own
     * event with code 1 and schedules a listener notification before the final plain
     * GroupArchiveEvent.
     */
    public static void init(List<DoNotDisturbEntity> archiveAccids, List<DoNotDisturbEntity> doNotDisturbEntityList) {
        if (PatchProxy.proxy(new Object[]{archiveAccids, doNotDisturbEntityList}, null, changeQuickRedirect, true, 11095, new Class[]{List.class, List.class}, void.class).isSupported) {
            return;
        }
        clear();
        if (archiveAccids != null) {
            for (int i = 0; i < archiveAccids.size(); i++) {
                addInGroupArchiveList(archiveAccids.get(i).uid);
            }
        }
        if (doNotDisturbEntityList != null) {
            for (int i = 0; i < doNotDisturbEntityList.size(); i++) {
                ListUtils.addOrRemove(inMuteList, doNotDisturbEntityList.get(i).uid, true);
            }
        }
        EventbusUtil.post(new GroupArchiveEvent());
    }

    /**
     * Replaces the folded set with the given ids as they come, without posting an event or
     * notifying listeners; a null list leaves the set empty.
     */
    public static void initFoldedChannels(List<String> channels) {
        if (PatchProxy.proxy(new Object[]{channels}, null, changeQuickRedirect, true, 11090, new Class[]{List.class}, void.class).isSupported) {
            return;
        }
        inFoldedChannelList.clear();
        if (channels != null) {
            inFoldedChannelList.addAll(channels);
        }
    }

    public static boolean isChannelFolded(String channelId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 11091, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return inFoldedChannelList.contains(channelId);
    }

    /**
     * Also sets showState to true so the entrance can show again. The event needs a session id
     * built from the channel's server id, so it is posted only when ChatRoomManager has the
     * channel cached; listeners are notified either way.
     */
    public static void addFoldedChannel(String channelId) {
        if (PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 11087, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        ListUtils.addOrRemove(inFoldedChannelList, channelId, true);
        setShowState(true);
        Channel channel = ChatRoomManager.INSTANCE.getChannelCache(channelId);
        if (channel != null) {
            String sessionId = ChatRoomManager.INSTANCE.getSessionId(channel.getServerId(), channelId);
            EventbusUtil.post(new GroupArchiveEvent(1, sessionId));
        }
        notifyGroupArchiveChange();
    }

    /**
     * Mirrors addFoldedChannel with the false flag and event code 2, but leaves showState
     * unchanged.
     */
    public static void removeFoldedChannel(String channelId) {
        if (PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 11088, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        ListUtils.addOrRemove(inFoldedChannelList, channelId, false);
        Channel channel = ChatRoomManager.INSTANCE.getChannelCache(channelId);
        if (channel != null) {
            String sessionId = ChatRoomManager.INSTANCE.getSessionId(channel.getServerId(), channelId);
            EventbusUtil.post(new GroupArchiveEvent(2, sessionId));
        }
        notifyGroupArchiveChange();
    }

    /**
     * Leaves inFoldedChannelList as it is; it only posts event code 3 for the channel's session,
     * when the channel is cached, and notifies listeners.
     */
    public static void notifyFoldedChannelDeleted(String channelId) {
        if (PatchProxy.proxy(new Object[]{channelId}, null, changeQuickRedirect, true, 11089, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        Channel channel = ChatRoomManager.INSTANCE.getChannelCache(channelId);
        if (channel != null) {
            String sessionId = ChatRoomManager.INSTANCE.getSessionId(channel.getServerId(), channelId);
            EventbusUtil.post(new GroupArchiveEvent(3, sessionId));
        }
        notifyGroupArchiveChange();
    }

    public static void addOnGroupArchiveChangeListener(OnGroupArchiveChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 11111, new Class[]{OnGroupArchiveChangeListener.class}, void.class).isSupported) {
            return;
        }
        ListUtils.addOrRemove(changeListeners, listener, true);
    }

    public static void removeOnGroupArchiveChangeListener(OnGroupArchiveChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 11112, new Class[]{OnGroupArchiveChangeListener.class}, void.class).isSupported) {
            return;
        }
        ListUtils.addOrRemove(changeListeners, listener, false);
    }

    /**
     * Edits the list returned by asList, then posts event code 1 with the id itself, unlike the
     * channel methods, which post a session id.
     */
    public static void addInGroupArchiveList(String tid) {
        if (PatchProxy.proxy(new Object[]{tid}, null, changeQuickRedirect, true, 11084, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        List<String> list = inGroupArchiveList.asList();
        ListUtils.addOrRemove(list, tid, true);
        EventbusUtil.post(new GroupArchiveEvent(1, tid));
        notifyGroupArchiveChange();
    }

    /**
     * Same steps as addInGroupArchiveList with the false flag and event code 2.
     */
    public static void removeInGroupArchiveList(String tid) {
        if (PatchProxy.proxy(new Object[]{tid}, null, changeQuickRedirect, true, 11086, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        List<String> list = inGroupArchiveList.asList();
        ListUtils.addOrRemove(list, tid, false);
        EventbusUtil.post(new GroupArchiveEvent(2, tid));
        notifyGroupArchiveChange();
    }

    /**
     * Two routes lead to true. First, the id is archived and also either muted here or blocked by
     * GameChatConfigDataCache (queried with true). Second, the id contains the separator and its
     * second segment is a folded channel: for an id shaped A<sep>B<sep>C, only B is checked. A
     * null id skips the second route.
     */
    public static boolean isInGroupArchiveListBlock(String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, null, changeQuickRedirect, true, 11092, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (inGroupArchiveList.isContains(tid)
                && (inMuteList.contains(tid) || GameChatConfigDataCache.getInstance().isGameChatMuteBlock(tid, true))) {
            return true;
        }
        if (tid != null) {
            // String.split reads this separator as a regular expression.
            String separator = Util.d("");
            // channel sessions are matched against the folded channel ids
            if (tid.contains(separator)) {
                String[] parts = tid.split(separator);
                return inFoldedChannelList.contains(parts[1]);
            }
        }
        return false;
    }

    /**
     * Runs the check on the database IO executor and delivers it with postValue, so the returned
     * LiveData holds no value at first and observers get the answer later on the main thread; each
     * call makes a new LiveData.
     */
    public static LiveData<Boolean> isInGroupArchiveList(String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, null, changeQuickRedirect, true, 11093, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        GLAppProfile.get().getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11114, new Class[0], void.class).isSupported) {
                    return;
                }
                exposed.postValue(isInGroupArchiveListBlock(tid));
            }
        });
        return exposed;
    }

    /**
     * Changes the mute set without posting an event or notifying listeners, so cached lists keep
     * their old view until something else notifies.
     */
    public static void updateInGroupMuteList(String accid, boolean isMuteBlock) {
        if (PatchProxy.proxy(new Object[]{accid, new Byte(isMuteBlock ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11094, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        ListUtils.addOrRemove(inMuteList, accid, isMuteBlock);
    }

    /**
     * Listeners are not called during this method but later, from a Runnable posted through
     * MainThreadPoster, so a listener added before that Runnable runs is called too.
     */
    public static void notifyGroupArchiveChange() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11085, new Class[0], void.class).isSupported) {
            return;
        }
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11113, new Class[0], void.class).isSupported) {
                    return;
                }
                for (int i = 0; i < changeListeners.size(); i++) {
                    changeListeners.get(i).onChange();
                }
            }
        });
    }

    /**
     * Contacts from mGroupRecentContact that pass isInGroupArchiveListBlock are kept; under IMV2,
     * each folded channel that buildChannelRecentContact accepts is added without that check;
     * RecentContactsDataHelper then sorts the whole list, and updateGroupEntrance uses its first
     * element.
     */
    public static List<RecentContact> getArchiveRecentContact() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11101, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<RecentContact> list = new ArrayList<>();
        if (!mGroupRecentContact.isEmpty()) {
            for (int i = 0; i < mGroupRecentContact.getCacheSize(); i++) {
                RecentContact recentContact = mGroupRecentContact.getCache(i);
                if (isInGroupArchiveListBlock(recentContact.getContactId())) {
                    list.add(recentContact);
                }
            }
        }
        if (isIMV2()) {
            for (String name : inFoldedChannelList) {
                RecentContact recentContact = buildChannelRecentContact(name);
                if (recentContact != null) {
                    list.add(recentContact);
                }
            }
        }

        RecentContactsDataHelper.sortRecentContacts(list);
        return list;
    }

    @Nullable
    private static ChannelRecentContact buildChannelRecentContact(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11103, new Class[]{String.class}, ChannelRecentContact.class);
        if (result.isSupported) {
            return (ChannelRecentContact) result.result;
        }
        Channel channel = ChatRoomManager.INSTANCE.getChannelCache(name);

        if (channel != null) {
            Chatroom chatroom = ChatRoomManager.INSTANCE.getChatRoomById(channel.getServerId());
            if (chatroom != null) {
                ChatRoomMsgRecord msgRecord = ChatRoomManager.getMsgRecordFromCache(channel.getServerId(), name);
                if (msgRecord != null && msgRecord.latestMsg != null
                        && (msgRecord.recentContactTimeAnchor <= 0
                        || msgRecord.latestMsg.getTime() >= msgRecord.recentContactTimeAnchor)) {
                    ChannelRecentContact recentContact = new ChannelRecentContact(chatroom, channel, msgRecord.latestMsg);
                    recentContact.getCacheStick();
                    recentContact.updateUnreadCount();
                    return recentContact;
                }
            }
        }
        return null;
    }

    /**
     * Returns the unfiltered cache, archived and non-archived contacts alike.
     */
    public static List<RecentContact> getGroupRecentContact() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11099, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return mGroupRecentContact.asList();
    }

    /**
     * Linear search on contact id; equals is called on each contact's id, so a null name never
     * matches.
     */
    public static RecentContact getGroupRecentContactById(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11100, new Class[]{String.class}, RecentContact.class);
        if (result.isSupported) {
            return (RecentContact) result.result;
        }
        for (int i = 0; i < mGroupRecentContact.getCacheSize(); i++) {
            RecentContact recentContact = mGroupRecentContact.getCache(i);
            if (recentContact.getContactId().equals(name)) {
                return recentContact;
            }
        }
        return null;
    }

    public static void clearRecentContact() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11097, new Class[0], void.class).isSupported) {
            return;
        }
        mGroupRecentContact.clearCache();
    }

    public static void addRecentContact(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 11098, new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        mGroupRecentContact.addCache(recentContact);
    }

    /**
     * Returns true and notifies listeners only when the contact was found and removed; otherwise
     * nothing changes.
     */
    public static boolean removeGroupContact(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 11104, new Class[]{RecentContact.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int index = RecentContactsDataHelper.findIndexInRecentContactList(mGroupRecentContact.asList(), recentContact);
        if (index > -1 && index < mGroupRecentContact.getCacheSize()) {
            mGroupRecentContact.removeCache(index);
            notifyGroupArchiveChange();
            return true;
        }
        return false;
    }

    /**
     * Does nothing synchronously: the archive check runs on the IO executor and the observer acts
     * when the value arrives on the main thread.
     */
    public static void updateGroupRecentContact(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 11108, new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        if (recentContact == null) {
            return;
        }

        final LiveData<Boolean> liveData = isInGroupArchiveList(recentContact.getContactId());
        liveData.observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean integer) {
                        if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 11115, new Class[]{Boolean.class}, void.class).isSupported) {
                            return;
                        }
                        // Removing the observer on its first value makes it run once, so the
                        // LiveData from isInGroupArchiveList does not stay observed.
                        liveData.removeObserver(this);
                        // Any older copy of the contact is removed before the new one is added, so
                        // the cache holds one entry per contact.
                        int index = RecentContactsDataHelper.findIndexInRecentContactList(mGroupRecentContact.asList(), recentContact);
                        if (index != -1 && index >= 0 && index < mGroupRecentContact.getCacheSize()) {
                            mGroupRecentContact.removeCache(index);
                        }
                        if (integer) {
                            setShowState(true);
                        }
                        mGroupRecentContact.addCache(recentContact);
                        notifyGroupArchiveChange();
                    }
                });
    }

    /**
     * Does the same as updateGroupRecentContact but at once, on the calling thread, with a direct
     * isInGroupArchiveListBlock call.
     */
    public static void updateGroupRecentContactBlock(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 11107, new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        if (recentContact == null) {
            return;
        }

        int index = RecentContactsDataHelper.findIndexInRecentContactList(mGroupRecentContact.asList(), recentContact);
        if (index != -1 && index >= 0 && index < mGroupRecentContact.getCacheSize()) {
            mGroupRecentContact.removeCache(index);
        }

        if (isInGroupArchiveListBlock(recentContact.getContactId())) {
            setShowState(true);
        }
        mGroupRecentContact.addCache(recentContact);
        notifyGroupArchiveChange();
    }

    /**
     * Finds the contact whose recent message id equals the message uuid and copies the message
     * status and time onto it; returns false when none matches. No listener is notified.
     */
    public static boolean updateStatus(IMMessage msg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 11105, new Class[]{IMMessage.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int index = getItemIndex(msg.getUuid());
        if (index < 0 || index >= mGroupRecentContact.getCacheSize()) {
            return false;
        }

        RecentContact item = mGroupRecentContact.getCache(index);
        long msgTime = msg.getTime();

        item.setMsgStatus(msg.getStatus());
        RecentContactHelper.updateTime(item, msgTime);
        return true;
    }

    /**
     * Returns the first matching index, or -1. TextUtils.equals treats two nulls as equal, so a
     * null uuid matches a contact whose recent message id is null.
     */
    private static int getItemIndex(String uuid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uuid}, null, changeQuickRedirect, true, 11106, new Class[]{String.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        for (int i = 0; i < mGroupRecentContact.getCacheSize(); i++) {
            RecentContact item = mGroupRecentContact.getCache(i);

            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Sets the flag only; nothing is notified, so the entrance changes on the next
     * updateGroupEntrance call.
     */
    public static void setShowState(boolean state) {
        showState = state;
    }

    /*
        Builds or refreshes the archive entrance from the newest archived contact;
        returns null while the entrance is hidden.
     */
    @Nullable
    public static GroupArchiveRecentContact updateGroupEntrance(@Nullable GroupArchiveRecentContact item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 11109, new Class[]{GroupArchiveRecentContact.class}, GroupArchiveRecentContact.class);
        if (result.isSupported) {
            return (GroupArchiveRecentContact) result.result;
        }
        // A hidden entrance yields null even when an existing item is passed in.
        if (showState == false) {
            return null;
        }

        List<RecentContact> recentContactList = getArchiveRecentContact();
        RecentContact lastRecentContact = (recentContactList != null && recentContactList.size() > 0) ? recentContactList.get(0) : null;
        // With no archived contacts, the entrance still gets a contact: a fresh SessionEntity with
        // a success message status, wrapped in RecentContactImpl.
        if (lastRecentContact == null) {
            SessionEntity sessionRecord = new SessionEntity();
            sessionRecord.setMsgStatus(MsgStatusEnum.success.getValue());
            lastRecentContact = new RecentContactImpl(sessionRecord);
        }

        if (item == null) {
            item = new GroupArchiveRecentContact(lastRecentContact);
            // Only a newly built entrance reads these two UserPreferences values, a long under
            // KEY_STICKER_TIME defaulting to 0 and a boolean under KEY_STICKER defaulting to
            // false, stored as extensions under keys from Util.d.
            RecentContactHelper.putExtension(item, Util.d(""), UserPreferences.getLong(GroupArchiveRecentContact.KEY_STICKER_TIME, 0L));
            RecentContactHelper.putExtension(item, Util.d(""), UserPreferences.getBoolean(GroupArchiveRecentContact.KEY_STICKER, false));

        } else {
            // An existing item is refreshed in place with the newest contact, and its extension
            // values are not read again.
            item.updateRecentContact(lastRecentContact);
        }

        return item;
    }

    /**
     * When hidden, the given item is taken out of items and returned unchanged, possibly null;
     * when shown, it is rebuilt or refreshed through the single-argument overload, and that result
     * is put into items and returned.
     */
    public static GroupArchiveRecentContact updateGroupEntrance(List<RecentContact> items, GroupArchiveRecentContact item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items, item}, null, changeQuickRedirect, true, 11110, new Class[]{List.class, GroupArchiveRecentContact.class}, GroupArchiveRecentContact.class);
        if (result.isSupported) {
            return (GroupArchiveRecentContact) result.result;
        }
        if (showState == false) {
            ListUtils.addOrRemove(items, item, false);
            return item;
        } else {
            GroupArchiveRecentContact recentContact = updateGroupEntrance(item);
            ListUtils.addOrRemove(items, recentContact, true);
            return recentContact;
        }
    }
}
