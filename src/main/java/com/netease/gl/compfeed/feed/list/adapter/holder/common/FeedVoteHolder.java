/*
 * Binds a vote post into a list row that holds an expandable text and an ItemVoteView.
 * onBindViewHolder runs the base bind first. On a full bind (empty payloads) it sets or clears the
 * text and binds the vote view with false. On a partial bind (non-empty payloads) it rebinds only
 * the vote view, passing true, and leaves the text as it was. The Object overload casts the item
 * and forwards it.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.HolderFeedVoteLayoutBinding;
import com.netease.gl.compfeed.feed.LogTimer;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteView;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Description:投票帖
 **/

public class FeedVoteHolder extends FeedCommonBaseViewHolder {

    private ExpandableTextView textViewContent;
    private ItemVoteView itemVoteView;

    public FeedVoteHolder(ViewGroup parent, GLFragment glFragment, IFeedAction action, int currentPageType) {
        super(parent, R.layout.holder_feed_vote_layout, glFragment, action, currentPageType);
    }

    @Override
    public void findViews() {
        super.findViews();
        ViewDataBinding binding = rootBinding;
        textViewContent = ((HolderFeedVoteLayoutBinding) binding).textViewContent;
        itemVoteView = ((HolderFeedVoteLayoutBinding) binding).voteView;
    }

    @Override
    public void onBindViewHolder(final FeedEntity feed, List<Object> payloads) {

        final String logSession = Util.d("");
        LogTimer.start(this, logSession);

        super.onBindViewHolder(feed, payloads);

        if (!payloads.isEmpty()) {
            // A partial update refreshes only the vote view; the last argument true marks this
            // path, and the text and timer end are skipped.
            itemVoteView.bindData(feed, glFragment, context, viewModel, disposableList, actionListener, true);
        } else {
            textViewContent.setGlFragment(glFragment);
            if (!TextUtils.isEmpty(feedSpannableContent)) {
                textViewContent.setText(feedSpannableContent);
                textViewContent.setFeedLogInfo(feed);
                textViewContent.setOnTouchListener(LinkMovement.getInstance());
            } else {
                // The text is cleared explicitly so a reused row does not keep the previous post's
                // content.
                textViewContent.setText(null);
            }
            itemVoteView.bindData(feed, glFragment, context, viewModel, disposableList, actionListener, false);
            LogTimer.end(this, logSession);
        }
    }

    @Override
    public void onBindViewHolder(Object item, List<Object> payloads) {
        // Casts without a check, so an item that is not a FeedEntity throws ClassCastException
        // here.
        onBindViewHolder((FeedEntity) item, payloads);
    }
}
