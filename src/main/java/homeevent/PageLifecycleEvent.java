package homeevent;

/** Posted when a page's lifecycle changes: {@code type} tells how. */
public class PageLifecycleEvent {

    public int type;

    public PageLifecycleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
