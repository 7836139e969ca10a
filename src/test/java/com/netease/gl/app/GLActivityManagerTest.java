package com.netease.gl.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.R;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.repo.GLDataRepos;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.event.NetWorkChangeEvent;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.ui.activity.welcome.handler.EventHandler;
import com.netease.gl.ui.event.ClickAgreementEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * The app's activity manager: when the network comes back while the launcher listens to sign-in, it refreshes
 * the token and tells the user when the refresh brings no result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GLActivityManagerTest {

    @After
    public void tearDown() {
        EventHandler.listenToLogin = false;
        EventBus.getDefault().removeStickyEvent(ClickAgreementEvent.class);
    }

    private static void set(Class<?> owner, String name, Object target, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void aTokenRefreshWithoutResultShowsTheNetworkToast() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the repos task makes the sign-in repo; its tables' SQL is hidden, so the test hands in one whose refresh
        // ends without a result
        MutableLiveData<Object> refresh = new MutableLiveData<>(null);
        GLDataRepos repos = new GLDataRepos(app, null, null);
        set(GLDataRepos.class, "auth", repos, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AuthRepo.class}, (p, m, a) -> m.getName().equals("checkNeedRefresh") ? refresh : null));
        set(GLAppProfileImp.class, "repos", GLAppProfile.get(), repos);
        // the user accepts the agreement on the first screen (counted as shown), then a screen starts (resuming one
        // makes the floating video view, whose window service name is a hidden string)
        EventbusUtil.postSticky(new ClickAgreementEvent());
        Activity activity = Robolectric.buildActivity(Activity.class).create().start().get();
        // the manager is one per process: an earlier test's start may have installed it on another application
        set(BaseActivityManager.class, "currentActivity", GLActivityManager.getInstance(), activity);
        // the launcher's handler listens to sign-in once the network is watched
        EventHandler.listenToLogin = true;

        EventbusUtil.post(new NetWorkChangeEvent(NetWorkChangeEvent.TYPE_WIFI));

        ShadowLooper.shadowMainLooper().idle();
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.network_unavailable), R.id.tvToastContent));
    }
}
