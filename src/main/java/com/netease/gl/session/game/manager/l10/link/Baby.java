/*
 * Parses a baby link key into id, name, role id and role name, and renders a tip from the name
 * alone. Each method defers to Robust's PatchProxy when it reports a supported patched result.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Baby extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String roleName;
    public String id;
    public String roleId;

    public static final String NAME = "baby";
    /**
     * 获取宝宝链接实例
     */
    public static Baby parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129954,
                new Class[]{String.class}, Baby.class);
        if (proxyResult.isSupported) {
            return (Baby) proxyResult.result;
        }
        Baby baby = new Baby();
        if (key != null) {
            // Split takes a regular expression and drops trailing empty parts, so a key whose
            // final role name is empty yields three parts and fails the check below.
            String[] args = key.split(Util.d("0A==\n"));
            // Exactly four parts, in the order id, name, roleId, roleName; any other count or a
            // null key leaves every field null.
            if (args.length == 4) {
                baby.id = args[0];
                baby.name = args[1];
                baby.roleId = args[2];
                baby.roleName = args[3];
            }
        }
        return baby;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129953,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Util.d("p9w=\n") + name + Util.d("3KE=\n");
    }

}
