package checkoutevent;

/** Posted when channel logging starts ({@code enabled}) or stops. */
public class ChannelLoggingEvent {

    public boolean enabled;

    public ChannelLoggingEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
