/*
 * Holds one user's sticker state: the parsed category list, a favourites category whose first item
 * is an "add" button, the ids of the user's own categories, and a newest-first list of recently
 * used (type, index) pairs. The constructor runs init, which loads the recent pairs from a file
 * keyed by uid plus EmojiUtil.getType() and resets favourites to just the button. The category,
 * favourites and my-category files are read only when their load methods are called. Favourite
 * counts are always the list size minus one, for the button at index 0.
 */
package com.netease.share.sticker.model.v2;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.netease.share.sticker.model.EmojiUtil;
import com.netease.share.sticker.model.StickerCategory;
import com.netease.share.sticker.model.StickerHelper;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.util.AddStickItemHelper;
import com.netease.share.sticker.util.DependentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryDataNew {

    /**
     * Cap on recent entries, kept in memory by updateRecentEmoticon and in the saved text by
     * getRecentSaveData.
     */
    public static final int MAX_RECENT_COUNT = 8;
    public static final String RECENT_EMOTICON_DAT = "recent_emoticon_data.dat";
    public static final String RECENT_DATA_PAIR_SPLIT = ",";
    /**
     * Separates the type from the index inside one saved recent pair; loadRecentEmoji also splits
     * on it.
     */
    public static final String RECENT_DATA_INNER_SPLIT = "_";
    public static final String RECENT_DATA_GAP = "_";

    private List<StickerCategory> stickerData = new ArrayList<>();
    private FavStickerCategory favStickerCategory = new FavStickerCategory();
    private RecommendStickerCategory recommendStickerCategory = new RecommendStickerCategory();
    /**
     * Each pair's first value is a type code (getRecentBun reads 1, getRecentEmoji 2,
     * getRecentPopo 3) and its second an index; entries run newest first.
     */
    private List<Pair<Integer, Integer>> recentEmoticon = new ArrayList<>();
    /**
     * Category ids in file order, as read by loadMyEmoticon; getMyStickerData resolves them
     * against stickerData.
     */
    private List<String> myStickerData = new ArrayList<>();
    private String uid;


    /**
     * Only the recent list and the empty favourites are set up here; the categories, stored
     * favourites and my-category ids stay empty until their load methods run.
     */
    public CategoryDataNew(String uid) {
        this.uid = uid;
        init();
    }

    /**
     * Parses a JSON array of category objects. Any exception, including one from null or malformed
     * input, stops the loop, and the categories parsed before it are still kept.
     */
    private void addCategoriesFromJson(String json) {
        List<StickerCategory> stickerCategories = new ArrayList<>();
        try {
            JSONArray categories = new JSONArray(json);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject stickerMapJson = categories.getJSONObject(i);
                StickerCategory category = StickerCategory.fromJson(stickerMapJson, false);
                stickerCategories.add(category);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // stickerData is replaced even after a failure, so old and new categories are never mixed.
        this.stickerData.clear();
        this.stickerData.addAll(stickerCategories);
    }

    /**
     * Duplicates and the 200 limit are not checked here; callers can use isFavStickerExist and
     * isFavStickerFull first.
     */
    public void addFavStickers(StickerItem item) {
        synchronized (this) {
            if (favStickerCategory != null) {
                List<StickerItem> items = favStickerCategory.getStickers();
                if (items != null) {
                    // index 0 holds the "add" button, so it is not counted
                    items.add(1, item);
                    // Button plus three items gives size 4 and count 3.
                    favStickerCategory.setCount(items.size() - 1);
                }
            }
        }
    }

    public void deleteFav(List<StickerItem> deleteItems) {
        if (favStickerCategory != null) {
            List<StickerItem> items = favStickerCategory.getStickers();
            if (items != null) {
                // Matches by StickerItem equality, and every equal occurrence is removed.
                items.removeAll(deleteItems);
                favStickerCategory.setCount(items.size() - 1);
            }
        }
    }

    /**
     * Adds two slots to the loaded category count: five categories give 7, and none give 2.
     */
    public int getAllStickerCount() {
        return stickerData != null ? 2 + stickerData.size() : 2;
    }

    public FavStickerCategory getFavStickerCategory() {
        return favStickerCategory;
    }

    /**
     * Returns null, not an empty list, when no ids are held. Output follows myStickerData order,
     * and ids without a matching category are skipped: ids [a, c] against categories [a, b] give
     * [a].
     */
    @Nullable
    public List<StickerCategory> getMyStickerData() {
        if (myStickerData == null || myStickerData.size() == 0) {
            return null;
        }
        List<StickerCategory> listData = new ArrayList<>();
        List<StickerCategory> stickerCategories = getStickerData();
        for (String id : myStickerData) {
            for (StickerCategory stickerCategory : stickerCategories) {
                if (TextUtils.equals(id, stickerCategory.getId())) {
                    listData.add(stickerCategory);
                    break;
                }
            }
        }
        return listData;
    }

    public List<String> getMyStickerDataString() {
        return this.myStickerData;
    }

    public List<Integer> getRecentBun() {
        List<Integer> bunRecent = new ArrayList<>();
        for (Pair<Integer, Integer> recent : recentEmoticon) {
            // The Integer is unboxed, so this compares values; the newest-first order is kept in
            // the result.
            if (recent.first == 1) {
                bunRecent.add(recent.second);
            }
        }
        return bunRecent;
    }

    public List<Integer> getRecentEmoji() {
        List<Integer> emojiRecent = new ArrayList<>();
        for (Pair<Integer, Integer> recent : recentEmoticon) {
            if (recent.first == 2) {
                emojiRecent.add(recent.second);
            }
        }
        return emojiRecent;
    }

    public List<Pair<Integer, Integer>> getRecentEmoticon() {
        return recentEmoticon;
    }

    /**
     * simpleMode must not be null, since it is unboxed. False builds a new list without type-3
     * entries; true hands back the live list, so caller edits change this object's state.
     */
    public List<Pair<Integer, Integer>> getRecentEmoticon(Boolean simpleMode) {
        if (!simpleMode) {
            List<Pair<Integer, Integer>> emoticons = new ArrayList<>();
            for (Pair<Integer, Integer> recent : recentEmoticon) {
                if (recent.first == 2
                        || recent.first == 1) {
                    emoticons.add(recent);
                }
            }
            return emoticons;
        } else {
            return recentEmoticon;
        }
    }

    public List<Integer> getRecentPopo() {
        List<Integer> popoRecent = new ArrayList<>();
        for (Pair<Integer, Integer> recent : recentEmoticon) {
            if (recent.first == 3) {
                popoRecent.add(recent.second);
            }
        }
        return popoRecent;
    }

    /**
     * Writes at most the first eight pairs as "type_index" joined by commas, so [(2,5),(1,0)]
     * becomes "2_5,1_0". Returns null for a null or empty list.
     */
    public String getRecentSaveData(List<Pair<Integer, Integer>> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return null;
        }
        int currentSize = Math.min(dataList.size(), MAX_RECENT_COUNT);
        SpannableStringBuilder recentStringBuilder = new SpannableStringBuilder();
        for (int i = 0; i < currentSize; i++) {
            if (i > 0) {
                recentStringBuilder.append(RECENT_DATA_PAIR_SPLIT);
            }
            recentStringBuilder.append(String.valueOf(dataList.get(i).first))
                    .append(RECENT_DATA_INNER_SPLIT)
                    .append(String.valueOf(dataList.get(i).second));
        }
        return recentStringBuilder.toString();
    }

    public RecommendStickerCategory getRecommendStickerCategory() {
        return recommendStickerCategory;
    }

    public List<StickerCategory> getStickerData() {
        return stickerData;
    }

    public String getUid() {
        return uid;
    }


    public void init() {
        // Appending EmojiUtil.getType() to uid gives each type its own recent file;
        // updateRecentEmoticon saves to the same path.
        String recentPath = StickerHelper.configFilePath(uid + EmojiUtil.getType(),
                RECENT_EMOTICON_DAT);
        loadRecent(recentEmoticon, recentPath);
        if (null == favStickerCategory) {
            favStickerCategory = new FavStickerCategory();
        }
        favStickerCategory.setId("fav");
        favStickerCategory.setName("fav");
        List<StickerItem> stickerItems = new ArrayList<>();
        // The favourite count is not reset here, though the list is rebuilt holding only the
        // button.
        stickerItems.add(AddStickItemHelper.getAddStickItem("add_btn"));
        favStickerCategory.setStickers(stickerItems);
    }

    public boolean isFavStickerExist(StickerItem stickerItem) {
        if (stickerItem == null)
            return false;
        // A null eid never matches, so false is returned.
        return isFavStickerExist(stickerItem.getEid());
    }

    /**
     * With no favourites category this answers true; otherwise only a non-null, equal eid matches.
     */
    public boolean isFavStickerExist(String eid) {
        if (favStickerCategory != null) {
            List<StickerItem> items = favStickerCategory.getStickers();
            for (StickerItem item : items) {
                if (item != null && eid != null && item.getEid() != null) {
                    if (item.getEid().equals(eid))
                        return true;
                }
            }
            return false;
        } else
            return true;
    }

    public boolean isFavStickerFull() {
        if (favStickerCategory != null) {
            // The count excludes the button, so full means 200 real favourites.
            return favStickerCategory.getCount() >= 200;
        } else
            return false;
    }

    public boolean isInMyStickerCategory(String categoryId) {
        if (myStickerData != null) {
            return myStickerData.contains(categoryId);
        }
        return false;
    }

    public void loadAllStickerData() {
        // Unlike the recent file, this path is keyed by uid alone.
        String filePath = StickerHelper.configFilePath(uid, "config.dat");
        String jsonString = DependentUtils.loadAsString(filePath);
        addCategoriesFromJson(jsonString);
    }

    /**
     * Rebuilds favourites from fav_config.dat: the button first, then items in file order, each
     * eid also added to the shared StickerCategory.onlineStickerIds. A missing file leaves only
     * the button.
     */
    public void loadFavStickers() {
        String filePath = StickerHelper.configFilePath(uid, "fav_config.dat");
        favStickerCategory = new FavStickerCategory();
        favStickerCategory.setId("fav");
        favStickerCategory.setName("fav");
        List<StickerItem> stickerItems = new ArrayList<>();
        favStickerCategory.setStickers(stickerItems);
        stickerItems.add(AddStickItemHelper.getAddStickItem("add_btn"));
        if (new File(filePath).exists()) {
            try {
                String jsonString = DependentUtils.loadAsString(filePath);
                JSONArray categories = new JSONArray(jsonString);
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject stickerItemJson = categories.getJSONObject(i);
                    StickerItem item = StickerItem.fromJson(stickerItemJson);
                    stickerItems.add(item);
                    StickerCategory.onlineStickerIds.add(item.getEid());
                }
                // Reached only when the whole array parsed; after a failure the items read so far
                // stay in the list but the count is left unchanged.
                favStickerCategory.setCount(stickerItems.size() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadMyEmoticon() {
        String filePath = StickerHelper.configFilePath(uid, "my_emoticon_config.dat");
        // A missing file leaves the previous ids untouched; a parse failure keeps the ids read
        // before it.
        if (new File(filePath).exists()) {
            myStickerData.clear();
            try {
                String jsonString = DependentUtils.loadAsString(filePath);
                JSONArray categories = new JSONArray(jsonString);
                for (int i = 0; i < categories.length(); i++) {
                    String cateId = categories.getString(i);
                    myStickerData.add(cateId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads text like "2_5,1_0" into [(2,5),(1,0)]. The target is cleared only once non-empty
     * content is found; a malformed entry ends the load, keeping the pairs before it, and the
     * exception is dropped.
     */
    public void loadRecent(List<Pair<Integer, Integer>> recentList, String jsonStringPath) {
        if (TextUtils.isEmpty(jsonStringPath)) {
            return;
        }
        File file = new File(jsonStringPath);
        if (file.exists()) {
            try {
                String lineString = DependentUtils.loadAsString(jsonStringPath);
                if (!TextUtils.isEmpty(lineString)) {
                    String[] recentArr = lineString.split(RECENT_DATA_PAIR_SPLIT);
                    if (recentArr != null && recentArr.length > 0) {
                        recentList.clear();
                        for (int i = 0; i < recentArr.length; i++) {
                            String[] contentArr = recentArr[i].split(RECENT_DATA_INNER_SPLIT);
                            Integer useType = Integer.parseInt(contentArr[0]);
                            Integer stickerIndex = Integer.parseInt(contentArr[1]);
                            recentList.add(new Pair<>(useType, stickerIndex));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each piece is stored as the raw string, with no number parsing.
     */
    public void loadRecentEmoji(List<String> emojiList, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            try {
                String recentString = DependentUtils.loadAsString(path);
                if (!TextUtils.isEmpty(recentString)) {
                    String[] contentArr = recentString.split(RECENT_DATA_INNER_SPLIT);
                    if (contentArr != null && contentArr.length > 0) {
                        emojiList.clear();
                        for (int i = 0; i < contentArr.length; i++) {
                            emojiList.add(contentArr[i]);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void topFav(List<StickerItem> topItems) {
        if (favStickerCategory != null) {
            List<StickerItem> items = favStickerCategory.getStickers();
            if (items != null) {
                // Removing first and reinserting at 1 moves the given items just after the button,
                // in their given order; items not already present are added as well.
                items.removeAll(topItems);
                items.addAll(1, topItems);
            }
        }
    }

    /**
     * Moves (flag, index) to the front and saves the list. Since the list is never empty after the
     * prepend, the saved text is never null and this returns true.
     */
    public boolean updateRecentEmoticon(int flag, int index) {
        Iterator<Pair<Integer, Integer>> iterator = recentEmoticon.iterator();
        while (iterator.hasNext()) {
            Pair<Integer, Integer> info = iterator.next();
            // Both Integers unbox against the int arguments, so values are compared; every
            // matching entry is removed.
            if (info.first == flag && info.second == index) {
                iterator.remove();
            }
        }
        if (recentEmoticon.size() >= MAX_RECENT_COUNT) {
            // Trims to seven so the prepend keeps eight: eight unmatched entries lose the one at
            // index 7, then the new pair makes eight again.
            recentEmoticon.subList(MAX_RECENT_COUNT - 1, recentEmoticon.size()).clear();
        }
        recentEmoticon.add(0, new Pair<>(flag, index));
        String dataString = getRecentSaveData(recentEmoticon);
        if (dataString != null) {
            DependentUtils.save(StickerHelper.configFilePath
                    (
                            uid + EmojiUtil.getType(), RECENT_EMOTICON_DAT
                    ), dataString);
            return true;
        }
        return false;
    }
}
