/*
 * Wraps a cooperative game entity as an IFeed item so it can sit in a feed list beside other
 * entries. Its type is the view type fixed at construction. Both identity and content comparison
 * reduce to matching the game's app key, so two wrappers of the same game compare as the same item
 * with the same content.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

public class CooperativeGameInfoFeedWrapData implements IFeed {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mViewType;
    public CooperativeGameInfoEntity mCooperativeGameInfo;

    public CooperativeGameInfoFeedWrapData(int viewType, CooperativeGameInfoEntity cooperativeGameInfo) {
        this.mViewType = viewType;
        this.mCooperativeGameInfo = cooperativeGameInfo;
    }

    public int getViewType() {
        return this.mViewType;
    }

    /**
     * Returns the view type given to the constructor, unless a patch overrides it.
     */
    public int getType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104434, new Class[0],
                Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return getViewType();
    }

    /**
     * Compares nothing beyond the app key, so a changed game entity with the same key still counts
     * as the same content.
     */
    public boolean isContentSame(IFeed iFeed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104435,
                new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return isIdSame(iFeed);
    }

    /**
     * True only when iFeed is also this wrapper type, both entities and both game objects are
     * non-null, and TextUtils.equals matches the app keys. For example, two wrappers whose games
     * both report key "abc" match, while a wrapper with a null game matches nothing, not even
     * itself. TextUtils.equals treats two null keys as equal.
     */
    public boolean isIdSame(IFeed iFeed) {
        boolean same = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iFeed}, this, changeQuickRedirect, false, 104436,
                new Class[]{IFeed.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!(iFeed instanceof CooperativeGameInfoFeedWrapData)) {
            return false;
        } else {
            if (!(((CooperativeGameInfoFeedWrapData) iFeed).mCooperativeGameInfo == null
                    || ((CooperativeGameInfoFeedWrapData) iFeed).mCooperativeGameInfo.game == null
                    || this.mCooperativeGameInfo == null || this.mCooperativeGameInfo.game == null)) {
                same = TextUtils.equals(((CooperativeGameInfoFeedWrapData) iFeed).mCooperativeGameInfo.game.getAppKey(),
                        this.mCooperativeGameInfo.game.getAppKey());
            }
            return same;
        }
    }

    public void replace(IFeed iFeed) {
    }
}
