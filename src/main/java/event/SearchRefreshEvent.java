package event;

/** Posted to refresh the search results. */
public class SearchRefreshEvent {

}
