package com.netease.gl.service.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * The loading dialog shows the state chosen before it was created, switches later, and closes itself after a delay.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsTheChosenStateAndClosesLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.status(android.R.drawable.ic_dialog_alert, "Network error", true, false, null);
        dialog.showAndDismissLater(1500);

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.rl_status).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_loading).getVisibility());
        assertEquals("Network error", ((TextView) dialog.findViewById(R.id.tv_status)).getText().toString());

        dialog.loading(activity, "Loading");
        dialog.switchState();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rl_status).getVisibility());
        assertEquals("Loading", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(dialog.isShowing());
    }
}
