package com.netease.gl.service.config.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.config.SerializableList;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The app config store that the screens read (through the config sdk's configManager): a saved entry is found
 * by its key and its name, reaches a LiveData asked for before, and is kept in MMKV; a saved list likewise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class ConfigManagerTest {

    private static AppConfigEntity entity(String name, String value) {
        AppConfigEntity e = new AppConfigEntity();
        e.name = name;
        e.value = value;
        return e;
    }

    @Test
    public void savedConfigsAreReadBackByKeyNameLiveDataAndStore() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfigManagerSdk manager = Sdks.serviceConfigSdk.configManager();
        assertNull(manager.getConfigEntityWithName(context, "test_switch"));

        // the LiveData's first read runs on the io scheduler: run it in place
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        LiveData<AppConfigEntity> ld = manager.getConfigLd(9001);
        RxJavaPlugins.reset();
        manager.saveConfigEntity(context, entity("test_switch", "1"), 9001);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", manager.getConfigEntity(context, 9001).value);
        assertEquals("1", manager.getConfigEntityWithName(context, "test_switch").value);
        assertEquals("test_switch", ld.getValue().name);
        AppConfigEntity stored = ConfigMMKVStore.getConfigEntity(9001);
        assertNotNull(stored);
        assertEquals("1", stored.value);

        SerializableList<AppConfigEntity> list = new SerializableList<>();
        list.add(entity("a", "x"));
        list.add(entity("b", "y"));
        manager.saveConfigEntityList(context, list, 9002, "test_list");
        assertEquals(2, manager.getConfigEntityList(context, 9002).size());
        List<AppConfigEntity> storedList = ConfigMMKVStore.getConfigEntityList(9002);
        assertEquals(2, storedList.size());
        assertEquals("a", storedList.get(0).name);
        assertEquals("y", storedList.get(1).value);
    }
}
