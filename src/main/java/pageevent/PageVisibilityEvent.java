package pageevent;

/** Posted when a page is covered ({@code isCovered}) or shown again. */
public class PageVisibilityEvent {

    public boolean isCovered;

    public PageVisibilityEvent(boolean isCovered) {
        this.isCovered = isCovered;
    }

    public boolean isCovered() {
        return isCovered;
    }
}
