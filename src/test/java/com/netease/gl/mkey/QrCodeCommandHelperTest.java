package com.netease.gl.mkey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The clipboard commands the app picks up when it comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeCommandHelperTest {

    @Test
    public void inviteCommandStartsWithADigitAndHoldsTwoDollarSigns() {
        assertTrue(QrCodeCommandHelper.fitHttpInviteCommand("8$AbC123$ open the app to join"));
        assertFalse(QrCodeCommandHelper.fitHttpInviteCommand("x$AbC123$"));
        assertFalse(QrCodeCommandHelper.fitHttpInviteCommand("8$AbC123"));
        assertFalse(QrCodeCommandHelper.fitHttpInviteCommand(""));
    }
}
