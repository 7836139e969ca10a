/*
 * Sends a list of sticker ids to the endpoint named by api(). The constructor copies the given
 * list. packParams adds, after the base parameters, a JSON array of each sticker's eid in list
 * order, under a key from Util.d.
 */
package com.netease.gl.serviceim.net.sticker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class TopFavEmojiProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<StickerItem> list = new ArrayList<>();
    public TopFavEmojiProto(List<StickerItem> list) {
        this.list.addAll(list);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject out) {
        if (!PatchProxy.proxy(new Object[]{out}, this, changeQuickRedirect, false, 114930, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(out);
            JsonArray array = new JsonArray();
            // Every element must be non-null, since getEid is called on each without a check. An
            // empty list still adds an empty array.
            for (int i = 0; i < list.size(); i++) {
                array.add(list.get(i).getEid());
            }
            out.add(Util.d(""), array);
        }
    }
}
