package searchevent;

/** Posted when the search filter icon must redraw. */
public class FilterIconRefreshEvent {

}
