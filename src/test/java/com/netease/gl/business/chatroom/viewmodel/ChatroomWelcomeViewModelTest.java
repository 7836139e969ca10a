package com.netease.gl.business.chatroom.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.ChatroomIntroduction;
import com.netease.gl.serviceim.business.chatroom.model.RecommendChannel;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The chat room's welcome page: the room and its introduction are fetched, and each recommended channel
 * becomes a row drawn on the introduction's background colour, else the room's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomWelcomeViewModelTest {

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    public void rowsTakeTheIntroductionsBackgroundColour() {
        Chatroom chatroom = new Chatroom();
        chatroom.setServerId("room1");
        chatroom.setBgColor("#000000");
        RecommendChannel channel = new RecommendChannel();
        channel.setChannelId("c1");
        channel.setChannelType("voice");
        ChatroomIntroduction introduction = new ChatroomIntroduction();
        introduction.setBgColor("#112233");
        introduction.setRecommendChannels(Collections.singletonList(channel));
        ChatroomRepo chatroomRepo = (ChatroomRepo) Proxy.newProxyInstance(ChatroomRepo.class.getClassLoader(),
                new Class[]{ChatroomRepo.class}, (p, m, a) -> {
                    if (m.getName().equals("getChatroomDetailWithCache")) {
                        return Observable.just(new GLResult<>(GLProtoResult.SUCCESS, chatroom));
                    }
                    return m.getName().equals("queryChatroomIntroduction") ? Observable.just(introduction) : null;
                });
        UserRepos userRepos = (UserRepos) Proxy.newProxyInstance(UserRepos.class.getClassLoader(),
                new Class[]{UserRepos.class}, (p, m, a) -> m.getName().equals("getChatroomRepo") ? chatroomRepo : null);
        GLAppProfile profile = (GLAppProfile) Proxy.newProxyInstance(GLAppProfile.class.getClassLoader(),
                new Class[]{GLAppProfile.class}, (p, m, a) -> null);
        // the program's hot-fix hook hands the view model its profile and the signed-in user's repos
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
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());

        ChatroomWelcomeViewModel viewModel = new ChatroomWelcomeViewModel(RuntimeEnvironment.getApplication());
        viewModel.fetchChatroomWelcomeDetail("room1");
        ShadowLooper.idleMainLooper();

        assertEquals(1, viewModel.getWelcomeContentDataList().size());
        assertEquals("#112233", viewModel.getWelcomeContentDataList().get(0).getBgColor());
    }
}
