package com.netease.hotfix.robust.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.meituan.robust.Patch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hot-fix script that the start-up fetch reads: its patches per apk hash, and the culling that keeps a device or channel out. */
@RunWith(RobolectricTestRunner.class)
public class ScriptInfoTest {

    private static VersionInfo version(String culling) {
        String json = "{\"appPackageName\":\"com.netease.gl\",\"versionPatches\":{\"h1\":{\"apkHash\":\"h1\","
                + "\"patchList\":[{\"name\":\"fix1\",\"downloadUrl\":\"http://127.0.0.1/p1\",\"md5\":\"m1\"}],"
                + "\"culling\":" + culling + "}}}";
        return ScriptInfo.parseJsonString(json).versionPatchList.get("h1");
    }

    @Test
    public void patchesAreKeyedByApkHashAndName() {
        List<Patch> patches = version("[]").getRobustPatchList(RuntimeEnvironment.getApplication());
        assertEquals(1, patches.size());
        Patch patch = patches.get(0);
        assertEquals("http://127.0.0.1/p1", patch.getUrl());
        assertEquals("m1", patch.getMd5());
        assertTrue(patch.getLocalPath().endsWith("/robust/h1/patch_fix1"));
    }

    @Test
    public void cullingBySdkVersionAndDeviceRules() {
        int sdk = Build.VERSION.SDK_INT;
        assertTrue(version("[{\"type\":\"sdk\",\"sdkVersion\":" + sdk + ",\"mode\":\"all\"}]").shouldCullingCurrentOs());
        assertFalse(version("[{\"type\":\"sdk\",\"sdkVersion\":" + (sdk - 1) + ",\"mode\":\"all\"}]").shouldCullingCurrentOs());
        String thisModel = "[{\"model\":\"" + Build.MODEL + "\"}]";
        String otherModel = "[{\"model\":\"" + Build.MODEL + "-other\"}]";
        // positive: a matching rule culls; any other mode: only a matching rule spares the device
        assertTrue(version("[{\"type\":\"sdk\",\"sdkVersion\":" + sdk + ",\"mode\":\"positive\",\"rules\":" + thisModel + "}]").shouldCullingCurrentOs());
        assertFalse(version("[{\"type\":\"sdk\",\"sdkVersion\":" + sdk + ",\"mode\":\"positive\",\"rules\":" + otherModel + "}]").shouldCullingCurrentOs());
        assertFalse(version("[{\"type\":\"sdk\",\"sdkVersion\":" + sdk + ",\"mode\":\"reverse\",\"rules\":" + thisModel + "}]").shouldCullingCurrentOs());
        assertTrue(version("[{\"type\":\"sdk\",\"sdkVersion\":" + sdk + ",\"mode\":\"reverse\",\"rules\":" + otherModel + "}]").shouldCullingCurrentOs());
    }

    @Test
    public void cullingByChannel() {
        CullingInfo listed = version("[{\"type\":\"channel\",\"mode\":\"positive\",\"channels\":\"huawei,oppo\"}]").culling.get(0);
        assertTrue(listed.shouldCullChannel("oppo"));
        assertFalse(listed.shouldCullChannel("vivo"));
        CullingInfo reverse = version("[{\"type\":\"channel\",\"mode\":\"reverse\",\"channels\":\"huawei,oppo\"}]").culling.get(0);
        assertFalse(reverse.shouldCullChannel("oppo"));
        assertTrue(reverse.shouldCullChannel("vivo"));
    }
}
