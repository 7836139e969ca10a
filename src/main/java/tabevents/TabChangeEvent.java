package tabevents;

/** Posted to change to the tab at {@code index}. */
public class TabChangeEvent {

    public int index;

    public TabChangeEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
