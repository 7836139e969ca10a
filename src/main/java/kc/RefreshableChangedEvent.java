package kc;

/** Posted when the list of a home tab ({@code homeTabId}) can or cannot be pulled to refresh. */
public class RefreshableChangedEvent {

    public boolean refreshable;
    public String homeTabId;

    public RefreshableChangedEvent(boolean refreshable, String homeTabId) {
        this.refreshable = refreshable;
        this.homeTabId = homeTabId;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public String getHomeTabId() {
        return homeTabId;
    }
}
