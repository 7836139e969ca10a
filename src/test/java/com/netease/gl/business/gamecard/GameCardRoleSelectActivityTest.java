package com.netease.gl.business.gamecard;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.sdk.base.IGameCardBackgroundHelper;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceim.sdk.Sdks;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The game card role picker: a game whose role card is not active shows the empty state instead of raising an unhandled error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameCardRoleSelectActivityTest {

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void aGameWithoutAnActiveRoleCardShowsTheEmptyState() {
        AuthRepo authRepo = proxy(AuthRepo.class, (p, m, a) -> m.getName().equals("getAuthState") ? new MutableLiveData<>() : null);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, (p, m, a) -> m.getName().equals("getAuthRepo") ? authRepo : null);
        GLAppProfile profile = proxy(GLAppProfile.class, (p, m, a) -> m.getName().equals("getGlobalRepos") ? globalRepos : null);
        // the program's hot-fix hook hands the view models their profile, as the application would
        GLViewModel.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:85127");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return profile;
            }
        };
        IGameCardBackgroundHelper cards = proxy(IGameCardBackgroundHelper.class, (p, m, a) -> m.getReturnType() == boolean.class ? false : null);
        Sdks.setServiceBaseSdk(proxy(ServiceBaseSdk.class, (p, m, a) -> m.getName().equals("gameCardBackGroundHelper") ? cards : null));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameCardRoleSelectActivity.class).putExtra("", "g1");
        GameCardRoleSelectActivity activity = Robolectric.buildActivity(GameCardRoleSelectActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.emptyList(), unhandled);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_bind_more).getVisibility());
    }
}
