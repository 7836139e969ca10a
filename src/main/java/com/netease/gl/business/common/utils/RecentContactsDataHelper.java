/*
 * Orders and partitions recent-conversation lists. Three comparators rank contacts: `comp` uses
 * session type, stick state and time; `compStranger` uses stick state and time; `compOnlyTime`
 * uses message time alone. The sort methods apply the first two to caller lists in place.
 * `reClassifyRecentContacts` moves P2P contacts between the main list and the stranger list by an
 * enemy id list, then `updateStrangerEntrance` re-sorts strangers and builds or refreshes one
 * entrance item that stands for the top stranger. Stick and draft data come from the shared
 * `RecentContactExtraTimeCache` singleton, so orderings follow whatever that cache holds at
 * compare time.
 */
package com.netease.gl.business.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.common.cache.RecentContactExtraTimeCache;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.entity.StrangerRecentContact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最近聊天记录的数据类
 */
public class RecentContactsDataHelper {
    /**
     * Read by `PatchProxy.proxy` at the top of every static method here; when the returned result
     * reports `isSupported`, its value is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stranger ordering used by `sortRecentStrangers`: stuck items first, then newest first by the
     * later of stick time and `getNewestTime`. Unlike `comp`, it ignores session type and stranger
     * status.
     */
    private static Comparator<RecentContact> compStranger = new Comparator<RecentContact>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 4330, new Class[]{RecentContact.class, RecentContact.class}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // 先比较置顶tag
            Boolean o1IsStick = RecentContactExtraTimeCache.INSTANCE.hasStick(o1);
            Boolean o2IsStick = RecentContactExtraTimeCache.INSTANCE.hasStick(o2);
            // A null answer from the cache counts as not stuck, so the XOR below never unboxes
            // null.
            o1IsStick = o1IsStick == null ? false : o1IsStick;
            o2IsStick = o2IsStick == null ? false : o2IsStick;
            // XOR is true only when exactly one side is stuck, and that side sorts first.
            if (o1IsStick ^ o2IsStick) {
                return o1IsStick ? -1 /* o1对应置顶项 */ : 1 /* o2对应置顶项 */;
            }
            // 再比较时间
            Number o1StickTime = RecentContactExtraTimeCache.INSTANCE.getStickTime(o1);
            Number o2StickTime = RecentContactExtraTimeCache.INSTANCE.getStickTime(o2);

            // Stick time counts only for stuck items and only when positive; a stuck item with
            // stick time 5000 and newest activity 3000 ranks by 5000.
            long o1TimeTag = (o1IsStick && o1StickTime != null && o1StickTime.longValue() > 0) // valid stick time is over 0.
                    ? o1StickTime.longValue() : 0;
            long o2TimeTag = (o2IsStick && o2StickTime != null && o2StickTime.longValue() > 0)
                    ? o2StickTime.longValue() : 0;

            // The gap stays a long and is reduced to -1, 0 or 1 instead of being cast to int. For
            // example, keys 2000 and 1500 give 500, which returns -1, so o1, the newer item, comes
            // first.
            long result = Math.max(o1TimeTag, getNewestTime(o1)) - Math.max(o2TimeTag, getNewestTime(o2));
            if (result == 0) {
                return 0;
            }
            return result > 0 ? -1 : 1; // 根据置顶状态、草稿和最近聊天消息判断
        }
    };

    /**
     * Main-list ordering used by `sortRecentContacts`: interaction notifications first, then stuck
     * non-stranger items, then newest first by the later of stick time and draft or message time.
     */
    public static Comparator<RecentContact> comp = new Comparator<RecentContact>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        private int getSessionTypePriority(SessionTypeEnum sessionType) {
            // `InteractionNotify` gets 1 and every other type 100, so interaction notifications
            // rank ahead of all other items regardless of stick state or time.
            return sessionType == SessionTypeEnum.InteractionNotify ? 1 : 100;
        }

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 4332, new Class[]{RecentContact.class, RecentContact.class}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            int o1Priority = getSessionTypePriority(o1.getSessionType());
            int o2Priority = getSessionTypePriority(o2.getSessionType());
            if (o1Priority != o2Priority) { // 互动消息类型优先级最高
                // The difference is only ever -99, 0 or 99; for example, `InteractionNotify`
                // against P2P gives 1 - 100 = -99, so o1 goes first.
                return o1Priority - o2Priority;
            }

            // 先比较置顶tag
            Boolean o1IsStick = RecentContactExtraTimeCache.INSTANCE.hasStick(o1);
            Boolean o2IsStick = RecentContactExtraTimeCache.INSTANCE.hasStick(o2);
            // A P2P stranger's stick flag is dropped here, so such a contact ranks by time alone
            // and its stick time is not used below.
            o1IsStick = o1IsStick != null && o1IsStick && !RecentContactHelper.isP2PStranger(o1);
            o2IsStick = o2IsStick != null && o2IsStick && !RecentContactHelper.isP2PStranger(o2);
            if (o1IsStick ^ o2IsStick) {
                return o1IsStick ? -1 /* o1对应置顶项 */ : 1 /* o2对应置顶项 */;
            }
            // 再比较时间
            Number o1StickTime = RecentContactExtraTimeCache.INSTANCE.getStickTime(o1);
            Number o2StickTime = RecentContactExtraTimeCache.INSTANCE.getStickTime(o2);

            long o1TimeTag = o1IsStick && o1StickTime != null && o1StickTime.longValue() > 0
                    ? o1StickTime.longValue() : 0;
            long o2TimeTag = o2IsStick && o2StickTime != null && o2StickTime.longValue() > 0
                    ? o2StickTime.longValue() : 0;

            long result = Math.max(o1TimeTag, getNewestTime(o1)) - Math.max(o2TimeTag, getNewestTime(o2));
            if (result == 0) {
                return 0;
            }
            return result > 0 ? -1 : 1; // 根据置顶状态、草稿和最近聊天消息判断
        }
    };

    /**
     * Orders newest first by `getTime` alone, ignoring stick state and drafts; equal times compare
     * as 0.
     */
    public static Comparator<RecentContact> compOnlyTime = new Comparator<RecentContact>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 4334, new Class[]{RecentContact.class, RecentContact.class}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            long result = o1.getTime() - o2.getTime();
            if (result == 0) {
                return 0;
            }
            return result > 0 ? -1 : 1; // 根据最近聊天消息判断
        }
    };

    /**
     * Linear scan that returns the first index whose session type is
     * `GameSystemGangManageNotification`, or -1; the list must not be null.
     */
    public static int findGameSystemGangManageIndexInRecentContactList(List<RecentContact> items) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 4324, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        for (int i = 0; i < items.size(); i++) {
            if (SessionTypeEnum.GameSystemGangManageNotification == items.get(i).getSessionType()) {
                return i;
            }
        }
        return -1;
    }

    public static int findIndexInRecentContactList(List<RecentContact> items, RecentContact item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items, item}, null, changeQuickRedirect, true, 4325, new Class[]{List.class, RecentContact.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Delegates using the item's contact id and session type, so the item itself must not be
        // null.
        return findIndexInRecentContactList(items, item.getContactId(), item.getSessionType());
    }

    public static int findIndexInRecentContactList(List<RecentContact> items, String contactId, SessionTypeEnum sessionType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items, contactId, sessionType}, null, changeQuickRedirect, true, 4323, new Class[]{List.class, String.class, SessionTypeEnum.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // An empty id or null type returns -1 without scanning. A match needs an equal id and the
        // same enum constant, so one id can appear once per session type.
        if (!TextUtils.isEmpty(contactId) && sessionType != null) {
            for (int i = 0; i < items.size(); i++) {
                if (contactId.equals(items.get(i).getContactId()) && sessionType == items.get(i).getSessionType()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int findIndexInRecentContactListGame(List<RecentContact> items, String gameGroupUid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items, gameGroupUid}, null, changeQuickRedirect, true, 4320, new Class[]{List.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Matches on contact id alone, whatever the session type, and returns the first hit.
        if (!TextUtils.isEmpty(gameGroupUid)) {
            for (int i = 0; i < items.size(); i++) {
                if (gameGroupUid.equals(items.get(i).getContactId()))
                    return i;
            }
        }
        return -1;
    }

    public static int findIndexInRecentContactListGameOfRoles(List<RecentContact> items) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 4319, new Class[]{List.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        for (int i = 0; i < items.size(); i++) {
            // Returns the first item that `RecentContactHelper` reports as a roles type, or -1
            // when none is.
            if (RecentContactHelper.isRolesRecentContactType(items.get(i)))
                return i;
        }
        return -1;
    }

    /**
     * Ranking time used by both stick-aware comparators.
     */
    public static long getNewestTime(RecentContact recentContact) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 4328, new Class[]{RecentContact.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return (long) proxyResult.result;
        }
        // Starts at 0, so a null contact yields 0 and sorts as the oldest.
        long time = 0;
        if (recentContact != null) {
            if (RecentContactExtraTimeCache.INSTANCE.hasDraft(recentContact)) {
                long draftTime = RecentContactExtraTimeCache.INSTANCE.getDraftTime(recentContact);
                time = draftTime;
            }

            // The later of draft time and last message time wins; draft 1200 with message 1000
            // gives 1200, so a fresh draft lifts a conversation.
            time = Math.max(time, recentContact.getTime());
        }

        return time;
    }

    /**
     * 根据仇人名单，将最近会话重新分类
     *
     * @param enemys          仇人名单
     * @param recentContacts  最近联系人名单
     * @param recentStrangers 最近陌生人名单
     */
    public static StrangerRecentContact reClassifyRecentContacts(List<String> enemys,
                                                                 List<RecentContact> recentContacts,
                                                                 List<RecentContact> recentStrangers,
                                                                 StrangerRecentContact entrance) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{enemys, recentContacts, recentStrangers, entrance}, null, changeQuickRedirect, true, 4321, new Class[]{List.class, List.class, List.class, StrangerRecentContact.class}, StrangerRecentContact.class);
        if (proxyResult.isSupported) {
            return (StrangerRecentContact) proxyResult.result;
        }
        // Contacts to demote and promote are gathered first and moved after each loop, because
        // removing from a list while iterating it with for-each would throw.
        List<RecentContact> remove = new ArrayList<>();
        List<RecentContact> add = new ArrayList<>();
        for (RecentContact recentContact : recentContacts) {
            // Demotes P2P contacts that are not on the enemy list and for which `notStrangerType`
            // is false.
            if (recentContact.getSessionType() == SessionTypeEnum.P2P
                    && (!enemys.contains(recentContact.getContactId()))
                    && !RecentContactHelper.notStrangerType(recentContact)) {
                remove.add(recentContact);
            }
        }
        recentContacts.removeAll(remove);
        for (RecentContact recentContact : recentStrangers) {
            // Promotes strangers whose id is on the enemy list. Any main-list entry with the same
            // id and type is removed first, so the contact ends up listed once.
            if (enemys.contains(recentContact.getContactId())) {
                int index = findIndexInRecentContactList(recentContacts, recentContact);
                if (index >= 0) {
                    recentContacts.remove(index);
                }
                add.add(recentContact);
            }
        }
        // Both lists are changed in place, so callers see the result through the references they
        // passed in; the main list is not re-sorted here.
        recentContacts.addAll(add);
        recentStrangers.removeAll(add);
        recentStrangers.addAll(remove);
        // A null entrance may come back newly built when strangers remain, or still null when none
        // do.
        entrance = updateStrangerEntrance(recentContacts, recentStrangers, entrance);
        return entrance;
    }

    /**
     * Builds a placeholder apply entity with empty strings, marked read with zero unread.
     */
    public static GuildApplyEntity recentContactToEmptyGuildApplyEntity(RecentContact recentContact) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 4329, new Class[]{RecentContact.class}, GuildApplyEntity.class);
        if (proxyResult.isSupported) {
            return (GuildApplyEntity) proxyResult.result;
        }
        GuildApplyEntity applyEntity = new GuildApplyEntity();
        applyEntity.appKey = "";
        applyEntity.roleId = "";
        applyEntity.server = "";
        applyEntity.hasRead = true;
        applyEntity.unreadNum = 0;
        applyEntity.applyMessage = "";
        // Only the time comes from the contact, divided by 1000; 5,432,100 from `getTime` becomes
        // 5,432, so milliseconds turn into seconds.
        applyEntity.applyTime = recentContact.getTime() / 1000;
        return applyEntity;
    }

    public static void sortRecentContacts(List<RecentContact> recentContactList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recentContactList}, null, changeQuickRedirect, true, 4327, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // An empty list returns at once; a null list throws on the `size` call.
        if (recentContactList.size() == 0) {
            return;
        }
        // Sorts an array-backed copy, then clears and refills the caller's list so the same
        // instance holds the new order. `Collections.sort` is stable, so items that compare as 0
        // keep their prior relative order.
        List<RecentContact> contacts = Arrays.asList(recentContactList.toArray(new RecentContact[]{}));
        Collections.sort(contacts, comp);
        recentContactList.clear();
        recentContactList.addAll(contacts);
    }

    public static void sortRecentStrangers(List<RecentContact> recentContactList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recentContactList}, null, changeQuickRedirect, true, 4326, new Class[]{List.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (recentContactList.size() == 0) {
            return;
        }
        // Same copy, sort and refill as `sortRecentContacts`, but with the stranger ordering.
        List<RecentContact> contacts = Arrays.asList(recentContactList.toArray(new RecentContact[]{}));
        Collections.sort(contacts, compStranger);
        recentContactList.clear();
        recentContactList.addAll(contacts);
    }

    /**
     * Keeps the entrance item in step with the stranger list.
     */
    public static StrangerRecentContact updateStrangerEntrance(List<RecentContact> recentContacts,
                                                               List<RecentContact> recentStrangers,
                                                               StrangerRecentContact entrance) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recentContacts, recentStrangers, entrance}, null, changeQuickRedirect, true, 4322, new Class[]{List.class, List.class, StrangerRecentContact.class}, StrangerRecentContact.class);
        if (proxyResult.isSupported) {
            return (StrangerRecentContact) proxyResult.result;
        }
        if (recentStrangers != null && recentStrangers.size() > 0) {
            // Sorting first makes index 0 the top stranger that the entrance mirrors.
            sortRecentStrangers(recentStrangers);
            RecentContact strangerRecentContact = recentStrangers.get(0);
            if (entrance == null) {
                // The entrance is created only on first use; afterwards the same object is
                // updated, so references to it held elsewhere stay valid.
                entrance = new StrangerRecentContact(strangerRecentContact);
            } else {
                entrance.updateRecentContact(strangerRecentContact);
            }
            // `addOrRemove` is called with true while strangers exist and with false otherwise.
            ListUtils.addOrRemove(recentContacts, entrance, true);
        } else {
            // The entrance passed here may be null when no entrance has been built yet.
            ListUtils.addOrRemove(recentContacts, entrance, false);
        }
        return entrance;
    }
}
