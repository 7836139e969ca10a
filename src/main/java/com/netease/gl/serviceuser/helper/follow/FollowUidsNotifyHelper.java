/*
 * Holds the current list of followed uids and pushes it to registered listeners. update replaces
 * the list's contents and calls every listener. A listener added while the list is non-empty gets
 * the current list at once. Listeners and getFollowedUid receive the live list, not a snapshot, so
 * later updates change what they hold.
 */
package com.netease.gl.serviceuser.helper.follow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceuser.helper.IFollowUidsNotifyHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FollowUidsNotifyHelper implements IFollowUidsNotifyHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FollowUidsNotifyHelper(){

    }

    /**
     * A copy-on-write list, so iteration is not disturbed by update's clear and addAll. Between
     * those two calls a reader can see an empty list.
     */
    private List<String> followedUid = new CopyOnWriteArrayList<>();
    private static IFollowUidsNotifyHelper sInstance;
    private List<NotifyFollowUidsChanged> listeners = new ArrayList<>();

    /**
     * The class lock is taken only while the instance is still null; the second null check stops
     * two racing threads from each creating one.
     */
    public static IFollowUidsNotifyHelper getInstance(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, FollowUidsNotifyHelper.changeQuickRedirect, true, 123945, new Class[0], IFollowUidsNotifyHelper.class);
        if (proxyResult.isSupported) {
            return (IFollowUidsNotifyHelper) proxyResult.result;
        }
        if(sInstance == null){
            synchronized (FollowUidsNotifyHelper.class){
                if(sInstance == null)
                     sInstance = new FollowUidsNotifyHelper();
            }
        }
        return sInstance;
    }

    @Override
    public void addFollowChangedListener(NotifyFollowUidsChanged listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, FollowUidsNotifyHelper.changeQuickRedirect, false, 123947, new Class[]{NotifyFollowUidsChanged.class}, Void.TYPE).isSupported) {
            return;
        }
        // true adds the listener. The immediate onChange replays the current uids, so a late
        // subscriber does not wait for the next update.
        ListUtils.addOrRemove(listeners, listener, true);
        if(followedUid != null && followedUid.size() > 0 && listener != null)
            listener.onChange(followedUid);
    }

    @Override
    public List<String> getFollowedUid() {
        // Returns the same list object that update refills, so its contents change after later
        // updates.
        return followedUid;
    }

    @Override
    public void removeFollowChangedListener(NotifyFollowUidsChanged listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, FollowUidsNotifyHelper.changeQuickRedirect, false, 123948, new Class[]{NotifyFollowUidsChanged.class}, Void.TYPE).isSupported) {
            return;
        }
        // false removes the listener; it gets no further onChange calls from update.
        ListUtils.addOrRemove(listeners, listener, false);
    }

    @Override
    public void update(List<String> users){
        if (PatchProxy.proxy(new Object[]{users}, this, changeQuickRedirect, false, 123946, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""),
                Util.d(""));
        // The contents are replaced in place instead of swapping in a new list, so list references
        // already handed out see the new uids. users must not be null, since addAll on null
        // throws.
        followedUid.clear();
        followedUid.addAll(users);
        if(listeners != null  && listeners.size() > 0){
            for(NotifyFollowUidsChanged listener : listeners){
                if(listener != null)
                    listener.onChange(followedUid);
            }
        }
    }

}
