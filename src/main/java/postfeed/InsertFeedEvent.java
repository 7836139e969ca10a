package postfeed;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/** Posted when a posted feed goes into the lists, or ({@code refresh}) the lists must reload. */
public class InsertFeedEvent {

    public boolean refresh;
    public FeedEntity feed;

    public InsertFeedEvent(boolean refresh, FeedEntity feed) {
        this.refresh = refresh;
        this.feed = feed;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public FeedEntity getFeed() {
        return feed;
    }
}
