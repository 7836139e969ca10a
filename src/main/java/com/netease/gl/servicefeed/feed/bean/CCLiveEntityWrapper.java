/*
 * Adapts a CCLiveEntity so it can sit in a feed list as an IFeed item with a fixed type. The two
 * comparison methods let list-diffing code tell two things apart: whether two wrappers are the
 * same item (same ccId), and whether they show the same content (ccId, roomId and channelId all
 * match). Each patchable method first asks the patch proxy, and a supported result is returned in
 * place of the body below.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class CCLiveEntityWrapper implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CCLiveEntity ccLiveEntity;

    public CCLiveEntityWrapper(CCLiveEntity ccLiveEntity) {
        this.ccLiveEntity = ccLiveEntity;
    }

    public CCLiveEntity getCcLiveEntity() {
        return ccLiveEntity;
    }

    /**
     * Fixed type constant; getViewType returns this same value unless patched.
     */
    @Override
    public int getType() {
        return 19724;
    }

    @Override
    public int getViewType() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103103, new Class[0], Integer.TYPE);
        if (redirect.isSupported) {
            return ((Integer) redirect.result).intValue();
        }
        return getType();
    }

    /**
     * Does nothing, so a wrapper keeps its original entity after a replace call.
     */
    @Override
    public void replace(IFeed feed) {

    }

    @Override
    public boolean isContentSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103104, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        // The instanceof test already rejects null, and the view-type check passes only for
        // another wrapper of the same fixed type.
        if (feed == null || !(feed instanceof CCLiveEntityWrapper) || getViewType() != feed.getViewType()) {
            return false;
        }
        CCLiveEntityWrapper wrapper = (CCLiveEntityWrapper) feed;
        // A null entity on either side makes the items differ. TextUtils.equals counts two null
        // ids as equal, so entities whose ccId, roomId and channelId are all null match.
        return wrapper.getCcLiveEntity() != null && ccLiveEntity != null &&
                TextUtils.equals(wrapper.getCcLiveEntity().getCcId(), ccLiveEntity.getCcId()) &&
                TextUtils.equals(wrapper.getCcLiveEntity().getRoomId(), ccLiveEntity.getRoomId()) &&
                TextUtils.equals(wrapper.getCcLiveEntity().getChannelId(), ccLiveEntity.getChannelId());
    }

    @Override
    public boolean isIdSame(IFeed feed) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{feed}, this, changeQuickRedirect, false, 103105, new Class[]{IFeed.class}, Boolean.TYPE);
        if (redirect.isSupported) {
            return ((Boolean) redirect.result).booleanValue();
        }
        if (!(feed instanceof CCLiveEntityWrapper)) {
            return false;
        }
        CCLiveEntityWrapper wrapper = (CCLiveEntityWrapper) feed;
        // Only ccId decides identity, so two wrappers with equal ccId but different rooms are the
        // same item, yet isContentSame returns false for them.
        return wrapper.getCcLiveEntity() != null && ccLiveEntity != null &&
                TextUtils.equals(wrapper.getCcLiveEntity().getCcId(), ccLiveEntity.getCcId());
    }
}
