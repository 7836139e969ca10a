package com.netease.gl.compfeed.feed.post;

import com.netease.gl.compfeed.post.event.FeedDraftEvent;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

/**
 * Keeps the post status events of feed drafts: the latest one, and the one that arrived while the
 * circle page was hidden (pending until it shows), and builds a draft from an event that carries none.
 */
public final class FeedDraftMapper {
    private static FeedDraftEvent pending;
    private static FeedDraftEvent latest;

    private FeedDraftMapper() {
    }

    public static synchronized void savePending(FeedDraftEvent event) {
        pending = event;
    }

    public static synchronized void clearPending() {
        pending = null;
    }

    /** Records the event as the latest, with its draft's post status set to the event's status. */
    public static synchronized void update(FeedDraftEvent event) {
        if (event == null) {
            return;
        }
        if (event.data != null) {
            event.data.postStatus = event.status;
        }
        latest = event;
    }

    /** A draft holding what the event knows: its status, media and trace ids. */
    public static FeedDraftEntity toDraftEntity(FeedDraftEvent event) {
        FeedDraftEntity entity = new FeedDraftEntity();
        entity.postStatus = event.status;
        entity.mediaId = event.mediaId;
        entity.traceId = event.traceId;
        entity.reason = event.message;
        entity.updateTime = System.currentTimeMillis();
        return entity;
    }
}
