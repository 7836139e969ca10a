package homeevent;

/** Posted when the youth mode tab shows only ({@code youthOnly}) or not. */
public class YouthModeTabEvent {

    public boolean youthOnly;
    public String tabId;

    public YouthModeTabEvent(boolean youthOnly, String tabId) {
        this.youthOnly = youthOnly;
        this.tabId = tabId;
    }

    public boolean isYouthOnly() {
        return youthOnly;
    }

    public String getTabId() {
        return tabId;
    }
}
