package circleevent;

/** Posted when the feed tab is chosen ({@code click}: by the user). */
public class FeedTabEvent {

    public boolean click;

    public FeedTabEvent(boolean click) {
        this.click = click;
    }

    public boolean isClick() {
        return click;
    }
}
