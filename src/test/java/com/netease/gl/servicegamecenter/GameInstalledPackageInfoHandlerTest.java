package com.netease.gl.servicegamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.cache.GameCenterCache;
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
import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The H5 bridge that tells a page whether the official package of a game-center game is installed. */
@RunWith(RobolectricTestRunner.class)
public class GameInstalledPackageInfoHandlerTest {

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

    private static JsonObject ask(Activity activity, String appKey) {
        List<String> answers = new ArrayList<>();
        new GameInstalledPackageInfoHandler().handleInternal(new X5JsWebView(activity), activity, null,
                "{\"data\":{\"appKey\":\"" + appKey + "\"}}", answers::add);
        assertEquals(1, answers.size());
        return JsonParser.parseString(answers.get(0)).getAsJsonObject();
    }

    @Test
    public void answersWhetherTheCachedGamesPackageIsInstalled() {
        GameInfoEntity game = JsonUtil.fromJson("{\"squareId\":\"s1\",\"appKey\":\"k1\","
                + "\"gameStartupInfo\":{\"packageName\":\"com.example.game\"}}", GameInfoEntity.class);
        GameCenterCache.getInstance().setList(Collections.singletonList(game));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals(40004, ask(activity, "unknown").get("code").getAsInt());

        JsonObject absent = ask(activity, "k1");
        assertEquals(200, absent.get("code").getAsInt());
        assertFalse(absent.getAsJsonObject("result").get("hasOfficialPackage").getAsBoolean());

        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.game";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);

        JsonObject installed = ask(activity, "k1");
        assertEquals(200, installed.get("code").getAsInt());
        assertTrue(installed.getAsJsonObject("result").get("hasOfficialPackage").getAsBoolean());
    }
}
