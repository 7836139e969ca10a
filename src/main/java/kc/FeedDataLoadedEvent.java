package kc;

/** Posted when a feed list finishes loading. */
public class FeedDataLoadedEvent {

}
