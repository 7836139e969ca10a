package com.netease.gl.business.contact.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.viewmodel.ChatSelectViewModel;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.helper.IGameUtils;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** The search results of the chat-select screen, one row per found chat under its section's header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSelectSearchAdapterTest {
    private final ServiceUserSdk userSdk = ImSdks.serviceUserSdk;

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
        ImSdks.serviceUserSdk = userSdk;
    }

    @Test
    public void aFoundGameFriendIsShownByName() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        GLAppProfile profile = proxy(GLAppProfile.class, null);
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
        IGameUtils gameUtil = proxy(IGameUtils.class, new MutableLiveData<String>());
        ImSdks.serviceUserSdk = proxy(ServiceUserSdk.class, gameUtil);
        ChatSelectSearchAdapter adapter = new ChatSelectSearchAdapter(null,
                new ChatSelectViewModel(RuntimeEnvironment.getApplication()));
        ChatRoleEntity friend = new ChatRoleEntity();
        friend.setNick("Ann");

        adapter.setGameFriends(Collections.singletonList(friend));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);

        assertEquals("Ann", ((TextView) holder.itemView.findViewById(R.id.tv_nick)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer);
    }
}
