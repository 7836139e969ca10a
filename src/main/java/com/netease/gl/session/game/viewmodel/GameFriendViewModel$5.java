/*
 * flatMap step of queryGameFriend that picks the source of one role's friend list. It uses
 * gameFriendCache when the map holds the role's composite key. Otherwise it calls
 * uInfoRepo.getGameFriend with the role's app key, server and role id. A cached list is wrapped in
 * a GLResult marked GLProtoResult.SUCCESS, so downstream steps treat both sources alike.
 */
package com.netease.gl.session.game.viewmodel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.functions.Function;

import java.util.List;

public class GameFriendViewModel$5 implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;

    GameFriendViewModel$5(GameFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public ObservableSource<GLResult<List<ChatRoleEntity>>> apply(RoleEntity roleEntity) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false,
                130264, new Class[]{RoleEntity.class}, ObservableSource.class);
        if (proxyResult.isSupported) {
            return (ObservableSource) proxyResult.result;
        }
        // An empty cached list still counts as a hit; only a missing key goes to the network.
        List<ChatRoleEntity> calculated = viewModel.gameFriendCache.get(roleEntity.getCompositeRoleKey());
        // uInfoRepo is read at call time, so after refresh the repository of the current user is
        // used.
        ObservableSource source = calculated == null ? viewModel.uInfoRepo.getGameFriend(roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRoleId()) : Observable.just(new GLResult<>(GLProtoResult.SUCCESS, calculated));
        return source;
    }

    @Override
    public Object apply(Object o) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130265,
                new Class[]{Object.class}, Object.class);
        // Untyped entry point; casts and forwards to the typed apply.
        return proxyResult.isSupported ? proxyResult.result : apply((RoleEntity) o);
    }
}
