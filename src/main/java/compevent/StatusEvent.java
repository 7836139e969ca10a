package compevent;

/** Posted when a circle component's status changes. */
public class StatusEvent {

    public String squareId;
    public Object componentType;
    public Object compId;
    public Object status;
    public Object state;
    public Object extra;

    public StatusEvent(String squareId, Object componentType, Object compId, Object status, Object state, Object extra) {
        this.squareId = squareId;
        this.componentType = componentType;
        this.compId = compId;
        this.status = status;
        this.state = state;
        this.extra = extra;
    }

    public String getSquareId() {
        return squareId;
    }

    public Object getComponentType() {
        return componentType;
    }

    public Object getCompId() {
        return compId;
    }

    public Object getStatus() {
        return status;
    }

    public Object getState() {
        return state;
    }

    public Object getExtra() {
        return extra;
    }
}
