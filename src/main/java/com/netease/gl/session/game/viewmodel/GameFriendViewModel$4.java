/*
 * doOnNext step of queryGameFriend that stores a successful friend list in gameFriendCache under
 * the role's composite key. The next query for that role is then answered from the cache by
 * GameFriendViewModel$5. Failed results are not stored, so a later query goes to the network
 * again.
 */
package com.netease.gl.session.game.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.functions.Consumer;

import java.util.List;

public class GameFriendViewModel$4 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;
    final RoleEntity roleEntity;

    GameFriendViewModel$4(GameFriendViewModel viewModel, RoleEntity roleEntity) {
        this.viewModel = viewModel;
        this.roleEntity = roleEntity;
    }

    public void accept(GLResult<List<ChatRoleEntity>> listGLResult) throws Exception {
        // The patch check comes first; when it reports isSupported, the && short-circuits and
        // nothing is cached.
        if (!PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 130262,
                new Class[]{GLResult.class}, void.class).isSupported
                && listGLResult.isSuccess()) {
            // gameFriendCache is a ConcurrentHashMap, which rejects null keys and values, so a
            // null composite key or list throws NullPointerException here and reaches the
            // subscriber's onError.
            viewModel.gameFriendCache.put(roleEntity.getCompositeRoleKey(), listGLResult.getSpecific());
        }
    }

    @Override
    public void accept(Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130263,
                new Class[]{Object.class}, void.class).isSupported) {
            accept((GLResult) o);
        }
    }
}
