package com.netease.gl.compfeed.feed.post.interfaces;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/**
 * A feed list that shows the user's post while it is being sent: {@code FeedPostManager} puts the draft's
 * feed in and takes it out again.
 */
public interface IHookDraftForList {
    void insertDraftToList(FeedEntity draft);

    void clearDraftFromList();

    boolean hasDraftInList();
}
