/*
 * Mapping step in selectRole that turns a GLResult carrying a friend list into a GLResult<String>
 * built only from its result code. The list itself is not passed on; on success it is already in
 * gameFriendCache from the doOnNext step. The Object overload is the entry RxJava calls, and it
 * casts and forwards to the typed one.
 */
package com.netease.gl.session.game.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.functions.Function;

import java.util.List;

public class GameFriendViewModel$2 implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;

    GameFriendViewModel$2(GameFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public GLResult<String> apply(GLResult<List<ChatRoleEntity>> result) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 130256,
                new Class[]{GLResult.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        // Keeps only getResult(), so subscribers learn success or failure but not the friends.
        return new GLResult<>(result.getResult());
    }

    @Override
    public Object apply(Object o) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 130257,
                new Class[]{Object.class}, Object.class);
        // A patch result, when present, replaces the mapping entirely.
        return proxyResult.isSupported ? proxyResult.result : apply((GLResult) o);
    }
}
