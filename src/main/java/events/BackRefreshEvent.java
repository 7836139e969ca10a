package events;

/** Posted to refresh the feed page on coming back. */
public class BackRefreshEvent {

}
