package com.netease.gl.service.base.dialogqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The app's queue dialogs hand on to the next queued dialog when they close: the dialog keeps its own
 * dismiss listener beside the queue's, the dialog fragment shows in its host fragment, and a popup window
 * and an alert (closed by its left button) hand on too.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueDialogsTest {

    @Test
    public void dialogsHandOnToTheNextWhenDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> calls = new ArrayList<>();

        SafeQueueDialog dialog = new SafeQueueDialog(activity, R.style.easy_dialog_style);
        dialog.setNextFunction(() -> { calls.add("next"); return Unit.INSTANCE; });
        dialog.setOnDismissListener(d -> calls.add("own listener"));
        dialog.show();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("own listener", "next"), calls);

        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        QueueDialogFragment fragment = new QueueDialogFragment(host, "queued");
        fragment.setNextFunction(() -> { calls.add("next after fragment"); return Unit.INSTANCE; });
        fragment.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.getChildFragmentManager().findFragmentByTag("queued") == fragment);
        fragment.dismiss();
        assertEquals("next after fragment", calls.get(2));

        SafeQueuePopupWindow popup = new SafeQueuePopupWindow(new android.view.View(activity), 100, 100) {
            @Override
            public void show() {
                showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
            }
        };
        popup.setNextFunction(() -> { calls.add("next after popup"); return Unit.INSTANCE; });
        popup.show();
        popup.dismiss();
        assertEquals("next after popup", calls.get(3));

        CommonQueueDialog alert = new CommonQueueDialog(activity);
        alert.buildAsAlerter("Title", "Content", "Later", null, "OK", null, false);
        alert.setNextFunction(() -> { calls.add("next after alert"); return Unit.INSTANCE; });
        alert.show();
        alert.findViewById(com.netease.glbase.R.id.layout_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("next after alert", calls.get(4));
    }
}
