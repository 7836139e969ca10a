package feedevent;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/** Posted when a feed is picked ({@code type} 1) or unpicked (0) in a topic. */
public class TopicPickEvent {

    public int type;
    public FeedEntity feedEntity;

    public TopicPickEvent(int type, FeedEntity feedEntity) {
        this.type = type;
        this.feedEntity = feedEntity;
    }

    public int getType() {
        return type;
    }

    public FeedEntity getFeedEntity() {
        return feedEntity;
    }
}
