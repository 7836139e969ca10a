/*
 * Looks up one feed by the id in the router value and, once the lookup succeeds, switches the UI
 * to the home page and its follow tab before posting an event that carries the loaded feed entity.
 * The query result arrives as LiveData watched with observeForever, and the observer unsubscribes
 * on its first value, so the three events go out at most once per call.
 */
package com.netease.gl.router.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.business.common.event.SelectFollowTabEvent;
import com.netease.gl.business.common.event.SelectHomePageEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.event.FollowFeedTabInsertFeedEvent;
import com.netease.gl.servicenet.proto.result.GLResult;

public class FollowTabFeedInsertHandler extends AbsRouterHandler {
    @Override
    int actionType() {
        return 45;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }
        if (RepoHelper.getFeedRepo() == null) {
            return;
        }

        // Only the feed id comes from the router; the two remaining query arguments are empty
        // strings.
        final LiveData<GLResult<FeedEntity>> feedEntityLiveData = RepoHelper.getFeedRepo().queryFeedAsyncV2(
                (params.getValue()),
                "",
                "");
        Observer<GLResult<FeedEntity>> observer = new Observer<GLResult<FeedEntity>>() {
            @Override
            public void onChanged(GLResult<FeedEntity> result) {
                feedEntityLiveData.removeObserver(this);
                if (result != null && result.isSuccess()) {
                    // The page and tab selection events are posted before the insert event, in
                    // that order, on every successful result.
                    EventbusUtil.post(new SelectHomePageEvent());
                    EventbusUtil.post(new SelectFollowTabEvent());
                    EventbusUtil.post(new FollowFeedTabInsertFeedEvent(result.getSpecific()));
                }
            }
        };

        // A null LiveData from the repository means no observation and no events.
        if (feedEntityLiveData != null) {
            feedEntityLiveData.observeForever(observer);
        }
    }
}
