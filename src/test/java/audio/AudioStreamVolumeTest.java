package audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AudioStreamVolumeTest {

    /** The video mute monitor tells the app's own volume changes from the user's: only the app's move the version. */
    @Test
    public void onlyTheAppsOwnChangesMoveTheVersion() {
        Context context = RuntimeEnvironment.getApplication();
        long before = AudioStreamVolume.getChangeVersion();
        AudioStreamVolume.setStreamVolume(context, AudioManager.STREAM_MUSIC, 5, 0);
        assertEquals(5, AudioStreamVolume.getStreamVolume(context, AudioManager.STREAM_MUSIC));
        assertEquals(before + 1, AudioStreamVolume.getChangeVersion());

        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        assertEquals(2, AudioStreamVolume.getStreamVolume(context, AudioManager.STREAM_MUSIC));
        assertEquals(before + 1, AudioStreamVolume.getChangeVersion());
    }
}
