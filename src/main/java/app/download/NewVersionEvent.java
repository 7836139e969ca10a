package app.download;

/**
 * Posted when a newer version of a downloaded game is found.
 */
public class NewVersionEvent {
}
