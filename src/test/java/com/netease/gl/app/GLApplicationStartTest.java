package com.netease.gl.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netease.gl.service.base.component.BaseSdks;
import com.netease.gl.service.config.component.ServiceConfigSdkImp;
import com.netease.gl.service.runtime.datastore.IDataStore;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.plugin.component.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The program's start: GLApplication.onCreate makes the components and SDK implementations that the start
 * table (res/values/names_arrays.xml) names, and the SDK hubs hand them out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GLApplicationStartTest {

    @Test
    public void applicationStartsWithTheTablesSdks() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GLApplication);
        assertTrue(SdkManager.getSdk(ServiceConfigSdk.class) instanceof ServiceConfigSdkImp);
        assertNotNull(BaseSdks.Companion.getServiceRnSdk());
    }

    /** The stores' names are hidden strings: each config still keeps a store of its own. */
    @Test
    public void configsKeepTheirValuesApart() {
        RuntimeEnvironment.getApplication();
        IDataStore feed = Sdks.getServiceCacheSdk().getFeedConfig();
        IDataStore game = Sdks.getServiceCacheSdk().getGameConfig();
        assertTrue(feed.putBlock("tab", "video"));
        assertEquals("video", feed.getStringBlock("tab", null));
        assertNull(game.getStringBlock("tab", null));
    }
}
