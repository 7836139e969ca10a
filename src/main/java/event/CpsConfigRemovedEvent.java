package event;

/** Posted when the cps config {@code id} is removed. */
public class CpsConfigRemovedEvent {

    public String id;

    public CpsConfigRemovedEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
