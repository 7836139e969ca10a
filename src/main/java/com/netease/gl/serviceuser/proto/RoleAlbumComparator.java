/*
 * Compares RoleGamePicture objects by createTime for the raw Comparator interface. The untyped
 * compare casts both arguments to RoleGamePicture and delegates to the typed overload, so
 * arguments of any other type throw ClassCastException. Each overload first offers the call to the
 * Robust PatchProxy hook and returns the patched int when that hook reports support.
 */
package com.netease.gl.serviceuser.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.Comparator;

/**
 * Orders album pictures by creation time, newest first.
 */
public class RoleAlbumComparator implements Comparator {
    public static ChangeQuickRedirect changeQuickRedirect;

    final GetRoleAlbumProto proto;

    RoleAlbumComparator(GetRoleAlbumProto proto) {
        this.proto = proto;
    }

    public int compare(RoleGamePicture o1, RoleGamePicture o2) {
        // A supported patch replaces the typed comparison entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 124064,
                new Class[]{RoleGamePicture.class, RoleGamePicture.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The arguments are swapped, so o1 at 100 and o2 at 200 returns 1, which places o2 first.
        return Long.compare(o2.getCreateTime(), o1.getCreateTime());
    }

    @Override
    public int compare(Object o1, Object o2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 124065,
                new Class[]{Object.class, Object.class}, int.class);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Both casts happen before the comparison, so one wrong-typed argument fails the call.
        return compare((RoleGamePicture) o1, (RoleGamePicture) o2);
    }
}
