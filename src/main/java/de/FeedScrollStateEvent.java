package de;

/** Posted with a feed list's new scroll state (RecyclerView.SCROLL_STATE_...). */
public class FeedScrollStateEvent {

    public int state;

    public FeedScrollStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
