package backpress;

/**
 * Posted when a first back press on the home screen opens the window in which a second one exits.
 */
public class BackPressedEvent {
}
