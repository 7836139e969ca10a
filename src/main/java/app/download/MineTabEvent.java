package app.download;

/**
 * Posted when the home screen's "mine" tab becomes the active tab.
 */
public class MineTabEvent {
}
