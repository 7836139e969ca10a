package feedevent;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/** Posted when a feed is removed from a topic's list. */
public class TopicRemoveEvent {

    public FeedEntity feedEntity;

    public TopicRemoveEvent(FeedEntity feedEntity) {
        this.feedEntity = feedEntity;
    }

    public FeedEntity getFeedEntity() {
        return feedEntity;
    }
}
