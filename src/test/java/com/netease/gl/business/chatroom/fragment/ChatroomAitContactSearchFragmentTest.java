package com.netease.gl.business.chatroom.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitContactViewModel;
import com.netease.gl.business.chatroom.viewmodel.ChatroomAitFragmentVM;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.compfeed.utils.IFloatVideoManager;
import com.netease.gl.glbase.util.KeyboardUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.IAbTestHelper;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceim.repo.ChatroomRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Searching the members of a chat room to mention: a typed keyword is searched after a short pause, and a
 * failed search is searched again when the user taps retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomAitContactSearchFragmentTest {

    public static class Host extends FragmentActivity implements ChatroomAitFragmentVM.OnFragmentSwitchListener {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(savedInstanceState);
            new ViewModelProvider(this).get(ChatroomAitContactViewModel.class).init("room1", "channel1");
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChatroomAitContactSearchFragment()).commitNow();
        }

        @Override
        public void onSearchShow() {
        }
    }

    private final List<String> searches = new ArrayList<>();
    private final ServiceConfigSdk configSdk = Sdks.serviceConfigSdk;
    private final CompFeedSdk compFeedSdk = Sdks.compFeedSdk;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        RepoHelper.changeQuickRedirect = null;
        KeyboardUtils.changeQuickRedirect = null;
        Sdks.serviceConfigSdk = configSdk;
        Sdks.compFeedSdk = compFeedSdk;
        RxJavaPlugins.reset();
    }

    @Test
    public void retryAfterAFailedSearchSearchesAgain() {
        ChatroomRepo chatroomRepo = proxy(ChatroomRepo.class, (name, args) -> {
            if (!name.equals("queryMemberList")) return null;
            searches.add((String) args[3]);
            return Observable.error(new IOException("no network"));
        });
        AuthRepo authRepo = proxy(AuthRepo.class, (name, args) -> name.equals("getAuthState") ? new MutableLiveData<>() : null);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, (name, args) -> name.equals("getAuthRepo") ? authRepo : null);
        GLAppProfile profile = proxy(GLAppProfile.class, (name, args) -> name.equals("getGlobalRepos") ? globalRepos : null);
        UserRepos userRepos = proxy(UserRepos.class, (name, args) -> name.equals("getChatroomRepo") ? chatroomRepo : null);
        // the program's hot-fix hooks hand the view models their profile and the signed-in user's repos
        GLViewModel.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:85127") || methodKey.equals("85124");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return methodKey.equals("85124") ? userRepos : profile;
            }
        };
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88057");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return chatroomRepo;
            }
        };
        Sdks.serviceConfigSdk = proxy(ServiceConfigSdk.class, (name, args) -> name.equals("abtestHelper")
                ? proxy(IAbTestHelper.class, (n, a) -> false) : null);
        Sdks.compFeedSdk = proxy(CompFeedSdk.class, (name, args) -> name.equals("floatVideoManager")
                ? proxy(IFloatVideoManager.class, (n, a) -> null) : null);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        // the keyboard's service name is a hidden string: the page shows no keyboard on the JVM
        KeyboardUtils.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:74570");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return null;
            }
        };

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ((EditText) host.findViewById(R.id.search_et)).setText("tom");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Collections.singletonList("tom"), searches);

        host.findViewById(R.id.load_widget).findViewById(R.id.tv_action).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("tom", "tom"), searches);
    }

    interface Answer {
        Object answer(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (p, m, a) -> m.getDeclaringClass() == Object.class ? m.invoke(answer, a) : answer.answer(m.getName(), a));
    }
}
