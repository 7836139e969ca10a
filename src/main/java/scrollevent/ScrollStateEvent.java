package scrollevent;

/** Posted with a list's new scroll state. */
public class ScrollStateEvent {

    public int state;

    public ScrollStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
