/*
 * Comparator that sortRole uses on bound roles. Roles whose isBinding is true come first, and
 * within each group the larger updateTime comes first.
 */
package com.netease.gl.session.game.viewmodel;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.Comparator;

public class GameFriendViewModel$6 implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GameFriendViewModel viewModel;

    GameFriendViewModel$6(GameFriendViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public int compare(RoleEntity o1, RoleEntity o2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 130266,
                new Class[]{RoleEntity.class, RoleEntity.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Maps isBinding true to 0 and false to 1, so the difference is -1, 0 or 1 and binding
        // roles sort ahead.
        int result = (o1.isBinding() ? 0 : 1) - (o2.isBinding() ? 0 : 1);
        if (result != 0) return result;
        long timeDiff = o1.getUpdateTime() - o2.getUpdateTime();
        // Returns the sign instead of casting the long difference to int, which could overflow.
        // Example: updateTime 200 against 100 gives -1, so the newer role sorts first.
        return timeDiff == 0L ? 0 : (timeDiff < 0L ? 1 : -1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 130267,
                new Class[]{Object.class, Object.class}, int.class);
        // Untyped entry point that Collections.sort calls; it casts both arguments to RoleEntity.
        return proxyResult.isSupported ? (Integer) proxyResult.result : compare((RoleEntity) o1, (RoleEntity) o2);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return false;
    }
}
