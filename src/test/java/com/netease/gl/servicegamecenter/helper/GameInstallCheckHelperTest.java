package com.netease.gl.servicegamecenter.helper;

import static org.junit.Assert.assertEquals;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.servicegamecenter.helper.GameInstallCheckHelper.ApkCheckResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameInstallCheckHelperTest {

    @Before
    public void setUp() throws Exception {
        // what BaseApplication does at the start
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void missingOrBrokenApkIsCorrupted() throws Exception {
        File dir = Files.createTempDirectory("apk").toFile();
        File missing = new File(dir, "missing.apk");
        File broken = new File(dir, "broken.apk");
        Files.write(broken.toPath(), "not an apk".getBytes(StandardCharsets.UTF_8));

        assertEquals(new ApkCheckResult.Corrupted(0L), GameInstallCheckHelper.INSTANCE.checkApkValid(missing.getPath()));
        assertEquals(new ApkCheckResult.Corrupted(broken.length()),
                GameInstallCheckHelper.INSTANCE.checkApkValid(broken.getPath()));
    }
}
