package events;

/** Posted when a comment tag is chosen. */
public class TagSelectEvent {

    public String tag;

    public TagSelectEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
