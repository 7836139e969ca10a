package event;

/** Posted on the event bus when a refresh of the community page ends. */
public class CommunityRefreshEvent {
}
