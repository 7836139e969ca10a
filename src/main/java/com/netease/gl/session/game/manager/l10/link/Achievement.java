/*
 * Builds an achievement link from a key and renders its tip text: parse fills template id, name
 * and role id from the key's parts, and getTips shows only the name between two fixed strings.
 * Each method first lets Robust's PatchProxy supply a patched result, and its own body runs only
 * when that result is not supported.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Achievement extends Link{
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String roleId;
    public String templateId;

    public static final String NAME = "achievement";
    /**
     * 解析成就链接
     */
    public static Achievement parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129952,
                new Class[]{String.class}, Achievement.class);
        if (proxyResult.isSupported) {
            return (Achievement) proxyResult.result;
        }
        Achievement achievement = new Achievement();
        if (key != null) {
            String[] args = key.split(Util.d("0A==\n"));
            // Needs exactly three parts, e.g. parts a, b, c give templateId a, name b, roleId c;
            // any other count returns an instance whose fields stay null.
            if (args.length == 3) {
                achievement.templateId = args[0];
                achievement.name = args[1];
                achievement.roleId = args[2];
            }
        }
        return achievement;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129951,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A null name is concatenated as the text null.
        return Util.d("p9w=\n") + name + Util.d("3KE=\n");
    }

}
