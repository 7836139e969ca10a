package circleevent;

/** Posted to switch the circle {@code squareId} to the tab {@code tabId}. */
public class TabSwitchEvent {

    public String squareId;
    public String tabId;

    public TabSwitchEvent(String squareId, String tabId) {
        this.squareId = squareId;
        this.tabId = tabId;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getTabId() {
        return tabId;
    }
}
