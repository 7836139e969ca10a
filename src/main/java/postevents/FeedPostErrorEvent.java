package postevents;

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/** Posted when posting a feed fails. */
public class FeedPostErrorEvent {

    public FeedEntity entity;
    public int postStatus;
    public String message;

    public FeedPostErrorEvent(FeedEntity entity, int postStatus, String message) {
        this.entity = entity;
        this.postStatus = postStatus;
        this.message = message;
    }

    public FeedEntity getEntity() {
        return entity;
    }

    public int getPostStatus() {
        return postStatus;
    }

    public String getMessage() {
        return message;
    }
}
