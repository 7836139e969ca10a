package tabswitch;

/**
 * Posted to switch the feed page's tab; a page that is not ready keeps it {@code pending} and handles it
 * when it shows.
 */
public class TabSwitchEvent {

    private boolean pending;

    public TabSwitchEvent(boolean pending) {
        this.pending = pending;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
