package app.ui;

/**
 * The event on which the welcome screen finishes the agreement step: it creates the app profile,
 * saves the agreed version and starts the hot-fix service.
 */
public class AiChatItem {
}
