package com.netease.gl.servicegamecenter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallAppHandlerTest {

    @Test
    public void requestWithoutPackageNameAnswersTheWebWithAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();

        new UninstallAppHandler().handleInternal(new X5JsWebView(activity), activity, null,
                "{\"data\":{\"androidPackageName\":\"\"}}", answers::add);

        assertEquals(1, answers.size());
        JsonObject answer = JsonParser.parseString(answers.get(0)).getAsJsonObject();
        assertEquals(40004, answer.get("code").getAsInt());
    }
}
