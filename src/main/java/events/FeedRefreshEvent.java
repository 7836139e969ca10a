package events;

/** Posted to refresh the feed page. */
public class FeedRefreshEvent {

}
