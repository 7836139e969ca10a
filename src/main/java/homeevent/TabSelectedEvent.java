package homeevent;

/** Posted when a home tab is chosen. */
public class TabSelectedEvent {

    public String tabId;

    public TabSelectedEvent(String tabId) {
        this.tabId = tabId;
    }

    public String getTabId() {
        return tabId;
    }
}
