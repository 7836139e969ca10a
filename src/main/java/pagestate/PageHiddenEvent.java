package pagestate;

/** Posted when a page hides. */
public class PageHiddenEvent {

}
