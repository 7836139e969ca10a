package shadercache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.runtime.ServiceCacheSdkImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class ShaderCacheCleanerTest {

    /** An old tmp shader cache of the sandboxed game is deleted once; a later one stays. */
    @Test
    public void deletesTheOldTmpCacheOnlyOnce() throws Exception {
        Sdks.serviceCacheSdk = new ServiceCacheSdkImpl();
        Context context = RuntimeEnvironment.getApplication();
        File cache = new File(context.getExternalFilesDir(null),
                "/glsandbox/0/external_root/data/com.netease.party/files/NeoX/Documents/res/shader_cache_tmp.npk");
        assertTrue(cache.getParentFile().mkdirs() || cache.getParentFile().isDirectory());
        assertTrue(cache.createNewFile());
        assertTrue(cache.setLastModified(1735732800000L)); // 2025-01-01

        ShaderCacheCleaner.INSTANCE.clearTmpShaderCache(context);
        assertFalse(cache.exists());

        assertTrue(cache.createNewFile());
        assertTrue(cache.setLastModified(1735732800000L));
        ShaderCacheCleaner.INSTANCE.clearTmpShaderCache(context);
        assertTrue(cache.exists());
    }
}
