package app.download;

/**
 * Posted when the user of a circle's header components changes; the headers close their panels.
 */
public class UserEvent {
}
