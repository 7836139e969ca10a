package events;

/** Posted when a screenshot of the score page is taken. */
public class ScreenshotEvent {

}
