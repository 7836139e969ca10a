package com.netease.gl.host.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The debug screen and GPlugin look plugins up by type: the voice plugin must be found under its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class PluginFactoryTest {

    @Test
    public void theVoicePluginIsFoundUnderItsType() {
        IPlugin plugin = PluginFactory.INSTANCE.getPlugin(PluginType.NERTC_PLUGIN.type());
        assertTrue(plugin instanceof NeRtcPlugin);
        assertEquals(PluginType.NERTC_PLUGIN, plugin.pluginType());
    }
}
