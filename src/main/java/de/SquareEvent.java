package de;

/** Posted when the guide application of the circle {@code squareId} changes. */
public class SquareEvent {

    public String squareId;
    public boolean payload;

    public SquareEvent(String squareId, boolean payload) {
        this.squareId = squareId;
        this.payload = payload;
    }

    public String getSquareId() {
        return squareId;
    }

    public boolean isPayload() {
        return payload;
    }
}
