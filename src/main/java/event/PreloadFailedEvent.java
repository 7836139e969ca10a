package event;

/** Posted when preloading {@code id} fails. */
public class PreloadFailedEvent {

    public String id;

    public PreloadFailedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
