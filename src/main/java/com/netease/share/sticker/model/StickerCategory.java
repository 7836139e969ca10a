/*
 * Holds one sticker category: its metadata, its square id list and its sticker list, converted to
 * and from JSON objects for storage. fromJson builds each StickerItem with the category id as its
 * cid, links the item back to the category and gives it the category type. When not loading from
 * assets, fromJson also appends each eid to the static onlineStickerIds list, which all categories
 * share. Equality and hashing use only the name, and the sticker list is transient, so Java
 * serialization keeps the metadata but drops the stickers.
 */
package com.netease.share.sticker.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：表情分类
 *
 */
public class StickerCategory implements Serializable{

    public static final String CATEGORY_FAV = "fav";
    public static final String CATEGORY_LATEST = "latest";
    public static final String CATEGORY_RECOMMEND = "recommend";
    /**
     * These are the values of the type field; StickerItem.isPrivilege checks an item's type
     * against CATEGORY_TYPE_EXP.
     */
    public static final String CATEGORY_TYPE_NORMAL = "NORMAL";
    public static final String CATEGORY_TYPE_EXP = "VIP";

    /**
     * fromJson and toJson share these keys, so a category written by toJson reads back through
     * fromJson under the same names.
     */
    private static final String KEY_COUNT = "count";
    private static final String KEY_COVER = "cover";
    private static final String KEY_DESC = "desc";
    private static final String KEY_EMOJI = "emoji";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_SQUARE_ID = "squareIdList";
    private static final String KEY_TYPE = "type";
    private static final String KEY_UNLOCK_LEVEL = "unlockLevel";
    private static final String KEY_WEIGHT = "weight";

    //在线表情的eid列表
    public static List<String> onlineStickerIds = new ArrayList<>();

    private int count;
    private String cover;
    private String id;
    private String name;
    private List<String> squareId;
    /**
     * Java serialization skips this field, so after deserialization stickers is null until
     * setStickers or addSticker runs; use toJson to keep the stickers.
     */
    private transient List<StickerItem> stickers;
    private int weight;
    private String type;
    private String desc;
    private int unlockLevel;

    /**
     * Returns null only for a null object. Missing keys give "" for strings and 0 for ints through
     * the opt getters. A missing squareIdList or emoji array yields an empty list, never null.
     */
    public static StickerCategory fromJson(JSONObject jo, boolean isAsset){
        if(jo == null) return null;
        StickerCategory sc = new StickerCategory();
        sc.setId(jo.optString(KEY_ID));
        sc.setName(jo.optString(KEY_NAME));
        sc.setCover(jo.optString(KEY_COVER));
        sc.setCount(jo.optInt(KEY_COUNT));
        sc.setWeight(jo.optInt(KEY_WEIGHT));
        sc.setType(jo.optString(KEY_TYPE));
        sc.setDesc(jo.optString(KEY_DESC));
        sc.setUnlockLevel(jo.optInt(KEY_UNLOCK_LEVEL));
        List<String> squareIds = new ArrayList<String>();
        JSONArray jas = jo.optJSONArray(KEY_SQUARE_ID);
        if(jas != null){
            for(int i=0; i<jas.length(); i++){
                squareIds.add(jas.optString(i));
            }
        }
        sc.setSquareId(squareIds);

        // The category id is set before this loop, so every item receives it as its cid.
        JSONArray jae = jo.optJSONArray(KEY_EMOJI);
        List<StickerItem> items = new ArrayList<StickerItem>();
        if(jae != null){
            for(int i=0; i<jae.length(); i++){
                JSONObject jso = jae.optJSONObject(i);
                StickerItem si = StickerItem.fromJson(sc.getId(), jso);
                // Once the category is linked, the item's getEmoticonType and getUnlockLevel read
                // from this category instead of from the item's own fields.
                si.setCategory(sc);
                si.setEmoticonType(sc.getType());
                items.add(si);
                //在线版需要保存所有的sticker eid
                if(!isAsset){
                    // Eids are appended here and never cleared in this class, so the list grows
                    // with each non-asset parse.
                    onlineStickerIds.add(si.getEid());
                }
            }
        }
        sc.setStickers(items);
        return sc;
    }

    /**
     * Returns null if any put throws. A null or empty squareId list or sticker list is written as
     * an empty array, so a round trip through fromJson gives empty lists.
     */
    public JSONObject toJson(){
        JSONObject o = null;
        try{
            o = new JSONObject();
            o.put(KEY_ID, id);
            o.put(KEY_NAME, name);
            o.put(KEY_COVER, cover);
            o.put(KEY_COUNT, count);
            o.put(KEY_WEIGHT, weight);
            o.put(KEY_UNLOCK_LEVEL, unlockLevel);
            o.put(KEY_TYPE, type);
            JSONArray jsonArray = new JSONArray();
            if(squareId!=null && !squareId.isEmpty()){
                for(String str : squareId){
                    jsonArray.put(str);
                }
            }
            o.put(KEY_DESC, desc);
            o.put(KEY_SQUARE_ID, jsonArray);
            JSONArray jsonArray2 = new JSONArray();
            if(stickers!=null && !stickers.isEmpty()){
                for(StickerItem item : stickers){
                    jsonArray2.put(item.toJson());
                }
            }
            o.put(KEY_EMOJI, jsonArray2);
        }catch (Exception e){
            e.printStackTrace();
            o = null;
        }
        return o;
    }

    /**
     * Ignores null items and creates the list on first use, so the list can start out null.
     */
    public void addSticker(StickerItem item){
        if(item == null) return;
        if(stickers == null){
            stickers = new ArrayList<StickerItem>();
        }
        stickers.add(item);
    }

    /**
     * Builds a new sticker list holding the same StickerItem instances, whose category links still
     * point at this object. The squareId list is passed by reference and so is shared with the
     * copy. The copy's type comes from getCopyType, which a subclass can override.
     */
    public StickerCategory copy(){
        StickerCategory mCategory = getCopyType();
        mCategory.setCount(getCount());
        mCategory.setCover(getCover());
        mCategory.setId(getId());
        mCategory.setName(getName());
        mCategory.setType(getType());
        mCategory.setUnlockLevel(getUnlockLevel());
        mCategory.setWeight(getWeight());
        mCategory.setSquareId(getSquareId());
        mCategory.setDesc(getDesc());
        mCategory.setStickers(new ArrayList<StickerItem>());
        if(stickers != null && stickers.size() > 0){
            for(int i = 0; i < stickers.size(); i ++){
                mCategory.addSticker(stickers.get(i));
            }
        }

        return mCategory;
    }

    /**
     * Two categories with the same name are equal whatever their ids or stickers; hashCode also
     * uses only the name, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof StickerCategory))
            return false;
        if(o == this)
            return true;
        return ((StickerCategory)o).getName().equals(getName());
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public StickerCategory getCopyType() {
        return new StickerCategory();
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getSquareId() {
        return squareId;
    }

    public List<StickerItem> getStickers() {
        return stickers;
    }

    public String getType() {
        return type;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * False both when the list is null and when it is empty.
     */
    public boolean hasStickers(){
        return stickers != null && stickers.size() > 0;
    }

    public boolean isFavSticker(){
        return false;
    }

    public boolean isRecommendSticker(){
        return false;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSquareId(List<String> squareId) {
        this.squareId = squareId;
    }

    public void setStickers(List<StickerItem> stickers) {
        this.stickers = stickers;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnlockLevel(int unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
