package com.netease.gl.session.game.viewmodel;

import be.m_2;
import be.p_2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import ee.k_2;

import java.util.List;

/**
 * Chooses where one role's friend list comes from: gameFriendCache if present, otherwise a request
 * through uInfoRepo.
 */
public class GameFriendViewModel$5 implements k_2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;

    GameFriendViewModel$5(GameFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public p_2<GLResult<List<ChatRoleEntity>>> apply(RoleEntity roleEntity) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false,
                130264, new Class[]{RoleEntity.class}, p_2.class);
        if (proxyResult.isSupported) {
            return (p_2) proxyResult.result;
        }
        // The cache key must tell apart every appKey, server and roleId that the request below
        // would treat as different.
        List<ChatRoleEntity> calculated = viewModel.gameFriendCache.get(roleEntity.getCompositeRoleKey());
        // An empty cached list is not null, so it still counts as a hit and is wrapped as a
        // SUCCESS result without a request.
        p_2 source = calculated == null ? viewModel.uInfoRepo.getGameFriend(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRoleId()) : m_2.w0(new GLResult<>(GLProtoResult.SUCCESS, calculated));
        return source;
    }

    @Override
    public Object apply(Object o) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130265,
                new Class[]{Object.class}, Object.class);
        return proxyResult.isSupported ? proxyResult.result : apply((RoleEntity) o);
    }
}
