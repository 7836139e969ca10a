package com.netease.gl.common.media.audioplayer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseAudioControlTest {

    static class Control extends BaseAudioControl<Object> {
        Control() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void startPlayAudioDelay(long delayMillis, Object item, AudioControlListener listener, int audioStreamType) {
        }

        @Override
        public Object getPlayingAudio() {
            return null;
        }
    }

    // An audio stopped while its player is still preparing does not start playing afterwards.
    @Test
    public void anAudioStoppedWhilePreparingDoesNotStartAfterwards() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice.aac"), new ShadowMediaPlayer.MediaInfo(5000, 200));
        Playable voice = new Playable() {
            @Override public long getDuration() { return 5000; }
            @Override public String getPath() { return "/sdcard/voice.aac"; }
            @Override public boolean isAudioEqual(Playable playable) { return playable == this; }
        };
        Control control = new Control();
        control.startAudio(voice, null, AudioManager.STREAM_MUSIC, false, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AudioPlayer player = control.currentAudioPlayer;

        control.stopAudio();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.isPlaying());
    }
}
