package com.netease.gl.service.config.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.componnet.Sdks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/**
 * The static config request: the module config it reads is kept by the static config manager, where the screens
 * ask for it by module name; a config without its item is not kept.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class StaticConfigByNameProtoTest {

    private static JsonObject config(String module, String item) {
        JsonObject jo = new JsonObject();
        jo.addProperty("moduleName", module);
        jo.addProperty("id", "7");
        if (item != null) jo.addProperty("item", item);
        return jo;
    }

    @Test
    public void theReadConfigIsServedByModuleName() {
        StaticConfigByNameProto proto = new StaticConfigByNameProto("vip_guide_test");
        proto.unpackResults(config("vip_guide_test", "{\"title\":\"Welcome\",\"level\":\"3\"}"));
        assertNotNull(proto.getConfig());

        TypeToken<Map<String, String>> token = new TypeToken<Map<String, String>>() {};
        Map<String, String> item = Sdks.serviceConfigSdk.staticConfigManager().getStaticConfig("vip_guide_test", token);
        assertEquals("Welcome", item.get("title"));
        assertEquals("3", item.get("level"));

        new StaticConfigByNameProto("no_item_test").unpackResults(config("no_item_test", null));
        assertNull(Sdks.serviceConfigSdk.staticConfigManager().getStaticConfig("no_item_test", token));
    }
}
