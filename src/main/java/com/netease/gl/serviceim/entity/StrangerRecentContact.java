/*
 * RecentContactImpl variant that always reports the Stranger session type, whatever session type
 * is stored in its entity, and can swap in a new entity built from another RecentContact.
 */
package com.netease.gl.serviceim.entity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

public class StrangerRecentContact extends RecentContactImpl {

    public static ChangeQuickRedirect changeQuickRedirect;

    public StrangerRecentContact(RecentContact rc) {
        super(rc);
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.Stranger;
    }

    /**
     * Parses the given contact through SessionEntity.parse. A null input gives null and keeps the
     * current entity. A RecentContactImpl input hands over the entity returned by its
     * getSessionEntity.
     */
    public void updateRecentContact(RecentContact imMessage) {
        if (PatchProxy.isSupport(new Object[]{imMessage}, this, changeQuickRedirect, false, 114320, new Class[]{RecentContact.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imMessage}, this, changeQuickRedirect, false, 114320, new Class[]{RecentContact.class}, Void.TYPE);
            return;
        }
        SessionEntity se = SessionEntity.parse(imMessage);
        if (se != null) {
            setSessionEntity(se);
        }
    }
}
