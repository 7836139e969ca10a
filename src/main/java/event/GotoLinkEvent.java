package event;

/**
 * Posted sticky at first start when the install's attribution names a link to open ("gotoUlink" or
 * "gotoLink"): {@code link} is that link, {@code time} the SystemClock.elapsedRealtime() of the post.
 */
public class GotoLinkEvent {

    public final String link;
    public final long time;

    public GotoLinkEvent(String link, long time) {
        this.link = link;
        this.time = time;
    }
}
