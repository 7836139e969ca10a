package auth;

/** Posted when an action needs a sign-in that is missing. */
public class UnAuthEvent {

}
