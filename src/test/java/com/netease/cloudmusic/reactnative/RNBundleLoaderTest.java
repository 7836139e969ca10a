package com.netease.cloudmusic.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.cloudmusic.meta.virtual.BundleMetaInfo;
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils;
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao;
import com.netease.cloudmusic.reactnative.bundle.BundleCacheUtils;
import com.netease.cloudmusic.reactnative.bundle.RNBundleUpdateCache;
import com.netease.gl.service.rn.flacon.rnservice.RNBundleServiceImp;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which bundle a page loads: the installed one the bundle table names, while its file is there;
 * and which version folders the clean-up keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class RNBundleLoaderTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MusicRN.INSTANCE.serviceBuilder(app).bundleService(new RNBundleServiceImp(app))
                .setPreLoadCore(false).setPreFetchBundleInfo(false).setPreInitFresco(false).build();
    }

    private static BundleMetaInfo install(String module, String version) throws Exception {
        BundleMetaInfo meta = new BundleMetaInfo();
        meta.setId(module + "-" + version);
        meta.setModuleName(module);
        meta.setVersion(version);
        File dir = new File(BundleUtils.getModulePath(module), version);
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, module + ".bundle").toPath(), "js".getBytes(StandardCharsets.UTF_8));
        return meta;
    }

    @Test
    public void getBundleTakesTheInstalledBundleAndDropsARecordWithoutFile() throws Exception {
        BundleMetaInfo meta = install("profile", "7");
        assertTrue(RNBundleDao.INSTANCE.insert(meta));

        BundleMetaInfo loaded = RNBundleLoader.INSTANCE.getBundle("profile");
        assertNotNull(loaded);
        assertEquals("7", loaded.getVersion());
        assertTrue(BundleUtils.getBundleFile(loaded).endsWith("profile/7/profile.bundle"));

        // the file is gone: the record is dropped and no bundle is loaded (no offline or network one here)
        assertTrue(new File(BundleUtils.getBundleFile(loaded)).delete());
        assertNull(RNBundleLoader.INSTANCE.getBundle("profile"));
        assertNull(RNBundleDao.INSTANCE.getBundle("profile"));
    }

    @Test
    public void deleteExpiredModuleKeepsCurrentNewerAndReferencedVersions() throws Exception {
        install("shop", "3");
        install("shop", "4");
        install("shop", "5");
        RNBundleUpdateCache.INSTANCE.putRef("shop", install("shop", "2"));
        File stray = new File(BundleUtils.getModulePath("shop"), "tmp");
        assertTrue(stray.mkdirs());

        BundleCacheUtils.INSTANCE.deleteExpiredModule("shop", "4");

        File module = new File(BundleUtils.getModulePath("shop"));
        assertTrue(new File(module, "2").exists());
        assertFalse(new File(module, "3").exists());
        assertTrue(new File(module, "4").exists());
        assertTrue(new File(module, "5").exists());
        assertFalse(stray.exists());
    }
}
