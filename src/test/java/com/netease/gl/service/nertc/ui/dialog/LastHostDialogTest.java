package com.netease.gl.service.nertc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The last host's leave dialog: each of its three choices reaches the callback once and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LastHostDialogTest {

    @Test
    public void eachChoiceReachesTheCallbackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        LastHostDialog.DialogCallback callback = new LastHostDialog.DialogCallback() {
            @Override public void onLeaveRoom() { calls.add("leave"); }
            @Override public void onCloseRoom() { calls.add("close"); }
            @Override public void onCancel() { calls.add("cancel"); }
        };

        LastHostDialog dialog = new LastHostDialog(activity, callback);
        dialog.show();
        assertTrue(dialog.isShowing());
        dialog.getDialogLastHostBinding().tvLeaveRoom.performClick();
        assertFalse(dialog.isShowing());

        dialog = new LastHostDialog(activity, callback);
        dialog.show();
        dialog.getDialogLastHostBinding().tvCloseRoom.performClick();
        assertFalse(dialog.isShowing());

        dialog = new LastHostDialog(activity, callback);
        dialog.show();
        dialog.getDialogLastHostBinding().tvCancel.performClick();
        assertFalse(dialog.isShowing());

        assertEquals(List.of("leave", "close", "cancel"), calls);
    }
}
