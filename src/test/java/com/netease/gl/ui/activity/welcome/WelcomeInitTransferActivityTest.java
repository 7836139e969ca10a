package com.netease.gl.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeInitTransferActivityTest {

    /** With the main page up, a game's sign-in link is handed to WelcomeActivity and the transfer page closes. */
    @Test
    public void handsTheLinkToTheWelcomePageAndCloses() {
        Uri link = Uri.parse("gl://login?app=game-1");
        Intent intent = new Intent(Intent.ACTION_VIEW, link);
        WelcomeInitTransferActivity page = Robolectric.buildActivity(WelcomeInitTransferActivity.class, intent)
                .create().get();

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(page.isFinishing());

        WelcomeInitTransferActivity empty = Robolectric.buildActivity(WelcomeInitTransferActivity.class).create().get();
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }
}
