/*
 * Requests the sticker list for a square and collects the returned stickers. packParams sends
 * squareId only when it is non-empty. unpackResults(JsonArray) reads the first element of the
 * result array; when that element is an object holding an array under the looked-up key, it turns
 * each entry into a StickerItem and appends it to mList, which getSticker returns. Each override
 * first asks PatchProxy whether a patch handles the call, and if one does, returns without running
 * its own body.
 */
package com.netease.gl.serviceim.net;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class BreakIceStickerProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String squareId;

    public BreakIceStickerProto(String squareId){
        this.squareId = squareId;
    }

    /**
     * Filled only by unpackResults(JsonArray) and never cleared, so a second unpack on the same
     * instance appends after the earlier results.
     */
    private List<StickerItem> mList = new ArrayList<>();

    @Override
    public String api() {
        return Util.d("");
    }

    public List<StickerItem> getSticker(){
        return mList;
    }

    @Override
    public void packParams(JsonObject params) {
        // When isSupported is true the patch has already handled the call, so the parent's
        // parameters and this class's own parameters are both skipped.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 114602, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
    }

    @Override
    public void unpackResults(JsonArray args){
        if (PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 114603, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(args);
        // A null or empty result array leaves mList unchanged.
        if (args == null || args.size() <= 0) {
            return;
        }

        if (args.get(0).isJsonObject()) {
            JsonObject jo = args.get(0).getAsJsonObject();
            String key = Util.d("");
            // A missing key, or a value under that key that is not an array, also leaves mList
            // unchanged.
            if (jo.has(key) && jo.get(key).isJsonArray()) {
                JsonArray jsonArray = jo.get(key).getAsJsonArray();

                    for (int i = 0; i < jsonArray.size(); i++)
                    {
                        // Each entry is parsed on its own, so a malformed entry is logged and
                        // skipped while the rest are still added. For example, with three entries
                        // where the second fails, mList gains two items.
                        try{
                            StickerItem item = JsonUtil.fromJson(jsonArray.get(i).toString(), StickerItem.class);
                            mList.add(item);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
            }
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 114604, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(result);
    }

}
