/*
 * Parses a button link key into a display name and a method string, and renders a tip from the
 * name. Each method first asks Robust's PatchProxy for a patched result.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Button extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String method;

    public static final String NAME = "button";
    /**
     * 解析按钮链接
     */
    public static Button parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129956,
                new Class[]{String.class}, Button.class);
        if (proxyResult.isSupported) {
            return (Button) proxyResult.result;
        }
        Button button = new Button();
        if (key != null) {
            String[] args = key.split(Util.d("0A==\n"));
            // Unlike the fixed-count links, two or more parts are accepted and parts after the
            // second are ignored, e.g. a, b, c gives name a, method b.
            if (args.length >= 2) {
                button.name = args[0];
                button.method = args[1];
            }
        }
        return button;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129955,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The method string never appears in the tip.
        return Util.d("p9w=\n") + name + Util.d("3KE=\n");
    }
}
