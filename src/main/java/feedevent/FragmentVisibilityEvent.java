package feedevent;

/** Posted when a feed page of {@code type} becomes visible. */
public class FragmentVisibilityEvent {

    public int type;

    public FragmentVisibilityEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
