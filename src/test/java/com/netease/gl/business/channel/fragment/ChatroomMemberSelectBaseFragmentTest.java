package com.netease.gl.business.channel.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.compfeed.utils.IFloatVideoManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.serviceaccount.repo.AuthRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.ArrayList;

/** The member picker keeps the selection within the limit its screen sets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomMemberSelectBaseFragmentTest {

    /** A picker screen that allows two members. */
    public static class PickTwoFragment extends ChatroomMemberSelectBaseFragment {
        @Override
        public int limitSelectCount() {
            return 2;
        }
    }

    private final CompFeedSdk compFeedSdk = Sdks.compFeedSdk;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        Sdks.compFeedSdk = compFeedSdk;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void selectingPastTheLimitKeepsTheFirstOnes() {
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
        IFloatVideoManager floatVideo = proxy(IFloatVideoManager.class, (p, m, a) -> null);
        Sdks.compFeedSdk = proxy(CompFeedSdk.class, (p, m, a) -> m.getName().equals("floatVideoManager") ? floatVideo : null);
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PickTwoFragment fragment = new PickTwoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        fragment.getViewModel().addSelected("u1");
        fragment.getViewModel().addSelected("u2");
        fragment.getViewModel().addSelected("u3");
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("u1", "u2"), new ArrayList<>(fragment.getViewModel().getSelectedList()));
    }
}
