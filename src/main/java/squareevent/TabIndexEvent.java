package squareevent;

/** Posted to show the tab at {@code index}. */
public class TabIndexEvent {

    public int index;

    public TabIndexEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
