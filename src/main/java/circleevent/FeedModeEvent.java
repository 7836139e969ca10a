package circleevent;

/** Posted when a circle's feed mode page shows ({@code isShow} true) or hides. */
public class FeedModeEvent {

    public boolean isShow;

    public FeedModeEvent(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
