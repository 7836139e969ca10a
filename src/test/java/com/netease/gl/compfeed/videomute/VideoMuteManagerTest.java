package com.netease.gl.compfeed.videomute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The user's mute choice (read by VideoStreamViewModel.checkVideoMute) is kept per account; logged-out
 * users share one, and a saved choice drops the process-wide override.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class VideoMuteManagerTest {

    @Test
    public void aSavedChoiceIsKeptPerAccountAndClearsTheOverride() {
        VideoMuteManager guest = new VideoMuteManager(() -> "", new VideoMuteSettingStore(), false);
        guest.setMuted(false);

        guest.updateUserSetting(VideoMuteUserSetting.MUTED).blockingAwait();

        assertEquals(VideoMuteUserSetting.MUTED, guest.getUserSetting());
        assertNull(guest.getMutedFlag());
        assertEquals(VideoMuteUserSetting.MUTED,
                new VideoMuteManager(() -> " ", new VideoMuteSettingStore(), false).getUserSetting());
        VideoMuteManager user = new VideoMuteManager(() -> "42", new VideoMuteSettingStore(), false);
        assertEquals(VideoMuteUserSetting.UNSET, user.getUserSetting());
        user.updateUserSetting(VideoMuteUserSetting.UNMUTED).blockingAwait();
        assertEquals(VideoMuteUserSetting.UNMUTED, user.getUserSetting());
        assertEquals(VideoMuteUserSetting.MUTED, guest.getUserSetting());
    }
}
