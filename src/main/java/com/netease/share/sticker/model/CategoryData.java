/*
 * Keeps one user's sticker state: custom categories read from config.dat, favourites from
 * fav_config.dat, and a recently used list from latest_stickers. The recent list keeps only
 * entries whose eid is in the static StickerCategory.onlineStickerIds set. init clears that set
 * and loads the custom categories. initFavSticker loads the favourites, which adds their eids to
 * the set, and then rebuilds the recent list. loadLatestStickers does nothing until both the
 * custom and favourite flags are set. Each change to the favourite or recent list rewrites its
 * whole file.
 */
package com.netease.share.sticker.model;

import android.content.Context;

import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.share.sticker.util.DependentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class CategoryData {
    /**
     * Cap on the recent list. After a new item goes in at index 0, a list of 101 loses its item at
     * index 100, which is the oldest.
     */
    private static final int MAX_STICKER_HISTORY = 100;

    public static final String CONFIG_DAT = "config.dat";
    public static final String LATEST_STICKERS = "latest_stickers";
    public static final String FAV_CONFIG_DAT = "fav_config.dat";
    public static final String MY_EMOTICON_CONFIG_DAT = "my_emoticon_config.dat";

    public static final String FAV_STICKER_CID = "-";
    public static final String FAV_STICKER_NAME = "表情";
    /**
     * Index 0 holds the add-button item built in loadFavStickers. That item is never saved, and
     * the count leaves it out.
     */
    public StickerCategory favStickers; //fav category
    public StickerCategory latestStickers;
    public List<StickerCategory> categoriesInUse = new ArrayList<StickerCategory>();

    private Context context;
    /**
     * The loaded flag stops repeat init calls. The other two flags gate loadLatestStickers.
     */
    private boolean loaded = false;
    private boolean isCustomInited = false;
    private boolean isFavInited = false;
    private String uid;

    CategoryData(Context context,String uid) {
        this.context = context;
        this.uid = uid;
        loaded = false;
        isCustomInited = false;
        isFavInited = false;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The set is cleared before custom loading, so ids from an earlier user do not stay. On a
     * first call the favourites are not loaded yet, so the loadLatestStickers call here only
     * builds the list if initFavSticker ran first.
     */
    public void init() {
        if(!loaded) {
            categoriesInUse.clear();
            StickerCategory.onlineStickerIds.clear();
            loadCustomStickers();
            loadLatestStickers();
            loaded = true;
        }
    }

    /**
     * There is no guard here. Each call rebuilds favStickers from disk and then the recent list.
     * Before init, isCustomInited is false, so the recent list is skipped.
     */
    public void initFavSticker() {
        loadFavStickers();
        isFavInited = true;
        //最近使用只保留onlineStickerIds中的表情,而收藏表情的id在加载收藏后才加入
        //所以要在加载收藏表情后重新加载一次最近使用，之前加入的收藏表情才不会被清除
        loadLatestStickers();
    }

    /**
     * Any exception is printed. Categories parsed before it still get appended, because the list
     * is added after the catch.
     */
    private void addCategoriesFromJson(String jsonString){
        List<StickerCategory> categorys = new ArrayList<StickerCategory>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                StickerCategory category = StickerCategory.fromJson(jsonArray.getJSONObject(i), false);
                categorys.add(category);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        categoriesInUse.addAll(categorys);
    }

    private void loadCustomStickers(){
        String path = StickerHelper.configFilePath(uid, CONFIG_DAT);
        String json = DependentUtils.loadAsString(path);
        addCategoriesFromJson(json);
        isCustomInited = true;
    }

    /**
     * If the file is missing or fails to parse, the count is never set. The list still holds the
     * add button.
     */
    private void loadFavStickers(){
        String path = StickerHelper.configFilePath(uid, FAV_CONFIG_DAT);
        favStickers = new StickerCategory();
        favStickers.setId("fav");
        favStickers.setName("fav");
        List<StickerItem> favStickersList = new ArrayList<StickerItem>();
        favStickers.setStickers(favStickersList);
        favStickersList.add(AddStickItemHelper.getAddStickItem("add_btn"));

        if(new File(path).exists()) {
            try {
                String stickerString = DependentUtils.loadAsString(path);
                JSONArray jsonArray = new JSONArray(stickerString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    StickerItem stickItem = StickerItem.fromJson(jsonArray.getJSONObject(i));
                    favStickersList.add(stickItem);
                    StickerCategory.onlineStickerIds.add(stickItem.getEid());
                }
                // For example, 3 entries in the file make a list of 4 with the button, so the
                // count is 3.
                favStickers.setCount(favStickersList.size() - 1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void loadLatestStickers(){
        if(isFavInited && isCustomInited) {
            // 过滤掉最近使用缓存中已不存在的贴图
            // 最近使用图标的初始化必须在自定义图标初始化完成和收藏表情初始化完成之后进行,要不onlineStickerIds会不全
            latestStickers = new StickerCategory();
            latestStickers.setId("latest");
            latestStickers.setName("latest");
            List<StickerItem> latestStickersList = new ArrayList<StickerItem>();
            latestStickers.setStickers(latestStickersList);
            String path = StickerHelper.configFilePath(uid, LATEST_STICKERS);
            if (new File(path).exists()) {
                try {
                    String stickerString = DependentUtils.loadAsString(path);
                    JSONArray jsonArray = new JSONArray(stickerString);
                    // This flag is set only when a non-null stored item is dropped for an unknown
                    // eid. In that case the filtered list is written back, so the file loses stale
                    // entries. Null items are skipped without a rewrite.
                    boolean canBeSticker = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        StickerItem item = StickerItem.fromJson(jsonArray.getJSONObject(i));
                        if (item != null && StickerCategory.onlineStickerIds.contains(item.getEid())) {
                            latestStickersList.add(item);
                        } else if (item != null && !StickerCategory.onlineStickerIds.contains(item.getEid())) {
                            canBeSticker = true;
                        }
                    }
                    if (canBeSticker) {
                        saveLatestStickers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * latestStickers must be non-null. The callers only reach this after loadLatestStickers has
     * built it.
     */
    private void saveLatestStickers() {
        String path = StickerHelper.configFilePath(uid,LATEST_STICKERS);
        JSONArray jsonArray = new JSONArray();
        for(StickerItem stickItem : latestStickers.getStickers())
            jsonArray.put(stickItem.toJson());
        DependentUtils.save(path, jsonArray.toString());
    }

    /**
     * 添加收藏表情并保存
     */
    public void addFavSticker(StickerItem sticker) {
        synchronized (this) {
            if (favStickers != null) {
                List<StickerItem> favs = favStickers.getStickers();
                if (favs != null) {
                    // Inserting at 1 keeps the add button first and puts the newest favourite
                    // right after it. This needs the placeholder at index 0.
                    favs.add(1, sticker);
                    String path = StickerHelper.configFilePath(uid, FAV_CONFIG_DAT);
                    JSONArray jsonArray = new JSONArray();
                    // The loop starts at 1 so the add button is not written to the file.
                    for (int i = 1; i < favStickers.getStickers().size(); i++) {
                        jsonArray.put(favStickers.getStickers().get(i).toJson());
                    }
                    favStickers.setCount(favs.size() - 1);
                    DependentUtils.save(path, jsonArray.toString());
                }
            }
        }
    }


    public void addLatestUsedSticker(StickerItem addSticker){
        synchronized (this) {
            if(latestStickers == null)
                return;
            List<StickerItem> list = latestStickers.getStickers();
            if (list != null) {
                // indexOf uses StickerItem's equals. For example, an item already at 5 is removed
                // and put back at 0. An item already at 0 returns early with no write.
                int exist = list.indexOf(addSticker);
                if(exist == 0)
                    return;
                if (exist != -1) {
                    list.remove(exist);
                }
                list.add(0,addSticker);
                if (list.size() > MAX_STICKER_HISTORY)
                    list.remove(MAX_STICKER_HISTORY);
                saveLatestStickers();
            }
        }
    }

    /**
     * 判断添加的表情是否为收藏的表情
     */
    public boolean isFavStickerExist(String eid) {
        synchronized (this) {
            if (favStickers == null) {
                // When favourites are not loaded, any eid counts as existing.
                return true;
            }
            Iterator<StickerItem> iterator = favStickers.getStickers().iterator();
            while (iterator.hasNext()) {
                StickerItem item = iterator.next();
                // The null checks skip entries with no eid, which may include the add-button
                // placeholder.
                if (item != null && eid != null && item.getEid() != null && item.getEid().equals(eid)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Moves the given items to just after the add button, in the order given, and saves. This
     * needs favStickers loaded and does not lock on this, unlike addFavSticker. The count is not
     * updated here.
     */
    public void topFav(List<StickerItem> delItems) {
        List<StickerItem> allList = favStickers.getStickers();
        allList.removeAll(delItems);
        allList.addAll(1, delItems);
        String path = StickerHelper.configFilePath(uid, FAV_CONFIG_DAT);
        JSONArray jsonArray = new JSONArray();
        for (int i = 1; i < favStickers.getStickers().size(); i++) {
            jsonArray.put(favStickers.getStickers().get(i).toJson());
        }
        DependentUtils.save(path, jsonArray.toString());
    }

    /**
     * Removes the items, recomputes the count without the add button, and rewrites the file from
     * index 1. Like topFav, it runs without the lock.
     */
    public void deleteFav(List<StickerItem> delItems){
        List<StickerItem> allList = favStickers.getStickers();
        allList.removeAll(delItems);
        String path = StickerHelper.configFilePath(uid, FAV_CONFIG_DAT);
        JSONArray jsonArray = new JSONArray();
        for (int i = 1; i < favStickers.getStickers().size(); i++) {
            jsonArray.put(favStickers.getStickers().get(i).toJson());
        }
        favStickers.setCount(allList.size() - 1);
        DependentUtils.save(path, jsonArray.toString());
    }
}
