package com.netease.cloudmusic.reactnative.bundle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.reactnative.MusicRN;
import com.netease.cloudmusic.reactnative.service.RNCustomConfigService;
import com.netease.gl.service.rn.flacon.rnservice.RNBundleServiceImp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The release list is kept on disk under its md5; a kept file that cannot be read is removed at
 * once, so the next update downloads the list again instead of failing on the same file.
 */
@RunWith(RobolectricTestRunner.class)
public class RNBundleUpdateCacheTest {

    private static final String MD5 = "0123456789abcdef0123456789abcdef";

    /** The app's remote config as the updater reads it; only the release list address is set. */
    private static class Config implements RNCustomConfigService {
        /** Off after the test, so later tests in this sandbox see no release list. */
        volatile boolean release = true;

        @Override
        public <T> T getCustomConfigByAlias(T defaultValue, String alias) {
            return defaultValue;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getMainAppCustomConfig(T defaultValue, String key) {
            if (release && "rnBundle#releaseListUrlNew".equals(key)) {
                JSONObject list = new JSONObject();
                list.put("url", "https://example.invalid/release.json");
                list.put("md5", MD5);
                return (T) list;
            }
            return defaultValue;
        }

        @Override
        public String getConfigAppKey() {
            return "appKey";
        }

        @Override
        public String getCustomConfigChangeAction() {
            return null;
        }

        @Override
        public int getAppConfigVersion(String appKey) {
            return -1;
        }
    }

    @Test
    public void anEmptyReleaseListOnDiskIsDeletedAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Config config = new Config();
        MusicRN.INSTANCE.serviceBuilder(app).bundleService(new RNBundleServiceImp(app)).customConfigService(config)
                .setPreLoadCore(false).setPreFetchBundleInfo(false).setPreInitFresco(false).build();
        File kept = new File(RNBundleUpdateCache.INSTANCE.getCACHE_DIR() + MD5);
        kept.getParentFile().mkdirs();
        assertTrue(kept.createNewFile());
        try {
            assertNull(RNBundleUpdateCache.INSTANCE.getReleaseList(true));
            assertFalse(kept.exists());
        } finally {
            config.release = false;
            kept.delete();
        }
    }
}
