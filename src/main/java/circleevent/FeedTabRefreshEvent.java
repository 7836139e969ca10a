package circleevent;

/** Posted when the feed tab's icon changes. */
public class FeedTabRefreshEvent {

    public String tabIcon;

    public FeedTabRefreshEvent(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public String getTabIcon() {
        return tabIcon;
    }
}
