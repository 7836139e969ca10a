package com.netease.gl.compsetting.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.compsetting.activity.TeenModeActivity;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.minor.MinorHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Teen mode (the setting's password, kept by MinorHelper): signing out goes through the teen mode password screen
 * only while a teen mode password is set; without one the sign-out is not intercepted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class TeenModeInterceptorTest {

    @After
    public void tearDown() {
        MinorHelper.setMinorCiphertext(null, "");
        EventbusUtil.unregister(TeenModeInterceptor.INSTANCE);
    }

    @Test
    public void logoutAsksForTheTeenModePasswordOnlyWhenOneIsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        MinorHelper.setMinorCiphertext(null, "");
        assertFalse(TeenModeInterceptor.INSTANCE.processLogoutIntercept(activity));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        MinorHelper.setMinorCiphertext(null, "cipher");
        assertTrue(TeenModeInterceptor.INSTANCE.processLogoutIntercept(activity));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TeenModeActivity.class.getName(), started.intent.getComponent().getClassName());
    }
}
