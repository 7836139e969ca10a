/*
 * A recent-contact entry that wraps another RecentContact and always reports
 * SessionTypeEnum.GroupArchive, while getDataSessionType still gives the session type of the
 * wrapped data. It keeps its own extension map, which starts empty. updateRecentContact swaps in a
 * newly parsed SessionEntity, so the same wrapper can follow a contact that changes. The extension
 * and mSessionEntity fields and setSessionEntity are inherited from RecentContactImpl.
 */
package com.netease.gl.serviceim.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

import java.util.HashMap;
import java.util.Map;

public class GroupArchiveRecentContact extends RecentContactImpl {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String KEY_STICKER = "GROUP_ARCHIVE_KEY_STICKER";
    public static String KEY_STICKER_TIME = "GROUP_ARCHIVE_KEY_STICKER_TIME";

    public GroupArchiveRecentContact(RecentContact recentContact) {
        super(recentContact);
        // Replaces whatever extension the superclass constructor set with a new empty map, so the
        // archive entry does not share extension data with the wrapped contact.
        this.extension = new HashMap();
    }

    public SessionTypeEnum getDataSessionType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114185, new Class[0], SessionTypeEnum.class);
        if (proxy.isSupported) {
            return (SessionTypeEnum) proxy.result;
        }
        // Reads the type from the session entity set at construction or by updateRecentContact,
        // whereas getSessionType ignores that entity.
        return SessionTypeEnum.typeOfValue(this.mSessionEntity.getSessionType());
    }

    @Override // com.netease.gl.serviceim.entity.RecentContactImpl, com.netease.gl.coreim.chat.common.interfaces.RecentContact
    public Map<String, Object> getExtension() {
        return this.extension;
    }

    @Override // com.netease.gl.serviceim.entity.RecentContactImpl, com.netease.gl.coreim.chat.common.interfaces.RecentContact
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.GroupArchive;
    }

    @Override // com.netease.gl.serviceim.entity.RecentContactImpl, com.netease.gl.coreim.chat.common.interfaces.RecentContact
    public void setExtension(Map<String, Object> map) {
        // Stores the given map itself; passing null makes getExtension return null.
        this.extension = map;
    }

    public void updateRecentContact(RecentContact recentContact) {
        ChangeQuickRedirect changeQuickRedirect = GroupArchiveRecentContact.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = RecentContact.class;
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 114184, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // When parsing returns null the previous entity is kept, so a contact that cannot be
        // parsed leaves this entry unchanged.
        SessionEntity parse = SessionEntity.parse(recentContact);
        if (parse != null) {
            setSessionEntity(parse);
        }
    }
}
