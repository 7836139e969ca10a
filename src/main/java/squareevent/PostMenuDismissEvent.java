package squareevent;

/** Posted when the post menu closes. */
public class PostMenuDismissEvent {

}
