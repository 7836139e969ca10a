package homeevent;

/** Posted when the security key is activated. */
public class ActivateKeyEvent {

}
