package com.netease.gl.sandbox.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.sandbox.helper.U5UtmTracer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A sandboxed game asks the main process through its provider: SandboxProvider hands out the main process's
 * binder (the manifest declares it, so it starts with the app), and the client's calls are answered by
 * SandboxIpcBinder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class SandboxBinderClientTest {

    @Test
    public void theClientReachesTheMainProcessThroughTheProvider() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(SandboxBinderClient.isAppInstalled(context.getPackageName()));
        assertFalse(SandboxBinderClient.isAppInstalled("no.such.game"));
    }

    /** The source a game was launched from (recorded as the circle page does) reaches the sandboxed game. */
    @Test
    public void theGameHearsTheSourceItWasLaunchedFrom() {
        U5UtmTracer.INSTANCE.checkUtmSource("circle");
        assertEquals("circle", SandboxBinderClient.getUtmSource());
    }
}
