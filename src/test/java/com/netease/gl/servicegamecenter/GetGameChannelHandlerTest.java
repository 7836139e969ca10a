package com.netease.gl.servicegamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class GetGameChannelHandlerTest {

    @Before
    public void setUp() throws Exception {
        // what BaseApplication does at the start
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void answersTheInstalledGamesVersionToTheWeb() {
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.versionName = "1.2.3";
        game.versionCode = 12;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(game);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();

        GetGameChannelHandler handler = new GetGameChannelHandler();
        // as RegisterHandlerHelper does when it registers the handler
        handler.setCompositeDisposable(new CompositeDisposable());
        handler.handleInternal(new X5JsWebView(activity), activity, null,
                "{\"data\":{\"androidPackageName\":\"com.example.game\"}}", answers::add);

        assertEquals(1, answers.size());
        JsonObject answer = JsonParser.parseString(answers.get(0)).getAsJsonObject();
        assertEquals(200, answer.get("code").getAsInt());
        JsonObject data = answer.getAsJsonObject("result");
        assertEquals("1.2.3", data.get("versionName").getAsString());
        assertEquals(12, data.get("versionCode").getAsInt());
        assertEquals("", data.get("channel").getAsString());
    }
}
