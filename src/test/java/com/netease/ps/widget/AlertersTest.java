package com.netease.ps.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.atomic.AtomicInteger;

/** The alert that the mkey screens show through Alerters (prompt: not cancelable, its button runs the handler). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertersTest {

    @Test
    public void aPromptShowsItsMessageAndItsButtonRunsTheHandler() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger clicked = new AtomicInteger(-2);
        new Alerters(activity).prompt("Upload failed", "OK", (dialog, which) -> clicked.set(which));

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Upload failed", Shadows.shadowOf(dialog).getMessage().toString());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked.get());
    }
}
