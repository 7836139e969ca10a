/*
 * Opens the post screen with the given params. When the recorded tab type is 1, it first tries to
 * attach an app config entity id. For that tab it asks the home repository for a setting as
 * LiveData, waits for the first value, sets it on params when non-empty, starts PostFeedActivity
 * and then unregisters. Any other tab type, or a null LiveData, starts the screen at once.
 */
package com.netease.gl.compfeed.circle.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.xcrash.Util;

public class GetCurrentSelectedSquareInfoPostHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startPostWithCircelInfo(final PostParams params) {
        if (PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 17467,
                new Class[]{PostParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null params means nothing is launched at all.
        if (params == null) return;
        String id = "";
        int defaultSelectedType = FeedTabSelectStateRecorder.getInstance().getCurrentSelectedType();
        // Only tab type 1 supplies a setting id from Util.d. Every other type leaves id empty and
        // falls through to the direct start.
        if (defaultSelectedType == 1) {
            id = Util.d("");
        }
        if (!TextUtils.isEmpty(id)) {
            final LiveData<String> liveData = RepoHelper.getHomeRepo().querySetting(id);
            if (liveData == null) {
                PostFeedActivity.start(params);
            } else {
                // observeForever has no lifecycle owner, so the observer removes itself after the
                // first value it receives. That makes the activity start exactly once per call.
                liveData.observeForever(new Observer<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable String entityId) {
                        if (PatchProxy.proxy(new Object[]{entityId}, this, changeQuickRedirect, false, 17468,
                                new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (!TextUtils.isEmpty(entityId)) {
                            params.setAppConfigEntityId(entityId);
                        }
                        // The screen starts even when entityId is empty; it simply opens without a
                        // config entity id.
                        PostFeedActivity.start(params);
                        liveData.removeObserver(this);
                    }
                });
            }
        } else {
            PostFeedActivity.start(params);
        }
    }
}
