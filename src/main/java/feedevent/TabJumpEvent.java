package feedevent;

/** Posted to jump to a feed tab by index. */
public class TabJumpEvent {

    public int index;

    public TabJumpEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
