package com.netease.gl.business.gamerelation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.sdk.Sdks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Game friend relation icons: each game's icon comes from its own entry of the icon config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendRelationManagerTest {

    @Test
    public void aSecondGameGetsItsOwnIcon() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        AppConfigEntity icons = new AppConfigEntity();
        icons.setItemList(Arrays.asList(game("g1", "{\"1\":\"icon-g1\"}"), game("g2", "{\"1\":\"icon-g2\"}")));
        AppConfigManagerSdk configManager = (AppConfigManagerSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AppConfigManagerSdk.class}, (p, m, a) ->
                        m.getName().equals("getConfigEntity") && Integer.valueOf(249).equals(a[1]) ? icons : null);
        Sdks.setServiceConfig((ServiceConfigSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceConfigSdk.class}, (p, m, a) -> m.getName().equals("configManager") ? configManager : null));

        assertEquals("icon-g1", FriendRelationManager.INSTANCE.getFriendRelationIcon("g1", 1, false));
        assertEquals("icon-g2", FriendRelationManager.INSTANCE.getFriendRelationIcon("g2", 1, false));
    }

    private static AppConfigEntity game(String appKey, String icons) {
        AppConfigEntity entity = new AppConfigEntity();
        entity.value = appKey;
        entity.setExtString(icons);
        return entity;
    }
}
