package squareevent;

/** Posted when the current circle changes. */
public class SquareChangedEvent {

    public String circleName;
    public String squareId;
    public String icon;

    public SquareChangedEvent(String circleName, String squareId, String icon) {
        this.circleName = circleName;
        this.squareId = squareId;
        this.icon = icon;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getIcon() {
        return icon;
    }
}
