package mediaevent;

/**
 * Posted when the media pager changes the playback volume (the mute state), after the page shows it.
 */
public class VolumeChangedEvent {
}
