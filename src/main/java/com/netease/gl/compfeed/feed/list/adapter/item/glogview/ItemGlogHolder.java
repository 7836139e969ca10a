/*
 * Holds one card row in a feed list and plays a short overlay animation on top of it. The
 * constructor looks up the card view and its root container. bindData forwards the content, along
 * with the fragment, to the card. startAnim first tears down any previous overlay by cancelling
 * its animator and detaching its view. It then adds a new 150dp view in the center, with a
 * drawable matching the action, and passes it to FeedCommentUtil.startAnimation. destroyAnim runs
 * only the teardown half, and currentView and currentAnimator track at most one overlay at a time.
 */
package com.netease.gl.compfeed.feed.list.adapter.item.glogview;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.xcrash.Util;

public class ItemGlogHolder extends RecyclerView.ViewHolder {
    public ItemGlogView itemGlogView;
    private RelativeLayout root;
    private Context context;
    private GLFragment glFragment;
    /**
     * This is the animator returned by the last startAnim. It is cancelled only while running, so
     * a finished animator is left alone.
     */
    private AnimatorSet currentAnimator;
    private View currentView;
    public static final String VIEW_TAG_ANIM = "anim_view";

    public ItemGlogHolder(GLFragment glFragment, View itemView) {
        super(itemView);
        itemGlogView = itemView.findViewById(R.id.glog_view);
        root = itemView.findViewById(R.id.root);
        // The card view's context is used to build overlay views and to convert dp sizes to
        // pixels.
        context = itemGlogView.getContext();
        this.glFragment = glFragment;
    }

    public void bindData(AdGlogData.GlogContent glogContent) {
        itemGlogView.bindData(glFragment, glogContent);
    }

    public void destroyAnim() {
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        if (currentView != null) {
            root.removeView(currentView);
            // The removed view is also marked GONE. currentView keeps pointing at it, so a second
            // teardown just removes an already-detached view again.
            currentView.setVisibility(View.GONE);
        }
    }

    public void startAnim(GlogAction glogAction) {
        if (currentAnimator != null && currentAnimator.isRunning()) {
            currentAnimator.cancel();
        }
        if (currentView != null) {
            root.removeView(currentView);
            currentView.setVisibility(View.GONE);
        }
        currentView = new View(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtil.dip2px(context, 150),
                DisplayUtil.dip2px(context, 150));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // An action other than these three leaves the overlay with no background, but it is still
        // added and animated.
        switch (glogAction) {
            case LIKE:
                currentView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_feed_ad_glog_like_big));
                break;
            case EMOJI_ONE:
                currentView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_feed_ad_glog_emoji_one_big));
                break;
            case EMOJI_TWO:
                currentView.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_feed_ad_glog_emoji_two_big));
                break;
        }
        currentView.setTag(
                Util.d("")
        );
        root.addView(currentView, params);
        // Both offsets are 36dp minus half the card's size. For example, a 400px-wide card at
        // density 3 gives 108 − 200 = −92. Before layout the width and height are 0, so the
        // offsets become plain 36dp.
        int x = itemGlogView.getWidth() / 2;
        int y = itemGlogView.getHeight() / 2;
        currentAnimator = FeedCommentUtil.startAnimation(
                currentView,
                DisplayUtil.dip2px(itemGlogView.getContext(), 36) - x,
                DisplayUtil.dip2px(itemGlogView.getContext(), 36) - y
        );
    }
}
