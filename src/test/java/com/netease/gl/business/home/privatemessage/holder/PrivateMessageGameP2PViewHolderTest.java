package com.netease.gl.business.home.privatemessage.holder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.lifecycle.MutableLiveData;

import com.netease.gl.ImSdks;
import com.netease.gl.R;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.cache.IChatRoleDataCache;
import com.netease.gl.serviceuser.helper.IGameUtils;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** The game chat rows of the message home list: a reused row shows the role of the chat it is bound to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivateMessageGameP2PViewHolderTest {
    private final ServiceUserSdk userSdk = ImSdks.serviceUserSdk;

    @After
    public void tearDown() {
        ImSdks.serviceUserSdk = userSdk;
    }

    @Test
    public void aReusedRowKeepsTheNewRolesNameWhenTheOldRoleComesLate() {
        Map<String, SimpleCallback<ChatRoleEntity>> fetches = new HashMap<>();
        IChatRoleDataCache roles = proxy(IChatRoleDataCache.class, (p, m, a) -> {
            if (m.getName().equals("fetchChatRole")) fetches.put((String) a[2], (SimpleCallback<ChatRoleEntity>) a[3]);
            return null;
        });
        IGameUtils gameUtil = proxy(IGameUtils.class, (p, m, a) -> new MutableLiveData<String>());
        ServiceUserSdk users = proxy(ServiceUserSdk.class,
                (p, m, a) -> m.getName().equals("chatRoleDataCache") ? roles : m.getName().equals("gameUtil") ? gameUtil : null);
        ImSdks.serviceUserSdk = users;
        Sdks.Companion.setServiceUserSdk(users);
        com.netease.gl.serviceim.sdk.Sdks.setServiceIMSdk(proxy(ServiceIMSdk.class,
                (p, m, a) -> m.getName().equals("getCurrentRole") ? new RoleEntity() : null));
        PrivateMessageGameP2PViewHolder holder = new PrivateMessageGameP2PViewHolder(LayoutInflater
                .from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_private_message, null));

        holder.findViewsOnce();
        showRole(holder, chat("r1"));
        showRole(holder, chat("r2"));
        fetches.get("r2").onResult(true, role("r2", "Bob"), 200);
        fetches.get("r1").onResult(true, role("r1", "Ann"), 200);

        assertEquals("Bob", holder.tvName.getText().toString());
    }

    /** The role steps of a bind (its message line needs the hidden tag patterns, which the JVM doesn't have). */
    private static void showRole(PrivateMessageGameP2PViewHolder holder, RecentContact recent) {
        holder.mBindData = recent;
        holder.updateAvatar(recent);
        holder.updateName(recent);
    }

    private static RecentContact chat(String role) {
        GameAttachment attachment = GameAttachment.empty();
        return proxy(RecentContact.class, (p, m, a) -> {
            switch (m.getName()) {
                case "equals": return p == a[0];
                case "getContactId": return "g1:s1:" + role + ":s0:me";
                case "getSessionType": return SessionTypeEnum.Game;
                case "getMsgType": return MsgTypeEnum.text;
                case "getAttachment": return attachment;
                case "getContent": return "hi";
                case "getUnreadCount": return 0;
                case "getTime": case "getTag": return 0L;
                default: return null;
            }
        });
    }

    private static ChatRoleEntity role(String id, String nick) {
        ChatRoleEntity role = new ChatRoleEntity();
        role.setAppKey("g1");
        role.setServer("s1");
        role.setRole(id);
        role.setNick(nick);
        return role;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
