package com.netease.gl.service.nertc.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.app.OnBackgroundEvent;
import com.netease.gl.service.base.event.app.OnForegroundEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.ui.activity.welcome.handler.ServiceHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.time.Duration;

import io.reactivex.Observable;

/**
 * The service that the main screen's ServiceHandler binds through NertcRouter: once the user is signed in it posts
 * "last active" to the server soon and then every two minutes while the app is in front; in the background, or
 * signed out, it stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class UserActiveServiceTest {
    private int posts;

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
    }

    @Test
    public void postsTheActiveStateWhileSignedInAndInFront() {
        UInfoRepo repo = (UInfoRepo) Proxy.newProxyInstance(UInfoRepo.class.getClassLoader(), new Class[]{UInfoRepo.class},
                (p, m, a) -> {
                    if (!m.getName().equals("postUserLastActive")) return null;
                    posts++;
                    return Observable.just(true);
                });
        // the program's hot-fix hook hands RepoHelper.getUInfoRepo its repository, as the signed-in app would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88020");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return repo;
            }
        };
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, UserActiveService.class);
        UserActiveService service = Robolectric.buildService(UserActiveService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, UserActiveService.class), service.onBind(intent));
        ServiceHandler handler = new ServiceHandler();
        GLActivity screen = new GLActivity() {
        };
        handler.bindService(app);
        handler.onAction(true, screen);

        idle(200);
        assertEquals(1, posts);
        idle(120_000);
        assertEquals(2, posts);

        EventBus.getDefault().post(new OnBackgroundEvent());
        idle(240_000);
        assertEquals(2, posts);

        EventBus.getDefault().post(new OnForegroundEvent());
        idle(200);
        assertEquals(3, posts);

        handler.onAction(false, screen);
        idle(240_000);
        assertEquals(3, posts);
        handler.unBindService(app);
        assertEquals(2, shadowOf(app).getUnboundServiceConnections().size());
        service.onUnbind(intent);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
