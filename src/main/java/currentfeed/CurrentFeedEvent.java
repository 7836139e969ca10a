package currentfeed;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/** Posted with the feed the user just posted, to put on top of the follow list. */
public class CurrentFeedEvent {

    public FeedEntity currentFeedEntity;

    public CurrentFeedEvent(FeedEntity currentFeedEntity) {
        this.currentFeedEntity = currentFeedEntity;
    }

    public FeedEntity getCurrentFeedEntity() {
        return currentFeedEntity;
    }
}
