package feedevent;

/**
 * Posted to pause ({@code type} 2) or resume (any other type) the playing feed list of a resumed page.
 */
public class ListStateEvent {

    public final int type;

    public ListStateEvent(int type) {
        this.type = type;
    }
}
