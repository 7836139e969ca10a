package playback;

/** Posted when the playback speed changes. */
public class PlaybackSpeedEvent {

    public float speed;

    public PlaybackSpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
