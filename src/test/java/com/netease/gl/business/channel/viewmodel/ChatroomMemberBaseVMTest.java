package com.netease.gl.business.channel.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

/** The channel admin list (queryAdminByChannelInfo): the admins' user info is looked up off the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomMemberBaseVMTest {
    private final ServiceUserSdk userSdk = Sdks.serviceUserSdk;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        RepoHelper.changeQuickRedirect = null;
        Sdks.serviceUserSdk = userSdk;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    @Test
    public void adminUserInfoIsLookedUpOffTheMainThread() throws InterruptedException {
        ChatroomMember admin = new ChatroomMember(null, "ann", "m1", "u1", null);
        ChatroomRepo repo = proxy(ChatroomRepo.class, (p, m, a) -> m.getName().equals("getChannelInfo")
                ? Observable.just(new GLResult<>(GLProtoResult.SUCCESS, new kotlin.Pair<>(null, Collections.singletonList(admin))))
                : null);
        // the program's hot-fix hooks hand RepoHelper the repository and the view model its profile
        RepoHelper.changeQuickRedirect = hook("static:88057", repo);
        GLViewModel.changeQuickRedirect = hook("static:85127", proxy(GLAppProfile.class, (p, m, a) -> null));
        UserInfo info = proxy(UserInfo.class, (p, m, a) -> m.getName().equals("getUid") ? "u1" : null);
        List<Boolean> onMainThread = new ArrayList<>();
        Sdks.serviceUserSdk = proxy(ServiceUserSdk.class, (p, m, a) -> {
            if (!m.getName().equals("queryUserInfoMap")) return null;
            onMainThread.add(Looper.getMainLooper().isCurrentThread());
            return Observable.just(Collections.singletonMap("u1", info));
        });
        ChatroomMemberBaseVM viewModel = new ChatroomMemberBaseVM(RuntimeEnvironment.getApplication());
        viewModel.setChannelId("c1");

        viewModel.queryAdminByChannelInfo();
        for (int i = 0; i < 500 && viewModel.getAdminQueryLd().getValue() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(viewModel.getAdminQueryLd().getValue());
        assertEquals(Collections.singletonList(false), onMainThread);
        assertSame(info, viewModel.getUserById("u1"));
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
