package tabevent;

/** Posted when the home tab switches. */
public class HomeTabSwitchEvent {

    public boolean homeTabEnabled;
    public boolean fromUser;

    public HomeTabSwitchEvent(boolean homeTabEnabled, boolean fromUser) {
        this.homeTabEnabled = homeTabEnabled;
        this.fromUser = fromUser;
    }

    public boolean isHomeTabEnabled() {
        return homeTabEnabled;
    }

    public boolean isFromUser() {
        return fromUser;
    }
}
