/*
 * Keeps one shared list of followed uids and pushes it to registered listeners. update refills
 * that list in place and passes the same list object to each non-null listener, while a newly
 * added listener is called at once if the list already has entries. getFollowedUid returns the
 * live list held here.
 */
package com.netease.gl.servicefeed.user.helper.follow;

import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicefeed.user.helper.IFollowUidsNotifyHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FollowUidsNotifyHelper implements IFollowUidsNotifyHelper {
    private List<String> followedUid = new CopyOnWriteArrayList<>();
    private List<NotifyFollowUidsChanged> listeners = new ArrayList<>();
    private static IFollowUidsNotifyHelper sInstance = null;

    private FollowUidsNotifyHelper() {
    }

    /**
     * Creates the instance on the first call, checking again under the class lock so two first
     * callers do not each construct one.
     */
    public static IFollowUidsNotifyHelper getInstance() {
        if (sInstance == null) {
            synchronized (FollowUidsNotifyHelper.class) {
                if (sInstance == null) {
                    sInstance = new FollowUidsNotifyHelper();
                }
            }
        }

        return sInstance;
    }


    @Override
    public void addFollowChangedListener(NotifyFollowUidsChanged listener) {
        ListUtils.addOrRemove(listeners, listener, true);
        // Replays the current uids to a new listener so it need not wait for the next update;
        // nothing is sent while the list is empty.
        if (followedUid != null && followedUid.size() > 0) {
            if (listener != null) {
                listener.onChange(followedUid);
            }
        }
    }

    @Override
    public List<String> getFollowedUid() {
        return followedUid;
    }

    @Override
    public void removeFollowChangedListener(NotifyFollowUidsChanged listener) {
        ListUtils.addOrRemove(listeners, listener, false);
    }

    @Override
    public void update(List<String> followedUid) {
        LogUtil.d(Util.d(""), Util.d(""));
        // Clears and refills the same list instead of reassigning the field, so lists already
        // handed out by getFollowedUid or to listeners show the new uids.
        this.followedUid.clear();
        this.followedUid.addAll(followedUid);
        if (listeners != null && listeners.size() > 0) {
            for (NotifyFollowUidsChanged listener : listeners) {
                if (listener != null) {
                    listener.onChange(this.followedUid);
                }
            }
        }
    }
}
