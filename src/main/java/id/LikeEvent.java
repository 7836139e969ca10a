package id;

/** Posted when a feed is liked or unliked. */
public class LikeEvent {

    public String feedId;
    public boolean liked;

    public LikeEvent(String feedId, boolean liked) {
        this.feedId = feedId;
        this.liked = liked;
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean isLiked() {
        return liked;
    }
}
