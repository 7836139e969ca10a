/*
 * A recent-contact entry that always reports the OtherRole type, whatever its entity holds, with a
 * red-tip flag kept only in memory.
 */
package com.netease.gl.serviceim.entity;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;

public class OtherRoleRecentContact extends RecentContactImpl {

    private boolean redTips;

    public OtherRoleRecentContact(SessionEntity sessionEntity) {
        super(sessionEntity);
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.OtherRole;
    }

    public boolean isRedTips() {
        return redTips;
    }

    public void setRedTips(boolean redTips) {
        this.redTips = redTips;
    }

    /**
     * A null entity is ignored and the current data and caches stay as they are.
     */
    public void updateRecentContact(SessionEntity mSessionEntity) {
        if (mSessionEntity != null) {
            setSessionEntity(mSessionEntity);
        }
    }
}
