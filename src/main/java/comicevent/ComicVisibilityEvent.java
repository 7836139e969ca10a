package comicevent;

/**
 * Posted when the comic tab of the home screen is shown ({@code visible} true) or left.
 */
public class ComicVisibilityEvent {

    public final boolean visible;

    public ComicVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
