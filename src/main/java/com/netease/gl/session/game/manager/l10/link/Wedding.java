/*
 * Parses a wedding link key into template id, object id and name, and renders a tip from the name.
 * Both methods return Robust's PatchProxy result when it reports the patch as supported.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Wedding extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;

    public String templateId;
    public String objectId;

    public static final String NAME = "wedding";
    /**
     * 获取喜帖链接实例
     */
    public static Wedding parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129966,
                new Class[]{String.class}, Wedding.class);
        if (proxyResult.isSupported) {
            return (Wedding) proxyResult.result;
        }
        Wedding wedding = new Wedding();
        if (key != null) {
            String[] args = key.split(Util.d("0A==\n"));
            // Exactly three parts, e.g. a, b, c give templateId a, objectId b, name c; other
            // counts leave the fields null.
            if (args.length == 3) {
                wedding.templateId = args[0];
                wedding.objectId = args[1];
                wedding.name = args[2];
            }
        }
        return wedding;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129965,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Only the name shows in the tip, and a null name becomes the text null.
        return Util.d("p9w=\n") + name + Util.d("3KE=\n");
    }
}
