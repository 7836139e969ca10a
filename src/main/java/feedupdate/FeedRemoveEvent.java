package feedupdate;

/** Posted when the feed {@code feedId} is removed. */
public class FeedRemoveEvent {

    public String feedId;

    public FeedRemoveEvent(String feedId) {
        this.feedId = feedId;
    }

    public String getFeedId() {
        return feedId;
    }
}
