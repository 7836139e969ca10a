package com.netease.gl.business.fenlaren;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.session.fenlaren.FenlaRenRepoImp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The user's own team info: a request that fails leaves the team as it was instead of raising an unhandled error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenlaRenDataHelperTest {

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
        FenlaRenRepoImp.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void aFailedTeamRequestRaisesNothing() {
        FenlaRenRepoImp[] repo = new FenlaRenRepoImp[1];
        UserRepos userRepos = (UserRepos) Proxy.newProxyInstance(UserRepos.class.getClassLoader(),
                new Class[]{UserRepos.class}, (p, m, a) -> m.getName().equals("getFenlaRenRepo") ? repo[0] : null);
        repo[0] = new FenlaRenRepoImp(new UserRepoImp(RuntimeEnvironment.getApplication(), null, null, "u1", null), userRepos);
        // the program's hot-fix hooks hand RepoHelper the repositories and the request its network failure
        RepoHelper.changeQuickRedirect = hook("static:88021", userRepos);
        FenlaRenRepoImp.changeQuickRedirect = hook("131908", Observable.error(new IOException("no network")));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<Throwable> unhandled = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(unhandled::add);

        FenlaRenDataHelper.INSTANCE.fetchGameTeamData();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.emptyList(), unhandled);
    }

    private static ChangeQuickRedirect hook(String key, Object answer) {
        return new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals(key);
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return answer;
            }
        };
    }
}
