/*
 * Builds a request whose parameters are a JSON array of sticker descriptions. The three
 * constructors all fill one internal list: from a single item, from four loose strings, or by
 * copying a caller's list. packParams then turns each non-null entry into one JSON object. The
 * endpoint name and every JSON key come from Util.d. Like the other methods here, packParams first
 * asks PatchProxy whether a replacement implementation is active, and if so returns that result
 * instead.
 */
package com.netease.gl.serviceim.net.sticker;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class AddFavEmojiProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is created at declaration so every constructor can append to it. The list-taking
     * constructor copies the elements, so later changes to the caller's list do not reach the
     * request.
     */
    private List<StickerItem> mList = new ArrayList<>();
    public AddFavEmojiProto(StickerItem mItem){
        mList.add(mItem);
    }
    /**
     * Wraps the four strings in a fresh StickerItem; width, height and MIME type keep whatever
     * StickerItem holds by default.
     */
    public AddFavEmojiProto(String emojiId,String imageName,String imageUrl,String gifUrl){
        StickerItem mItem = new StickerItem();
        mItem.setEid(emojiId);
        mItem.setName(imageName);
        mItem.setThumbnail(imageUrl);
        mItem.setUrl(gifUrl);
        mList.add(mItem);
    }
    public AddFavEmojiProto(List<StickerItem> mList){
        this.mList.addAll(mList);
    }
    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public JsonElement packParams() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114912, new Class[0], JsonElement.class);
        if (patchProxyResult.isSupported) {
            return (JsonElement) patchProxyResult.result;
        }
        JsonArray array = new JsonArray();
        if (this.mList == null) {
            return super.packParams();
        }
        // Null entries are skipped, so the array can be shorter than the list. For example, three
        // items with one null give two objects.
        for (StickerItem item : mList) {
            if (item != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), item.getEid());
                jsonObject.addProperty(Util.d(""), item.getName());
                jsonObject.addProperty(Util.d(""), item.getThumbnail());
                jsonObject.addProperty(Util.d(""), item.getUrl());
                // Width and height are boxed so they are written as JSON numbers rather than
                // strings.
                jsonObject.addProperty(Util.d(""), Integer.valueOf(item.getWidth()));
                jsonObject.addProperty(Util.d(""), Integer.valueOf(item.getHeight()));
                // A null or empty MIME type is replaced by a value from Util.d, so every object
                // carries that key.
                if (TextUtils.isEmpty(item.getMimeType())) {
                    jsonObject.addProperty(Util.d(""), Util.d(""));
                } else {
                    jsonObject.addProperty(Util.d(""), item.getMimeType());
                }
                array.add(jsonObject);
            }
        }
        return array;
    }
}
