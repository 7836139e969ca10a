/*
 * Parses a player link key into an id and a name, and renders a tip from the name. Each method
 * first lets Robust's PatchProxy supply a patched result.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Player extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String id;

    public static final String NAME = "player";
    /**
     * 获取用户链接实例
     */
    public static Player parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129964,
                new Class[]{String.class}, Player.class);
        if (proxyResult.isSupported) {
            return (Player) proxyResult.result;
        }
        Player player = new Player();
        if (key != null) {
            String[] args = key.split(Util.d(""));
            // Exactly two parts, id then name; a key with more or fewer parts returns a Player
            // whose fields stay null.
            if (args.length == 2) {
                player.id = args[0];
                player.name = args[1];
            }
        }
        return player;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129963,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Unlike the other links, the tip has a prefix but no closing string, and the id is left
        // out.
        return Util.d("") + name;
    }
}
