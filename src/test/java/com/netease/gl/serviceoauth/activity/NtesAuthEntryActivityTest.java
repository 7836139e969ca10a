package com.netease.gl.serviceoauth.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The outside-app sign-in entry: a link that is no sign-in request closes the screen at once and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class NtesAuthEntryActivityTest {

    @Test
    public void aLinkThatIsNoSignInRequestClosesAtOnce() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/other"));
        NtesAuthEntryActivity activity = Robolectric.buildActivity(NtesAuthEntryActivity.class, link).create().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
