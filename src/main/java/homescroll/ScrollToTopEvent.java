package homescroll;

/** Posted to scroll the home page to the top. */
public class ScrollToTopEvent {

}
