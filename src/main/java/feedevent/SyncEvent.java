package feedevent;

/** Posted when the follow feed asks for a sync. */
public class SyncEvent {

}
