/*
 * Folds all "other role" game sessions into one RecentContact that shares a static list cache with
 * a reused contact object. setOtherRoleSessions replaces the cached list, totals unread counts of
 * received messages, and shows either the newest such session or a blank placeholder stamped with
 * the newest time. update swaps one session by uid and recomputes through setOtherRoleSessions;
 * clear resets both fields. All state is static and unsynchronized, so the calls share one view.
 */
package com.netease.gl.service.base.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.service.runtime.cache.ListDataCache;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.OtherRoleRecentContact;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.xcrash.StringDecrept;

import java.util.ArrayList;
import java.util.List;

public class OtherRoleDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created on first use and then updated in place, so callers holding the returned object see
     * later recomputations.
     */
    private static OtherRoleRecentContact sOtherRoleRecentContact;
    private static final ListDataCache<SessionEntity> sOtherRoleSessions = new ListDataCache<>(StringDecrept.de(""));

    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 73545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sOtherRoleSessions.clearCache();
        sOtherRoleRecentContact = null;
    }

    /**
     * Example: A (2 unread, received, time 100), B (3 unread, sent by me, time 300), C (1 unread,
     * received, time 200). The count is 2 + 1 = 3 (B is skipped as isMsgSender), the shown session
     * is C, and latestTime is 300. The result is a clone of C with 3 unread.
     */
    public static RecentContact setOtherRoleSessions(List<SessionEntity> list, ChatRoleEntity chatRoleEntity) {
        long latestTime;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, chatRoleEntity}, null, changeQuickRedirect, true, 73547, new Class[]{List.class, ChatRoleEntity.class}, RecentContact.class);
        if (proxy.isSupported) {
            return (RecentContact) proxy.result;
        }
        ListDataCache<SessionEntity> listDataCache = sOtherRoleSessions;
        listDataCache.clearCache();
        SessionEntity sessionEntity = null;
        int i = 0;
        if (list != null && !list.isEmpty()) {
            listDataCache.addAllCache(list);
            latestTime = 0;
            // Sum the unread counts of received messages, keep the newest such session and the newest time overall
            for (SessionEntity sessionEntity2 : list) {
                GameAttachment parse = GameAttachment.parse(sessionEntity2.getAttach());
                if (sessionEntity2.getUnreadNum() > 0 && parse != null && !parse.isMsgSender()) {
                    i += sessionEntity2.getUnreadNum();
                    if (sessionEntity == null || sessionEntity.getTime() < sessionEntity2.getTime()) {
                        sessionEntity = sessionEntity2;
                    }
                }
                if (latestTime < sessionEntity2.getTime()) {
                    latestTime = sessionEntity2.getTime();
                }
            }
        } else {
            latestTime = 0;
        }
        SessionEntity latestSession = null;
        if (sessionEntity == null) {
            // With no unread received session, a placeholder built from an empty text message for
            // chatRoleEntity shows the newest session time, or the current time when the list was
            // null or empty.
            SessionEntity parse2 = SessionEntity.parse(MessageEntity.createTextMessage(SessionTypeEnum.Game.getValue(), "", "", chatRoleEntity, chatRoleEntity).toIMMessage());
            if (latestTime == 0) {
                latestTime = System.currentTimeMillis();
            }
            parse2.setTime(latestTime);
            parse2.setUnreadNum(0);
            latestSession = parse2;
        } else {
            // Clones the session so that setting the summed unread count does not change the entry
            // held in the list cache.
            latestSession = sessionEntity.cloneSessionEntity();
            latestSession.setUnreadNum(i);
        }
        if (sOtherRoleRecentContact == null) {
            sOtherRoleRecentContact = new OtherRoleRecentContact(latestSession);
        } else {
            sOtherRoleRecentContact.updateRecentContact(latestSession);
        }
        return sOtherRoleRecentContact;
    }

    /**
     * Keeps every cached session whose uid differs from the new one, then appends the new session
     * unless it is a guild session. A guild session therefore only removes an older entry with the
     * same uid. The placeholder role is taken from the new session's attachment.
     */
    public static RecentContact update(SessionEntity sessionEntity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sessionEntity}, null, changeQuickRedirect, true, 73546, new Class[]{SessionEntity.class}, RecentContact.class);
        if (proxy.isSupported) {
            return (RecentContact) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        ListDataCache<SessionEntity> listDataCache = sOtherRoleSessions;
        if (!listDataCache.isEmpty()) {
            for (SessionEntity sessionEntity2 : listDataCache.asList()) {
                if (!sessionEntity.getUid().equals(sessionEntity2.getUid())) {
                    arrayList.add(sessionEntity2);
                }
            }
        }
        GameAttachment parse = GameAttachment.parse(sessionEntity.getAttach());
        if (!GlGameChatHelper.isGameGuild(sessionEntity.toRecentContact())) {
            arrayList.add(sessionEntity);
        }
        return setOtherRoleSessions(arrayList, parse.getMineRole());
    }
}
