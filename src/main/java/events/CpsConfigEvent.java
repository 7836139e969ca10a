package events;

/** Posted when the cps config {@code configId} changes. */
public class CpsConfigEvent {

    public String configId;

    public CpsConfigEvent(String configId) {
        this.configId = configId;
    }

    public String getConfigId() {
        return configId;
    }
}
