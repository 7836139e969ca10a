package events;

/** Posted when the rating of an item changes. */
public class RatingUpdateEvent {

    public Object info;

    public RatingUpdateEvent(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }
}
