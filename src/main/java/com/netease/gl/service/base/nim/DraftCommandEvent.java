/*
 * Carries a draft-update notice holding a feed draft entity, a posting message object, or both,
 * plus a command code limited by DraftPostCommand. Each of the two narrower constructors sets the
 * other payload to null.
 */
package com.netease.gl.service.base.nim;

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

/**
 * <p>
 * 通知草稿更新
 */

public class DraftCommandEvent {

    public FeedDraftEntity feedDraftEntity;

    public PostingMsgObject postingMsgObject;

    @DraftPostCommand
    public int type;

    public DraftCommandEvent(PostingMsgObject postingMsgObject, @DraftPostCommand int type) {
        this(null, postingMsgObject, type);
    }

    public DraftCommandEvent(FeedDraftEntity feedDraftEntity, @DraftPostCommand int type) {
        this(feedDraftEntity, null, type);
    }

    /**
     * Every constructor ends here, and nothing checks that at least one payload is non-null.
     */
    public DraftCommandEvent(FeedDraftEntity feedDraftEntity, PostingMsgObject postingMsgObject, @DraftPostCommand int type) {
        this.feedDraftEntity = feedDraftEntity;
        this.postingMsgObject = postingMsgObject;
        this.type = type;
    }
}
