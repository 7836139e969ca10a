package refreshevent;

/** Posted to reload the self page. */
public class ForceRefreshEvent {

}
