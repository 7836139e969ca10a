package circleevent;

/** Posted when a circle's config is loaded, with its ad ({@code adData}, may be null). */
public class ConfigLoadedEvent {

    public Object adData;

    public ConfigLoadedEvent(Object adData) {
        this.adData = adData;
    }

    public Object getAdData() {
        return adData;
    }
}
