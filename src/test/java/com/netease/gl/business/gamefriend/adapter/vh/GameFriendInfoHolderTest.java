package com.netease.gl.business.gamefriend.adapter.vh;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.ImSdks;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.helper.IGameUtils;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * A game friend row shows the server and nick of the friend it is bound to, also when the text of
 * a friend it showed before comes later.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFriendInfoHolderTest {
    private final ServiceUserSdk userSdk = ImSdks.serviceUserSdk;

    @After
    public void tearDown() {
        ImSdks.serviceUserSdk = userSdk;
    }

    @Test
    public void aReboundRowKeepsTheNewFriendsServerWhenTheOldOneComesLate() {
        Map<ChatRoleEntity, MutableLiveData<String>> serverNicks = new HashMap<>();
        IGameUtils gameUtil = proxy(IGameUtils.class, (p, m, a) -> m.getName().equals("getGameServerNick")
                ? serverNicks.computeIfAbsent((ChatRoleEntity) a[0], k -> new MutableLiveData<>())
                : new MutableLiveData<String>());
        ImSdks.serviceUserSdk = proxy(ServiceUserSdk.class, (p, m, a) -> m.getName().equals("gameUtil") ? gameUtil : null);
        ChatRoleEntity before = new ChatRoleEntity();
        before.setRole("r1");
        ChatRoleEntity now = new ChatRoleEntity();
        now.setRole("r2");
        GameFriendInfoHolder holder = new GameFriendInfoHolder(new FrameLayout(RuntimeEnvironment.getApplication()), null);

        holder.bindViewHolder(before);
        holder.bindViewHolder(now);
        serverNicks.get(now).setValue("s2 r2");
        serverNicks.get(before).setValue("s1 r1");

        TextView server = holder.itemView.findViewById(R.id.tv_game_server_and_nick);
        assertEquals("s2 r2", server.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
