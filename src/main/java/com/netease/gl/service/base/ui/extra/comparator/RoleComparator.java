/*
 * Orders RoleEntity objects so that bound roles come first, and among roles with the same binding
 * state the one with the larger update time comes first. The untyped compare casts both arguments
 * to RoleEntity and passes them to the typed overload. Each method first asks PatchProxy whether a
 * redirect handles the call, and returns that result if so.
 */
package com.netease.gl.service.base.ui.extra.comparator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.Comparator;

/**
 * 角色比较
 * 绑定角色优先，其次根据更新时间，新的在前面显示
 */
public class RoleComparator implements Comparator {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean equals(Object object) {
        return false;
    }

    public int compare(RoleEntity role1, RoleEntity role2) {
        int result = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{role1, role2}, this, changeQuickRedirect, false, 90649, new Class[]{RoleEntity.class, RoleEntity.class}, Integer.TYPE);
        if (proxy.isSupported) {
            result = ((Integer) proxy.result).intValue();
        } else {
            // Maps unbound to 1 and bound to 0, so a bound role1 against an unbound role2 gives 0
            // - 1 = -1 and sorts role1 first.
            int bindCompare = (!role1.isBinding() ? 1 : 0) - (!role2.isBinding() ? 1 : 0);
            if (bindCompare != 0) {
                result = bindCompare;
            } else {
                // Only the sign of the difference is used: a larger update time in role1 gives -1
                // and sorts it first, and equal times leave result at 0.
                long timeDiff = role1.getUpdateTime() - role2.getUpdateTime();
                if (!(timeDiff == 0)) {
                    if (timeDiff < 0) {
                        result = 1;
                    } else {
                        result = -1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Raw Comparator entry point; an argument that is not a RoleEntity throws ClassCastException
     * at the cast.
     */
    public int compare(Object role1, Object role2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{role1, role2}, this, changeQuickRedirect2, false, 90650, new Class[]{Object.class, Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return compare((RoleEntity) role1, (RoleEntity) role2);
    }
}
