package shareevent;

/** Posted when a score page is shared. */
public class ShareEvent {

}
