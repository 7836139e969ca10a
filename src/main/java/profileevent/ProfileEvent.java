package profileevent;

/** Posted when the user's profile changes. */
public class ProfileEvent {

}
