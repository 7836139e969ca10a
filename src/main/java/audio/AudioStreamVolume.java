package audio;

import android.content.Context;
import android.media.AudioManager;

/** The volume of an audio stream (AudioManager.STREAM_MUSIC ...), read and set through the AudioManager. */
public final class AudioStreamVolume {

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
            am.setStreamVolume(streamType, volume, flags);
        }
    }
}
