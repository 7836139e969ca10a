package com.netease.gl.serviceappwidget.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.serviceappwidget.custom.model.WidgetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A home-screen widget taken off the screen: the provider's onDeleted drops that widget's saved
 * configuration and keeps the others'.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class CustomAppWidgetDeleteTest {

    @Test
    public void aDeletedWidgetLosesItsConfigurationOnly() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetConfigHelper helper = AppWidgetConfigHelper.INSTANCE;
        helper.getWidgetInfoList().add(new WidgetInfo(7, "w7", null, "4x2", null));
        helper.getWidgetInfoList().add(new WidgetInfo(8, "w8", null, "4x2", null));

        new Custom4x2AppWidget().onDeleted(context, new int[]{7});
        for (int i = 0; i < 100 && helper.getWidgetInfo(7) != null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertNull(helper.getWidgetInfo(7));
        assertEquals("w8", helper.getWidgetInfo(8).getWidgetId());
    }
}
