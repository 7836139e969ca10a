package event;

/** Posted on the event bus to show or hide the toolbar of the page that listens. */
public class ToolbarVisibilityEvent {

    private final boolean visible;

    public ToolbarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
