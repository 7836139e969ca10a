package configevent;

/** Posted when the config of the circle {@code squareId} is loaded. */
public class SquareConfigLoadedEvent {

    public String squareId;

    public SquareConfigLoadedEvent(String squareId) {
        this.squareId = squareId;
    }

    public String getSquareId() {
        return squareId;
    }
}
