package com.netease.gl.compfeed.component.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.util.JsLocalFileHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** The page's "remove local images" call: the named images in the page's local folder are deleted and the page is answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class RemoveLocalImageHandlerTest {

    private static JsonObject call(FragmentActivity activity, String data) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        new RemoveLocalImageHandler().handle(new X5JsWebView(activity), activity, null, data, answer::set);
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(answer.get());
        return JsonParser.parseString(answer.get()).getAsJsonObject();
    }

    @Test
    public void deletesNamedImagesAndAnswers() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        File dir = new File(JsLocalFileHelper.INSTANCE.getDirPath());
        dir.mkdirs();
        File image = new File(dir, "a.png");
        assertTrue(image.createNewFile());
        File outside = new File(dir.getParentFile(), "b.png");
        assertTrue(outside.createNewFile());

        JsonObject ok = call(activity, "{\"data\":{\"images\":[\"a.png\",\"../b.png\"]}}");
        assertEquals(Result.Code.OK, ok.get("code").getAsInt());
        assertFalse(image.exists());
        assertTrue(outside.exists());

        JsonObject empty = call(activity, "{\"data\":{\"images\":[]}}");
        assertEquals(40004, empty.get("code").getAsInt());
    }
}
