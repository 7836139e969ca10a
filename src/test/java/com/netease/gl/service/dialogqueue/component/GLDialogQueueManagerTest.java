package com.netease.gl.service.dialogqueue.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;
import com.netease.gl.service.sdk.dialogqueue.ServiceDialogQueueSdk;
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;
import com.plugin.component.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's dialog queue (ServiceDialogQueueSdk): dialogs offered to a page during its start delay are shown one
 * at a time, the higher priority first, the next once the first hands back, and one of a group only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GLDialogQueueManagerTest {

    private final List<String> shown = new ArrayList<>();
    private final List<Function0<Unit>> nexts = new ArrayList<>();
    // the queue keeps its builders weakly: the test holds them
    private final List<Function0<IDialog>> builders = new ArrayList<>();

    private Function0<IDialog> builder(String name) {
        Function0<IDialog> b = () -> new IDialog() {
            @Override public void show() { shown.add(name); }
            @Override public void setNextFunction(Function0<Unit> next) { nexts.add(next); }
        };
        builders.add(b);
        return b;
    }

    @Test
    public void showsTheQueuedDialogsOneAtATimeByPriority() throws Exception {
        ServiceDialogQueueSdk queue = SdkManager.getSdk(ServiceDialogQueueSdk.class);
        // a resumed page (a plain lifecycle owner: the queue needs no more of it)
        LifecycleOwner page = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }
            @NonNull @Override public Lifecycle getLifecycle() { return registry; }
        };

        queue.setContainerDelay(page, 200);
        queue.offer(DialogQueuePriority.TYPE_LOGIN, builder("login"), page);
        queue.offer(DialogQueuePriority.GameUpdateNotify, builder("update"), page);
        queue.offer(DialogQueuePriority.QrcodeDialog, builder("qrcode"), page);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown.isEmpty());

        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("qrcode"), shown);
        assertTrue(queue.isShowing());

        nexts.get(0).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("qrcode", "update"), shown);

        // the update notice and the login dialog share a group: once one has shown, the other is dropped
        nexts.get(1).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("qrcode", "update"), shown);
        assertFalse(queue.isShowing());
    }
}
