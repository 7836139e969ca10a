package com.netease.gl.service.base.videodownload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The video download dialog refuses a video with no url: it closes at once and tells its caller why.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadDialogTest {

    @Test
    public void aVideoWithoutUrlEndsAsInvalid() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        AppProfile.context = activity.getApplication();
        List<VideoDownloadInfo> results = new ArrayList<>();
        new VideoDownloadDialog.Builder().url(null).callback(info -> { results.add(info); return Unit.INSTANCE; })
                .build(activity);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(DownloadState.FAILED, results.get(0).getState());
        assertEquals(ErrorType.INVALID_URL, results.get(0).getErrorType());
    }
}
