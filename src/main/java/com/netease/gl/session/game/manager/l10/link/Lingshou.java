/*
 * Parses a Lingshou link key into id, name, role id and role name, and builds a tip from the name
 * between two fixed strings. Each method returns Robust's PatchProxy result instead when it is
 * supported.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Lingshou extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String roleName;
    public String id;
    public String roleId;

    public static final String NAME = "lingshou";
    /**
     * 获取兽类链接实例
     */
    public static Lingshou parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129960,
                new Class[]{String.class}, Lingshou.class);
        if (proxyResult.isSupported) {
            return (Lingshou) proxyResult.result;
        }
        Lingshou lingshou = new Lingshou();
        if (key != null) {
            // The separator acts as a regular expression, and trailing empty parts are discarded
            // by split and so lower the count.
            String[] args = key.split(Util.d("0A==\n"));
            // Exactly four parts in the order id, name, roleId, roleName; anything else, or a null
            // key, yields an instance with null fields.
            if (args.length == 4) {
                lingshou.id = args[0];
                lingshou.name = args[1];
                lingshou.roleId = args[2];
                lingshou.roleName = args[3];
            }
        }
        return lingshou;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129959,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Util.d("p9w=\n") + name + Util.d("3KE=\n");
    }
}
