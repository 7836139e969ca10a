package com.netease.cloudmusic.reactnative.bundle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.cloudmusic.reactnative.MusicRN;
import com.netease.cloudmusic.reactnative.RNContainerManager;
import com.netease.cloudmusic.reactnative.RNInitConfig;
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService;
import com.netease.gl.service.rn.flacon.rnservice.RNBundleServiceImp;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The RN start registers the bundle updater's config receiver for the config service's change
 * action; a change broadcast for this container's app key re-reads the pre-download list, one for
 * another app is ignored. Needs kotlin-reflect on the class path (fastjson builds the Kotlin
 * BundleConfig through it).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateReceiverTest {

    private static final String ACTION = "test.CONFIG_CHANGED";

    /** The app's remote config as the updater reads it; only the pre-download list is set. */
    private static class Config implements RNCustomConfigService {
        volatile String preDownload;

        @Override
        public <T> T getCustomConfigByAlias(T defaultValue, String alias) {
            return defaultValue;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getMainAppCustomConfig(T defaultValue, String key) {
            return "rnBundle#preDownBundleList".equals(key) ? (T) preDownload : defaultValue;
        }

        @Override
        public String getConfigAppKey() {
            return "appKey";
        }

        @Override
        public String getCustomConfigChangeAction() {
            return ACTION;
        }

        @Override
        public int getAppConfigVersion(String appKey) {
            return -1;
        }
    }

    private static List<String> preDownList() {
        return RNBundleUpdateCache.INSTANCE.getBundleConfig().getPreDownBundleList();
    }

    private static void broadcast(Application app, String appKey) throws Exception {
        app.sendBroadcast(new Intent(ACTION).putExtra("appKey", appKey));
        shadowOf(Looper.getMainLooper()).idle();
        // the receiver re-reads on an IO coroutine
        for (int i = 0; i < 50 && !preDownList().contains("mall"); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void configChangeForThisAppReloadsThePreDownloadList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Config config = new Config();
        config.preDownload = "{\"preDownBundleList\":[\"home\"]}";
        RNInitConfig initConfig = new RNInitConfig.Builder().setAppKey("gl").build();
        MusicRN.INSTANCE.serviceBuilder(app).bundleService(new RNBundleServiceImp(app)).customConfigService(config)
                .setRnInitConfig(initConfig)
                .setPreLoadCore(false).setPreFetchBundleInfo(false).setPreInitFresco(false).build();
        // on the JVM the start stops at React Native's native libraries; the two steps after them:
        RNContainerManager.INSTANCE.initConfig(initConfig);
        RNBundleUpdateCache.INSTANCE.getBundleTaskHelper().init();
        assertEquals(Collections.singletonList("home"), preDownList());

        config.preDownload = "{\"preDownBundleList\":[\"mall\"]}";
        broadcast(app, "other");
        assertEquals(Collections.singletonList("home"), preDownList());

        broadcast(app, "gl");
        assertEquals(Collections.singletonList("mall"), preDownList());
    }
}
