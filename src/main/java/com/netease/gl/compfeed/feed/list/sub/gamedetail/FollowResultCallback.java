/*
 * Turns the result of a follow request into the next step for GameCircleFragment. A successful
 * follow runs the publish action carried by the pending event. A failed one shows a toast in the
 * fragment's context instead.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.interfaces.ISquareFollowResult;

import circleevent.PendingPublishEvent;

class FollowResultCallback implements ISquareFollowResult {
    final GameCircleFragment fragment;
    final PendingPublishEvent event;

    FollowResultCallback(GameCircleFragment fragment, PendingPublishEvent event) {
        this.fragment = fragment;
        this.event = event;
    }

    /**
     * Both callbacks ignore isSubscribed, so only which callback fires decides the outcome.
     */
    @Override
    public void onSuccess(boolean isSubscribed) {
        event.runnable.run();
    }

    @Override
    public void onFail(boolean isSubscribed) {
        ToastUtil.show(fragment.mContext,
                fragment.mContext.getString(R.string.follow_before_post_fail));
    }
}
