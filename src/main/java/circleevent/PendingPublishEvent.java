package circleevent;

/**
 * Posted when publishing from a game in the list waits for the game circle to confirm: the circle runs
 * {@code runnable} (opening the editor) once the user allows it.
 */
public class PendingPublishEvent {

    public final Runnable runnable;

    public PendingPublishEvent(Runnable runnable) {
        this.runnable = runnable;
    }
}
