package com.netease.gl.business.chatroom.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.GameServerInfo;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.cache.IChatRoleDataCache;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unbinding the chat-room role of a guild chat room: the first other bound role of the same game server that
 * belongs to the room's guild becomes the room's role.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyChatroomRoleUnbindTaskTest {

    @After
    public void tearDown() {
        RepoHelper.changeQuickRedirect = null;
        ChatRoomManager.INSTANCE.setChatroomRole("room1", null);
    }

    @Test
    public void picksTheNextRoleOfTheRoomsGuild() throws Exception {
        List<RoleEntity> bound = new ArrayList<>(Arrays.asList(role("r1"), role("r2"), role("r3")));
        Map<String, String> guildOfRole = new HashMap<>();
        guildOfRole.put("r1", "g1");
        guildOfRole.put("r2", "g2");
        guildOfRole.put("r3", "g1");
        UInfoRepo uInfoRepo = (UInfoRepo) Proxy.newProxyInstance(UInfoRepo.class.getClassLoader(),
                new Class[]{UInfoRepo.class}, (p, m, a) -> m.getName().equals("getBindRolesSync") ? bound : null);
        IChatRoleDataCache roles = (IChatRoleDataCache) Proxy.newProxyInstance(IChatRoleDataCache.class.getClassLoader(),
                new Class[]{IChatRoleDataCache.class}, (p, m, a) -> {
                    if (!m.getName().equals("getRemoteChatRoleWithCacheSync")) return null;
                    ChatRoleEntity chatRole = new ChatRoleEntity();
                    chatRole.setOrgId(guildOfRole.get((String) a[2]));
                    return chatRole;
                });
        Sdks.Companion.setServiceUserSdk((ServiceUserSdk) Proxy.newProxyInstance(ServiceUserSdk.class.getClassLoader(),
                new Class[]{ServiceUserSdk.class}, (p, m, a) -> m.getName().equals("chatRoleDataCache") ? roles : null));
        // the program's hot-fix hook hands RepoHelper the user's repository and id, as the signed-in user's repos would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88020") || methodKey.equals("static:88041");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return methodKey.equals("static:88020") ? uInfoRepo : "u1";
            }
        };
        // the guild server type is a hidden string, which a new chat room holds on the JVM
        Chatroom chatroom = new Chatroom();
        chatroom.setGameServerInfo(new GameServerInfo("game", "server", null, "g1", null));

        new NotifyChatroomRoleUnbindTask(new AbstractMap.SimpleEntry<>("room1", bound.get(0)),
                "game", "server", "r1", chatroom).call();

        assertEquals("r3", ChatRoomManager.INSTANCE.getChatroomRole("room1").getRoleId());
    }

    private static RoleEntity role(String roleId) {
        RoleEntity role = new RoleEntity();
        role.setAppKey("game");
        role.setServer("server");
        role.setRoleId(roleId);
        return role;
    }
}
