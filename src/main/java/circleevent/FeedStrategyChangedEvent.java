package circleevent;

/** Posted when the feed strategy of the circle {@code squareId} changes. */
public class FeedStrategyChangedEvent {

    public String squareId;

    public FeedStrategyChangedEvent(String squareId) {
        this.squareId = squareId;
    }

    public String getSquareId() {
        return squareId;
    }
}
