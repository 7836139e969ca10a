/*
 * Fetches favourite-sticker data as raw JSON text. When the result is a JSON object, the member
 * under a key from Util.d is turned back into its JSON string and kept for getResultString. An
 * array result is only handed to the base class.
 */
package com.netease.gl.serviceim.net.sticker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

import java.util.List;

public class GetFavEmojiProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mResultString;
    private List<StickerItem> mItemList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void unpackResults(JsonObject in) {
        if (!PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 114920, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(in);
            // toString on a JsonElement gives its JSON serialisation, so an array member becomes
            // text such as [{...}]. If the key is absent, get returns null and this call throws.
            mResultString = in.get(Util.d("")).toString();
        }
    }

    @Override
    public void unpackResults(JsonArray in) {
        if (!PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 114919, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            super.unpackResults(in);
        }
    }

    public String getResultString() {
        return mResultString;
    }

    public List<StickerItem> getItemList() {
        return mItemList;
    }
}
