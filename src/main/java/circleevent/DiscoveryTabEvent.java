package circleevent;

/** Posted when the discovery tab is chosen ({@code fromUser}: by the user). */
public class DiscoveryTabEvent {

    public boolean fromUser;

    public DiscoveryTabEvent(boolean fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isFromUser() {
        return fromUser;
    }
}
