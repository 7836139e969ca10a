/*
 * Keeps one process-wide StickerManager that holds a CategoryData for a single user id and
 * forwards sticker queries and edits to it: categories, favourites and recently used stickers.
 * init(uid) must run first: addFavStickers, deleteFav, initFavSticker, initSticker,
 * isFavStickerFull and topFav use data without a null check, while the getters return null or
 * false when data is absent. Some methods lock on the instance and others do not. The two static
 * fields remember the last selected category index and the last page per key.
 */
package com.netease.share.sticker.model;

import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.share.sticker.util.DependentUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickerManager {

    private static StickerManager instance;

    public static int sLastSelectedCategoryIndex = 1;

    public static Map<String, Integer> sLastSelectedPageMap = new HashMap<>();

    private CategoryData data;

    /**
     * The instance is created lazily under the class lock, so concurrent callers share one object
     * and never get null.
     */
    public static StickerManager getInstance(){
        synchronized (StickerManager.class) {
            if (instance == null) {
                instance = new StickerManager();
            }
            return instance;
        }
    }

    public void addFavStickers(StickerItem item){
        synchronized (this){
            data.addFavSticker(item);
        }
    }

    public void addLatestUsedSticker(StickerItem item) {
        synchronized (this){
            // Items that AddStickItemHelper recognises are not recorded as recently used.
            if (!AddStickItemHelper.isAddStickerItem(item)) {
                data.addLatestUsedSticker(item);
            }
        }
    }

    public void deleteFav(List<StickerItem> items){
        data.deleteFav(items);
    }

    public List<StickerCategory> getCategories(){
        synchronized (this){
            return data == null ? null : data.categoriesInUse;
        }
    }

    public int getCategoriesSize(){
        return data != null && data.categoriesInUse != null ? data.categoriesInUse.size() : 0;
    }

    public StickerCategory getFavStickers(){
        synchronized (this){
            return data == null ? null : data.favStickers;
        }
    }


    public StickerCategory getLatestStickers(){
        synchronized (this){
            return data == null ? null : data.latestStickers;
        }
    }


    public void init(String uid){
        // Data is rebuilt only when no data exists, its uid is null or the uid differs; calling
        // again with the same uid keeps the loaded data.
        if(data == null || data.getUid() == null || !data.getUid().equals(uid)){
            data = new CategoryData(DependentUtils.getContext(), uid);
        }
    }

    public void initFavSticker(){
        data.initFavSticker();
    }

    public void initSticker(){
        data.init();
    }

    public boolean isFavStickerExist(StickerItem item){
        return item != null && isFavStickerExist(item.getEid());
    }

    public boolean isFavStickerExist(String eid){
        return data != null && data.isFavStickerExist(eid);
    }

    //收藏表情满额
    public boolean isFavStickerFull(){
        // Fullness is judged from the favourite category's count field, not its list size; 200 or
        // more counts as full.
        return data.favStickers.getCount() >= 200;
    }

    public void topFav(List<StickerItem> items){
        data.topFav(items);
    }
}
