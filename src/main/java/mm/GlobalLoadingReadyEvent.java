package mm;

/** Posted when the global loading page is ready. */
public class GlobalLoadingReadyEvent {

}
