package com.netease.gl.service.rn.lynx.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lynx.tasm.behavior.LynxContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The Lynx page's permission query: each permission type answers with what the system grants (album with read
 * and write apart), and a missing or unknown type is refused as an invalid argument.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceModuleTest {

    private final List<String> replies = new ArrayList<>();

    private JsonObject ask(DeviceModule module, String param) {
        module.checkSystemAppPermission(param, args -> replies.add((String) args[0]));
        return JsonParser.parseString(replies.get(replies.size() - 1)).getAsJsonObject();
    }

    @Test
    public void answersEachPermissionTypeFromTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        DeviceModule module = new DeviceModule(new LynxContext(app));

        JsonObject camera = ask(module, "{\"type\":\"camera\"}");
        assertTrue(camera.toString(), camera.toString().contains("\"open\":true"));

        JsonObject location = ask(module, "{\"type\":\"location\"}");
        assertTrue(location.toString(), location.toString().contains("\"open\":false"));

        String album = ask(module, "{\"type\":\"album\"}").toString();
        assertTrue(album, album.contains("\"read\":true"));
        assertTrue(album, album.contains("\"write\":false"));
        assertTrue(album, album.contains("\"open\":true"));

        String unknown = ask(module, "{\"type\":\"bluetooth\"}").toString();
        assertTrue(unknown, unknown.contains("40004"));
        String empty = ask(module, "{}").toString();
        assertTrue(empty, empty.contains("40004"));
        assertEquals(5, replies.size());
        assertFalse(camera.toString().contains("40004"));
    }
}
