package feedupdate;

/** Posted when a feed list changes: {@code updateType} tells how. */
public class FeedUpdateEvent {

    public int updateType;

    public FeedUpdateEvent(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }
}
