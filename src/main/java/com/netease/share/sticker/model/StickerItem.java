/*
 * Describes one sticker: its eid and cid, name, image url and thumbnail, size, MIME type and an
 * optional link to its category. fromGlAttacheMentJson parses a JSON string and fills in missing
 * thumbnail and MIME values. fromJson(cid, jo) takes the category id from the caller and is what
 * StickerCategory.fromJson uses. fromJson(jo) reads the fields that toJson writes, one for one.
 * When a category is linked, its type and unlock level take precedence over the item's own values.
 */
package com.netease.share.sticker.model;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StickerItem implements Serializable{

    /**
     * getMimeTypeByUrl returns these constants, and getMimeType returns the same strings.
     */
    public static final String MIME_TYPE_PNG = "image/png";
    public static final String MIME_TYPE_JPG = "image/jpeg";
    public static final String MIME_TYPE_GIF = "image/gif";

    private String eid;
    private String name;
    private String weight;
    private String url;
    private String cid;
    private String mimeType;
    private String emoticonType;

    private int width;
    private int height;

    private String thumbnail;
    private StickerCategory category;

    private int localThumb;

    private long size;

    /**
     * Returns null for an empty or unparseable string. The thumbnail is taken from thumbUrl, then
     * thumbnail, then url. The MIME type is taken from mimeType, then the url ending, then the
     * suffix key. For example, no mimeType, url "a.webp" and an empty suffix fall through to
     * getMimeType(""), which gives "image/png".
     */
    public static StickerItem fromGlAttacheMentJson(String jsonString){
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        JSONObject jo;
        try {
            jo = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        StickerItem si = new StickerItem();
        si.setEid(jo.optString("eid"));
        si.setName(jo.optString("name"));
        si.setWeight(jo.optString("weight"));
        si.setUrl(jo.optString("url"));
        si.setCid(jo.optString("cid"));
        String thumbUrl = jo.optString("thumbUrl");
        if (TextUtils.isEmpty(thumbUrl)) {
            thumbUrl = jo.optString("thumbnail");
        }
        si.setThumbnail(TextUtils.isEmpty(thumbUrl) ? si.getUrl() : thumbUrl);
        si.setWidth(jo.optInt("width"));
        si.setHeight(jo.optInt("height"));
        String mimeType = jo.optString("mimeType");
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = getMimeTypeByUrl(si.getUrl());
        }
        si.setMimeType(TextUtils.isEmpty(mimeType) ? StickerItem.getMimeType(jo.optString("suffix")) : mimeType);
        si.setSize(jo.optLong("size"));
        si.setEmoticonType(jo.optString("emoticonType"));
        return si;
    }


    /**
     * The cid comes from the parameter, not the JSON. size and emoticonType are not read. The MIME
     * type falls back only to the url ending, so it stays null for an unrecognised url.
     */
    public static StickerItem fromJson(String cid, JSONObject jo){
        if(jo == null) return null;
        StickerItem si = new StickerItem();
        si.setEid(jo.optString("eid"));
        si.setName(jo.optString("name"));
        si.setWeight(jo.optString("weight"));
        si.setUrl(jo.optString("url"));
        si.setThumbnail(jo.optString("thumbnail"));
        si.setWidth(jo.optInt("width"));
        si.setHeight(jo.optInt("height"));
        si.setCid(cid);
        String mimeType = jo.optString("mimeType");
        si.setMimeType(TextUtils.isEmpty(mimeType) ? getMimeTypeByUrl(si.getUrl()) : mimeType);
        return si;
    }
    /**
     * Reads every key that toJson writes, with no MIME fallback, so a stored null or missing
     * mimeType comes back as "".
     */
    public static StickerItem fromJson(JSONObject jo) {
        if (jo == null) return null;
        StickerItem si = new StickerItem();
        si.setEid(jo.optString("eid"));
        si.setName(jo.optString("name"));
        si.setWeight(jo.optString("weight"));
        si.setUrl(jo.optString("url"));
        si.setCid(jo.optString("cid"));
        si.setThumbnail(jo.optString("thumbnail"));
        si.setWidth(jo.optInt("width"));
        si.setHeight(jo.optInt("height"));
        si.setMimeType(jo.optString("mimeType"));
        si.setEmoticonType(jo.optString("emoticonType"));
        return si;
    }

    /**
     * Matches only exact lowercase suffixes, so "JPG", null or anything unknown gives "image/png".
     */
    public static final String getMimeType(String suffix){
        if (suffix != null) {
            if (suffix.equals("jpg") || suffix.equals("jpeg")) {
                return "image/jpeg";
            } else if (suffix.equals("gif")) {
                return "image/gif";
            }
        }
        return "image/png";
    }

    /**
     * Checks the ending case-sensitively and without a dot, so "a.PNG" gives null and "a.jpeg"
     * gives image/jpeg; unknown endings return null, not a default.
     */
    public static final String getMimeTypeByUrl(String url){
        if (url != null) {
            if (url.endsWith("png")) {
                return MIME_TYPE_PNG;
            } else if (url.endsWith("jpg") || url.endsWith("jpeg")) {
                return MIME_TYPE_JPG;
            } else if (url.endsWith("gif")) {
                return MIME_TYPE_GIF;
            }
        }
        return null;
    }

    /**
     * Items are equal when their eids match and the other item's eid is non-null. The cid is
     * compared only when the other item has one, so if the other's cid is null, any item with the
     * same eid matches.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null) return false;
        if(o instanceof StickerItem)
        {
            StickerItem ei = (StickerItem)o;
            if (ei.getEid() == null) return false;
            if (ei.getCid() != null && !ei.getCid().equals(cid)) return false;
            return ei.getEid().equals(eid);
        }
        return false;
    }

    public StickerCategory getCategory() {
        return category;
    }

    public String getCid() {
        return cid;
    }

    public String getEid() {
        return eid;
    }

    public String getEmoticonType() {
        // A linked category's type wins even when it is null. Without a category, the own field is
        // used, then "NORMAL". For example, an item in a "VIP" category returns "VIP", which makes
        // isPrivilege true.
        return category != null ? category.getType() : emoticonType != null ? emoticonType : "NORMAL";
    }

    public int getHeight() {
        return height;
    }

    public int getLocalThumb() {
        return localThumb;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public String getNameNotNull() {
        return TextUtils.isEmpty(name)?"表情":name;
    }

    public long getSize() {
        return size;
    }

    public String getThumbnail() {
        // Falls back to the image url when no thumbnail is set, so callers always get a
        // displayable address if url is set.
        return TextUtils.isEmpty(thumbnail)?url:thumbnail;
    }

    public int getUnlockLevel() {
        // Items with no category report 0.
        return category != null ? category.getUnlockLevel() : 0;
    }

    public String getUrl() {
        return url;
    }

    public String getWeight() {
        return weight;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPrivilege() {
        return StickerCategory.CATEGORY_TYPE_EXP.equals(getEmoticonType());
    }


    public void setCategory(StickerCategory category) {
        this.category = category;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEmoticonType(String emoticonType) {
        this.emoticonType = emoticonType;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalThumb(int localThumb) {
        this.localThumb = localThumb;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Writes the stored thumbnail, not getThumbnail, and substitutes the fallback name only when
     * name is null. It omits weight and emoticonType. A failed put is printed and the partly
     * filled object is still returned.
     */
    public JSONObject toGlAttacheMentJson(){
        JSONObject jo = new JSONObject();

        try {
            jo.put("eid", eid);
            jo.put("name", name != null ? name : "表情");
            jo.put("url", url);
            jo.put("cid", cid);
            jo.put("width", width);
            jo.put("height", height);
            jo.put("mimeType", mimeType);
            jo.put("thumbnail", thumbnail);
            jo.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * Writes the item's own emoticonType field, not getEmoticonType, so a linked category's type
     * is not stored. size is not written.
     */
    public JSONObject toJson(){
        JSONObject jo = new JSONObject();
        try {
            jo.put("eid", eid);
            jo.put("name", name);
            jo.put("weight", weight);
            jo.put("url", url);
            jo.put("cid", cid);
            jo.put("width", width);
            jo.put("height", height);
            jo.put("mimeType", mimeType);
            jo.put("emoticonType", emoticonType);
            jo.put("thumbnail", thumbnail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }
}
