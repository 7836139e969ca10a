package feedevent;

/** Posted when a feed is stuck to ({@code type} 1) or unstuck from (0) the top of a topic's list. */
public class TopicStickEvent {

    public int type;
    public Object feedEntity;

    public TopicStickEvent(int type, Object feedEntity) {
        this.type = type;
        this.feedEntity = feedEntity;
    }

    public int getType() {
        return type;
    }

    public Object getFeedEntity() {
        return feedEntity;
    }
}
