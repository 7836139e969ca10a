/*
 * Parses an item link key into template id, object id, name and color, and renders a tip from the
 * name only. Both methods return a patched result instead when Robust's PatchProxy reports one as
 * supported.
 */
package com.netease.gl.session.game.manager.l10.link;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class Item extends Link {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public String color;

    public String objectId;
    public String templateId;

    public static final String NAME = "item";
    /**
     * 获取物品链接实例
     */
    public static Item parse(String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 129958,
                new Class[]{String.class}, Item.class);
        if (proxyResult.isSupported) {
            return (Item) proxyResult.result;
        }
        Item item = new Item();
        if (key != null) {
            String[] args = key.split(Util.d("0A==\n"));
            // Needs exactly four parts, read in the order template id, object id, name, color,
            // which differs from the field declarations; other counts leave all fields null.
            if (args.length == 4) {
                item.templateId = args[0];
                item.objectId = args[1];
                item.name = args[2];
                item.color = args[3];
            }
        }
        return item;
    }

    @Override
    public String getTips() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129957,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Color and the ids are not part of the tip.
        return Util.d("p9w=\n") + name + Util.d("3KE=\n");
    }

}
