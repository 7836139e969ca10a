package com.netease.gl.business.channel.viewmodel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.serviceim.net.chatroom.channel.ChannelCreateProto;
import com.netease.gl.serviceim.repo.ChatroomRepo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Creating a channel through ChannelOperateViewModel: the screen waiting on the result is always answered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelOperateViewModelTest {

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
    public void aFailedCreateRequestPostsAFailedResult() {
        ChatroomRepo repo = proxy(ChatroomRepo.class, (p, m, a) ->
                m.getName().equals("createChannel") ? Observable.error(new IOException("offline")) : null);
        UserRepos userRepos = proxy(UserRepos.class, (p, m, a) -> m.getName().equals("getChatroomRepo") ? repo : null);
        GlobalRepos globalRepos = proxy(GlobalRepos.class, (p, m, a) -> m.getName().equals("getUserRepos") ? userRepos : null);
        GLAppProfile profile = proxy(GLAppProfile.class, (p, m, a) -> m.getName().equals("getGlobalRepos") ? globalRepos : null);
        // the program's hot-fix hook hands the view model its profile, as the application would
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
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ChannelOperateViewModel viewModel = new ChannelOperateViewModel(RuntimeEnvironment.getApplication());

        viewModel.createChannel("g1", "news", "s1", null, null, null, null, null);
        ShadowLooper.idleMainLooper();

        ChannelCreateProto result = viewModel.getCreateChannelResult().getValue();
        assertNotNull(result);
        assertFalse(result.getResult().isSuccess());
    }
}
