package audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.concurrent.atomic.AtomicLong;

/** The volume of an audio stream (AudioManager.STREAM_MUSIC ...), read and set through the AudioManager. */
public final class AudioStreamVolume {

    private static final AtomicLong changeVersion = new AtomicLong();

    private AudioStreamVolume() {
    }

    private static AudioManager manager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static int getStreamVolume(Context context, int streamType) {
        AudioManager am = manager(context);
        return am == null ? 0 : am.getStreamVolume(streamType);
    }

    public static int getStreamMaxVolume(Context context, int streamType) {
        AudioManager am = manager(context);
        return am == null ? 0 : am.getStreamMaxVolume(streamType);
    }

    public static void setStreamVolume(Context context, int streamType, int volume, int flags) {
        AudioManager am = manager(context);
        if (am != null) {
            changeVersion.incrementAndGet();
            am.setStreamVolume(streamType, volume, flags);
        }
    }

    /** Raises (direction > 0) or lowers (direction < 0) the stream by one step. */
    public static void adjust(Context context, int streamType, int direction, int flags) {
        AudioManager am = manager(context);
        if (am != null) {
            changeVersion.incrementAndGet();
            am.adjustStreamVolume(streamType, direction > 0 ? AudioManager.ADJUST_RAISE
                    : direction < 0 ? AudioManager.ADJUST_LOWER : AudioManager.ADJUST_SAME, flags);
        }
    }

    /** Moves each time the app itself changes a stream's volume, so observers can tell the user's changes apart. */
    public static long getChangeVersion() {
        return changeVersion.get();
    }

    /** Whether the volume makes the stream heard. */
    public static boolean isAudible(int streamType, int volume) {
        return volume > 0;
    }
}
