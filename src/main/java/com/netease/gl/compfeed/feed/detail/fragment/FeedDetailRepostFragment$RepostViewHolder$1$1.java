/*
 * Click listener for a repost row. It records the click and then, unless a Robust patch proxy
 * handles the call, opens the home page of the user whose uid is in the outer listener's data. The
 * page is launched from the row holder's fragment and that fragment's context.
 */
package com.netease.gl.compfeed.feed.detail.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.home.activity.HomePageActivity;

import tracking.ViewClickTracker;

public class FeedDetailRepostFragment$RepostViewHolder$1$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final FeedDetailRepostFragment$RepostViewHolder$1 outer;

    FeedDetailRepostFragment$RepostViewHolder$1$1(FeedDetailRepostFragment$RepostViewHolder$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the patch check, so the click is recorded even when a patch
        // replaces the body.
        ViewClickTracker.trackClick(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38655, new Class[]{View.class}, Void.TYPE).isSupported) {
            Fragment fragment = this.outer.holder.fragment;
            HomePageActivity.start(fragment, fragment.getContext(), this.outer.data.getUid());
        }
    }

}
