package com.netease.gl.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.serviceoauth.open.GLEntryImplActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The open SDK's entry screen hands its extras on to the screen that serves the request, and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GLEntryActivityTest {

    @Test
    public void theEntryPassesTheRequestOnAndCloses() {
        Intent request = new Intent().putExtra("_gl_req_type", 1);
        GLEntryActivity entry = Robolectric.buildActivity(GLEntryActivity.class, request).create().get();

        Intent next = Shadows.shadowOf(entry).getNextStartedActivity();
        assertEquals(GLEntryImplActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("_gl_req_type", 0));
        assertTrue(entry.isFinishing());
    }
}
