package com.netease.gl.service.base.dialogqueue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A screen's dialogs show one at a time, the most urgent first; one whose checker says no is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogQueueManagerTest {
    private final List<String> shown = new ArrayList<>();

    /** Records its showing; dismiss hands on to the queue as the app's queue dialogs do. */
    private class Recorded implements IDialog {
        final String name;
        Function0<Unit> next;

        Recorded(String name) {
            this.name = name;
        }

        @Override
        public void show() {
            shown.add(name);
        }

        @Override
        public void dismiss() {
            next.invoke();
        }

        @Override
        public void setNextFunction(Function0<Unit> nextFunction) {
            next = nextFunction;
        }
    }

    @Test
    public void showsByPriorityOneAtATime() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        DialogQueueManager.INSTANCE.init(activity, 500);
        Recorded sign = new Recorded("sign");
        Recorded authFail = new Recorded("authFail");
        DialogQueueManager.offer(DialogQueuePriority.Sign, () -> sign);
        DialogQueueManager.offer(DialogQueuePriority.DiscoveryAd, () -> new Recorded("ad"), () -> false, null);
        DialogQueueManager.offer(DialogQueuePriority.AuthFailDialog, () -> authFail);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of("authFail"), shown);
        assertTrue(DialogQueueManager.INSTANCE.isShow());

        authFail.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("authFail", "sign"), shown);

        sign.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("authFail", "sign"), shown);
        assertFalse(DialogQueueManager.INSTANCE.isShow());
    }
}
