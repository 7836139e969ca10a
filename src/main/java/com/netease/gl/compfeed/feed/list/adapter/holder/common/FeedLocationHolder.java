/*
 * Keeps the role, ordinary location and game location picked for a post in one process-wide
 * instance, reached through getInstance. Setting either location first wipes both, so at most one
 * location is held at a time. The role is set and kept separately, and clear empties all three
 * fields.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.model.FeedGameLocation;
import com.netease.gl.servicefeed.feed.model.FeedLocation;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

public class FeedLocationHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built lazily by getInstance, which checks, locks on the class and checks again so only one
     * instance is created.
     */
    private static FeedLocationHolder instance;

    private RoleEntity postSelectedRole;
    private FeedLocation postLocation;
    private FeedGameLocation postGameLocation;

    private FeedLocationHolder() {
    }

    public static FeedLocationHolder getInstance() {
        // A supported patch result supplies the returned instance instead of the lazily built one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 40455, new Class[0], FeedLocationHolder.class);
        if (result.isSupported) {
            return (FeedLocationHolder) result.result;
        } else {
            if (instance == null) {
                synchronized (FeedLocationHolder.class) {
                    if (instance == null) {
                        instance = new FeedLocationHolder();
                    }
                }
            }
            return instance;
        }
    }

    public void clear() {
        postSelectedRole = null;
        postLocation = null;
        postGameLocation = null;
    }

    public FeedGameLocation getPostGameLocation() {
        return postGameLocation;
    }

    public FeedLocation getPostLocation() {
        return postLocation;
    }

    public RoleEntity getPostSelectedRole() {
        return postSelectedRole;
    }

    /**
     * The role is left untouched here; only clear resets it.
     */
    public void resetLocation() {
        postLocation = null;
        postGameLocation = null;
    }

    public void setPostGameLocation(FeedGameLocation postGameLocation) {
        if (!PatchProxy.proxy(new Object[]{postGameLocation}, this, changeQuickRedirect, false, 40457, new Class[]{FeedGameLocation.class}, Void.TYPE).isSupported) {
            // Resetting first keeps the locations exclusive. For example, setting a game location
            // after an ordinary one leaves getPostLocation returning null.
            resetLocation();
            this.postGameLocation = postGameLocation;
        }
    }

    public void setPostLocation(FeedLocation postLocation) {
        if (!PatchProxy.proxy(new Object[]{postLocation}, this, changeQuickRedirect, false, 40456, new Class[]{FeedLocation.class}, Void.TYPE).isSupported) {
            resetLocation();
            this.postLocation = postLocation;
        }
    }

    /**
     * The role has no patch check and is never changed by either location setter.
     */
    public void setPostSelectedRole(RoleEntity postSelectedRole) {
        this.postSelectedRole = postSelectedRole;
    }
}
