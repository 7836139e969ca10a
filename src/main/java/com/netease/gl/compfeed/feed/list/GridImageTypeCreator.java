/*
 * Looks up two parallel per-image tables for a grid of one to nine images: a list of integer codes
 * from getTypes and a list of drawable resource ids from getCovers. Both methods first hand the
 * call to PatchProxy, and run their own body only when no patch handles it. Each method fills its
 * lookup list from the fixed arrays on its first in-range call, then returns the entry at index
 * size - 1. Sizes outside 1..9 give null.
 */
package com.netease.gl.compfeed.feed.list;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageTypeCreator {

    /**
     * Read by PatchProxy.proxy in both methods; when the proxy result reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * TYPE_n holds exactly n codes, one per image position, so the array returned for a size
     * always has that many entries.
     */
    private static int[] TYPE_1 = new int[] {0};
    private static int[] TYPE_2 = new int[] {1, 1};
    private static int[] TYPE_3 = new int[] {1, 2, 2};
    private static int[] TYPE_4 = new int[] {2, 2, 2, 2};
    private static int[] TYPE_5 = new int[] {1, 2, 2, 2, 2};
    private static int[] TYPE_6 = new int[] {4, 4, 4, 4, 4, 4};
    private static int[] TYPE_7 = new int[] {3, 4, 3, 4, 4, 4, 4};
    private static int[] TYPE_8 = new int[] {3, 4, 4, 4, 4, 4, 4, 4};
    private static int[] TYPE_9 = new int[] {4, 4, 4, 4, 4, 4, 4, 4, 4};

    /**
     * Empty until the first in-range getTypes call, which adds TYPE_1 to TYPE_9 in order, so index
     * i holds TYPE_(i+1).
     */
    private static List<int[]> TYPES = new ArrayList<>();

    /**
     * COVER_n holds exactly n drawable resource ids, one per image position, matching the length
     * of TYPE_n.
     */
    private static int[] COVER_1 = new int[] {R.drawable.ic_feed_cover_all};
    private static int[] COVER_2 = new int[] {R.drawable.ic_feed_cover_left, R.drawable.ic_feed_cover_right};
    private static int[] COVER_3 = new int[] {R.drawable.ic_feed_cover_left, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_right_bottom};
    private static int[] COVER_4 = new int[] {R.drawable.ic_feed_cover_left_top, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_left_bottom, R.drawable.ic_feed_cover_right_bottom};
    private static int[] COVER_5 = new int[] {R.drawable.ic_feed_cover_left_top, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_left_bottom, R.drawable.ic_feed_cover_right_bottom};
    private static int[] COVER_6 = new int[] {R.drawable.ic_feed_cover_left_top, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_left_bottom, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_right_bottom};
    private static int[] COVER_7 = new int[] {R.drawable.ic_feed_cover_left_top, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_left_bottom, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_right_bottom};
    private static int[] COVER_8 = new int[] {R.drawable.ic_feed_cover_left_top, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_left_bottom, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_right_bottom};
    private static int[] COVER_9 = new int[] {R.drawable.ic_feed_cover_left_top, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_right_top, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_left_bottom, R.drawable.ic_feed_cover_all_none, R.drawable.ic_feed_cover_right_bottom};

    /**
     * Empty until the first in-range getCovers call, which fills it in order so that index i holds
     * COVER_(i+1).
     */
    private static List<int[]> COVERS = new ArrayList<>();

    @Nullable
    public static int[] getTypes(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, null, changeQuickRedirect, true, 39718, new Class[]{Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // The range check comes before the lazy fill, so a call with 0, a negative number or 10
        // returns null and leaves TYPES empty.
        if (size <= 0 || size > 9) {
            return null;
        }
        // The isEmpty check makes the nine adds happen once; later calls reuse the filled list.
        if (TYPES.isEmpty()) {
            TYPES.add(TYPE_1);
            TYPES.add(TYPE_2);
            TYPES.add(TYPE_3);
            TYPES.add(TYPE_4);
            TYPES.add(TYPE_5);
            TYPES.add(TYPE_6);
            TYPES.add(TYPE_7);
            TYPES.add(TYPE_8);
            TYPES.add(TYPE_9);
        }
        // For size 3 this returns TYPES.get(2), which is TYPE_3, {1, 2, 2}.
        return TYPES.get(size - 1);
    }

    @Nullable
    public static int[] getCovers(int size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, null, changeQuickRedirect, true, 39719, new Class[]{Integer.TYPE}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // Same bounds as getTypes, so both lookups return null for the same sizes.
        if (size <= 0 || size > 9) {
            return null;
        }
        if (COVERS.isEmpty()) {
            COVERS.add(COVER_1);
            COVERS.add(COVER_2);
            COVERS.add(COVER_3);
            COVERS.add(COVER_4);
            COVERS.add(COVER_5);
            COVERS.add(COVER_6);
            COVERS.add(COVER_7);
            COVERS.add(COVER_8);
            COVERS.add(COVER_9);
        }
        // For size 4 this returns COVERS.get(3), which is COVER_4: four drawable ids in the order
        // left_top, right_top, left_bottom, right_bottom.
        return COVERS.get(size - 1);
    }

}
