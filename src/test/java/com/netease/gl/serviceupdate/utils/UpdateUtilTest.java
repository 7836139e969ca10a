package com.netease.gl.serviceupdate.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionCode = 100;
        info.versionName = "1.0.0";
    }

    private static AppConfigEntity update(String ext) {
        AppConfigEntity entity = new AppConfigEntity();
        entity.setExtString(ext);
        return entity;
    }

    // The update config offers a new version when its build is newer and its version not older than the app's;
    // the red dot shows for it unless the update type is 1.
    @Test
    public void aNewerBuildIsOfferedAndMarked() {
        AppConfigEntity newer = update("{\"build\":\"101\",\"latestVersion\":\"1.0.0\",\"forceUpdateType\":2}");
        assertTrue(UpdateUtil.checkHasNewVersion(app, newer));
        assertTrue(UpdateUtil.checkShowRedDot(app, newer));
        assertFalse(UpdateUtil.checkShowRedDot(app,
                update("{\"build\":\"101\",\"latestVersion\":\"1.0.0\",\"forceUpdateType\":1}")));
    }

    @Test
    public void theSameBuildAnOlderVersionOrNoExtOffersNothing() {
        assertFalse(UpdateUtil.checkHasNewVersion(app, update("{\"build\":\"100\",\"latestVersion\":\"1.0.0\"}")));
        assertFalse(UpdateUtil.checkHasNewVersion(app, update("{\"build\":\"101\",\"latestVersion\":\"0.9.0\"}")));
        assertFalse(UpdateUtil.checkHasNewVersion(app, new AppConfigEntity()));
    }
}
