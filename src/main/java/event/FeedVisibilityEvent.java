package event;

/**
 * Posted on the event bus when the feed list of a home tab ({@code homeTabId}: "square", "discovery")
 * shows or hides, or may refresh ({@code refresh}).
 */
public class FeedVisibilityEvent {

    public final boolean refresh;
    public final String homeTabId;

    public FeedVisibilityEvent(boolean refresh, String homeTabId) {
        this.refresh = refresh;
        this.homeTabId = homeTabId;
    }
}
