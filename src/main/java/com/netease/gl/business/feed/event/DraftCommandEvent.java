/*
 * Event object that carries a draft-post command code together with either a feed draft entity or
 * a posting message object. Each of the two shorter constructors leaves the other payload null.
 * Its fields are public and mutable.
 */
package com.netease.gl.business.feed.event;

import com.netease.gl.service.base.nim.DraftPostCommand;
import com.netease.gl.service.base.nim.PostingMsgObject;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

public class DraftCommandEvent {
    @DraftPostCommand
    public int type;
    public FeedDraftEntity feedDraftEntity;
    public PostingMsgObject postingMsgObject;

    public DraftCommandEvent(PostingMsgObject postingMsgObject, int type) {
        this(null, postingMsgObject, type);
    }

    public DraftCommandEvent(FeedDraftEntity feedDraftEntity, int type) {
        this(feedDraftEntity, null, type);
    }

    public DraftCommandEvent(FeedDraftEntity feedDraftEntity, PostingMsgObject postingMsgObject, int type) {
        this.feedDraftEntity = feedDraftEntity;
        this.postingMsgObject = postingMsgObject;
        this.type = type;
    }
}
