package playbackevent;

/** Posted to reset the playback. */
public class PlaybackResetEvent {

}
