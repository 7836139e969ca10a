/*
 * Holds a sticker message attachment that can be built from a StickerItem, from a JSON payload or
 * from explicit fields, and turned back into a StickerItem. packData writes cid, eid, url, name,
 * width, height and mimeType into a JsonObject, and parseData, also used by the static from, reads
 * them back in the same order. The push text and the reply brief both go through getNameNotNull,
 * so a blank name never reaches them. Most methods first let PatchProxy handle the call and return
 * its result, and run their own body only when it reports no support.
 */
package com.netease.gl.coreim.chat.common.attach;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.share.sticker.model.StickerItem;
import com.netease.xcrash.Util;

/**
 * 表情贴纸附件封装
 */
public class StickerAttachment extends CustomAttachment {
    /**
     * Hook that each PatchProxy.proxy call below receives and checks before the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Identifier and display fields. The no-arg constructor leaves them null until parseData or
     * the setters fill them.
     */
    String cid, eid, url, name, thumbnail;
    String emoticonType;
    String mimeType;

    /**
     * Sticker size, 0 until set. parseData passes 0 as the fallback when reading it.
     */
    int width, height;

    public StickerAttachment() {
        super(Util.d(""));
    }

    /**
     * Leaves thumbnail, mimeType and emoticonType null and the size at 0. toStickerItem can later
     * infer mimeType from url.
     */
    public StickerAttachment(String cid, String eid, String url, String name) {
        super(Util.d(""));
        this.cid = cid;
        this.eid = eid;
        this.url = url;
        this.name = name;
    }

    /**
     * In this parameter list thumbnail comes before name, which is not the order of the field
     * declarations.
     */
    public StickerAttachment(String cid, String eid, String url, String thumbnail, String name, String emoticonType) {
        super(Util.d(""));
        this.cid = cid;
        this.eid = eid;
        this.url = url;
        this.name = name;
        this.thumbnail = thumbnail;
        this.emoticonType = emoticonType;
    }

    /**
     * Copies every field from stickerItem, which must not be null. The thumbnail goes through
     * setThumbnail, which here only assigns the field.
     */
    public StickerAttachment(StickerItem stickerItem) {
        super(Util.d(""));
        this.cid = stickerItem.getCid();
        this.eid = stickerItem.getEid();
        this.url = stickerItem.getUrl();
        this.name = stickerItem.getName();
        setThumbnail(stickerItem.getThumbnail());
        this.mimeType = stickerItem.getMimeType();
        this.width = stickerItem.getWidth();
        this.height = stickerItem.getHeight();
        this.emoticonType = stickerItem.getEmoticonType();
    }

    public String getCid() {
        return cid;
    }

    public String getEid() {
        return eid;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name, or a fixed fallback string from Util.d when name is null or empty, so text
     * built from it always has a substitute.
     */
    public String getNameNotNull() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71828, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(name)) {
            return Util.d("");
        }
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getEmoticonType() {
        return emoticonType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setEmoticonType(String emoticonType) {
        this.emoticonType = emoticonType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Builds a fresh StickerItem from the fields. When mimeType is null or empty and url is set,
     * the type from StickerItem.getMimeTypeByUrl is also stored back into this attachment, so
     * later calls and packData reuse it. When both are missing, the item's mime type is left
     * unset.
     */
    public StickerItem toStickerItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71832, new Class[0], StickerItem.class);
        if (proxy.isSupported) {
            return (StickerItem) proxy.result;
        }
        StickerItem item = new StickerItem();
        item.setCid(cid);
        item.setEid(eid);
        item.setName(name);
        item.setUrl(url);
        item.setThumbnail(thumbnail);
        item.setHeight(height);
        item.setWidth(width);
        item.setEmoticonType(emoticonType);
        if (TextUtils.isEmpty(mimeType)) {
            if (url != null) { //无mimeType时根据url推断并保存
                mimeType = StickerItem.getMimeTypeByUrl(url);
                item.setMimeType(mimeType);
            }
        } else {
            item.setMimeType(mimeType);
        }
        return item;
    }

    @Override
    public JsonObject packData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71831, new Class[0], JsonObject.class);
        if (proxy.isSupported) {
            return (JsonObject) proxy.result;
        }
        JsonObject data = new JsonObject();
        try {
            data.addProperty(Util.d(""), cid);
            data.addProperty(Util.d(""), eid);
            data.addProperty(Util.d(""), url);
            data.addProperty(Util.d(""), name);
            data.addProperty(Util.d(""), width);
            data.addProperty(Util.d(""), height);
            data.addProperty(Util.d(""), mimeType);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        return data;
    }

    @Override
    public void parseData(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 71829, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        setCid(JsonUtil.getString(data, Util.d("")));
        setEid(JsonUtil.getString(data, Util.d("")));
        setUrl(JsonUtil.getString(data, Util.d("")));
        setName(JsonUtil.getString(data, Util.d("")));
        setWidth(JsonUtil.getInt(data, Util.d(""), 0));
        setHeight(JsonUtil.getInt(data, Util.d(""), 0));
        setMimeType(JsonUtil.getString(data, Util.d("")));
    }

    /**
     * Returns null for null input rather than an empty attachment, so callers must check the
     * result.
     */
    public static StickerAttachment from(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 71830, new Class[]{JsonObject.class}, StickerAttachment.class);
        if (proxy.isSupported) {
            return (StickerAttachment) proxy.result;
        }
        if (data == null) {
            return null;
        }
        StickerAttachment inst = new StickerAttachment();
        inst.parseData(data);
        return inst;
    }

    @Override
    public String getPushContent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71834, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Places the name, or its fallback, between two fixed strings.
        return Util.d("") + getNameNotNull() + Util.d("");
    }

    @Override
    public String getMessageReplyBrief() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71833, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Built the same way as the push content, around the non-null name.
        return Util.d("") + getNameNotNull() + Util.d("");
    }

    @Override
    public boolean canReply() {
        return true;
    }
}
