package com.netease.gl.business.chatroom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.chatroom.viewmodel.ChatroomApplyNoticeViewModel;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;
import com.plugin.component.SdkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The apply notices of a chat room: a manager accepts or rejects an application from its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomApplyNoticeAdapterTest {
    private final List<String> requests = new ArrayList<>();
    private final List<Throwable> undelivered = new ArrayList<>();

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        RxJavaPlugins.reset();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aFailedAcceptLeavesTheRowToTryAgain() throws Exception {
        ChatroomRepo chatroomRepo = proxy(ChatroomRepo.class, (p, m, a) -> {
            if (!m.getName().equals("handleChatroomApply")) return null;
            requests.add(a[0] + "/" + a[1]);
            return Observable.error(new IOException("no network"));
        });
        UserRepos userRepos = proxy(UserRepos.class, (p, m, a) -> m.getName().equals("getChatroomRepo") ? chatroomRepo : null);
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
        Field instances = SdkManager.class.getDeclaredField("INSTANCES");
        instances.setAccessible(true);
        ((Map<Class<?>, Object>) instances.get(null)).put(ServiceUserSdk.class, proxy(ServiceUserSdk.class,
                (p, m, a) -> m.getName().equals("queryUserInfo") ? Observable.never() : null));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(undelivered::add);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChatroomApplyNoticeAdapter adapter = new ChatroomApplyNoticeAdapter(activity,
                new ChatroomApplyNoticeViewModel(RuntimeEnvironment.getApplication()), null);
        adapter.add(ChatroomApplyNoticeAdapter.TYPE_NOTICE,
                new ChatroomApplyEntity("apply", "b1", "let me in", 1L, "u1", null));
        BaseViewHolder holder = adapter.onCreateViewHolder(list, ChatroomApplyNoticeAdapter.TYPE_NOTICE);
        adapter.onBindViewHolder(holder, 0);

        holder.itemView.findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList("b1/u1"), requests);
        assertEquals(Collections.emptyList(), undelivered);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ll_action).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
