package squareevent;

/** Posted to refresh the cps views. */
public class CpsRefreshEvent {

    public boolean refresh;

    public CpsRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
