package searchevent;

/** Posted when a search tab is chosen. */
public class TabSelectEvent {

    public String selectTab;

    public TabSelectEvent(String selectTab) {
        this.selectTab = selectTab;
    }

    public String getSelectTab() {
        return selectTab;
    }
}
