package com.netease.share.sticker.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.share.sticker.util.DependentUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat keyboard's favourite and recently used stickers: kept in order behind the add button,
 * saved per user and pruned of stickers no longer offered when they load again.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerManagerTest {

    private static StickerItem sticker(String eid) {
        StickerItem item = new StickerItem();
        item.setEid(eid);
        item.setCid("c");
        item.setName(eid);
        return item;
    }

    private static List<String> eids(StickerCategory category) {
        List<String> eids = new ArrayList<>();
        for (StickerItem item : category.getStickers()) {
            eids.add(item.getEid());
        }
        return eids;
    }

    /** What the app does when the user signs in (GLActivityManager) and the keyboard opens. */
    private static StickerManager load(String uid) {
        StickerManager manager = StickerManager.getInstance();
        manager.init(uid);
        manager.initSticker();
        manager.initFavSticker();
        return manager;
    }

    @Test
    public void favouritesAndRecentStickersAreKeptPerUser() {
        Application app = RuntimeEnvironment.getApplication();
        DependentUtils.init(app, "u1", app.getFilesDir() + "/emotion/");
        StickerManager manager = load("u1");
        StickerItem a = sticker("a");
        StickerItem b = sticker("b");
        manager.addFavStickers(a);
        manager.addFavStickers(b);
        assertEquals(List.of("add_btn", "b", "a"), eids(manager.getFavStickers()));
        assertEquals(2, manager.getFavStickers().getCount());
        manager.topFav(Collections.singletonList(a));
        assertEquals(List.of("add_btn", "a", "b"), eids(manager.getFavStickers()));

        manager.addLatestUsedSticker(b);
        manager.addLatestUsedSticker(a);
        manager.addLatestUsedSticker(b);
        manager.addLatestUsedSticker(manager.getFavStickers().getStickers().get(0));
        assertEquals(List.of("b", "a"), eids(manager.getLatestStickers()));

        // another user has none of them; back to the first, all load from its files
        assertTrue(eids(load("u2").getFavStickers()).equals(List.of("add_btn")));
        manager = load("u1");
        assertEquals(List.of("add_btn", "a", "b"), eids(manager.getFavStickers()));
        assertEquals(2, manager.getFavStickers().getCount());
        assertEquals(List.of("b", "a"), eids(manager.getLatestStickers()));

        // a removed favourite leaves the recent list when the stickers load again
        manager.deleteFav(Collections.singletonList(a));
        assertFalse(manager.isFavStickerExist("a"));
        load("u2");
        assertEquals(List.of("b"), eids(load("u1").getLatestStickers()));
    }
}
