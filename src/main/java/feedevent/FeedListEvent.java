package feedevent;

/** Posted when a feed list of {@code type} changes. */
public class FeedListEvent {

    public int type;

    public FeedListEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
