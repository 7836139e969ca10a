package tabupdate;

/** Posted when the tabs change: {@code updateType} tells how. */
public class TabUpdateEvent {

    public int updateType;

    public TabUpdateEvent(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }
}
