/*
 * Hands out label background drawables from a sequence of 51 picks over four drawables, built once
 * in the constructor so that no two consecutive picks are equal. getLabelRandomColor walks the
 * sequence and wraps back to its start, and clear rewinds it to the beginning.
 */
package com.netease.gl.compfeed.feed.post.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LabelColorUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private List<Integer> index = new ArrayList<>();
    private int[] colors = new int[]{R.drawable.role_label_1, R.drawable.role_label_2, R.drawable.role_label_3, R.drawable.role_label_4};
    /**
     * Holds the last index of the previous block of four; the next block's first index must differ
     * from it. Because it starts at 0, the first block never begins with 0.
     */
    private int lastlastIndex = 0;
    private List<Integer> randomList = new ArrayList<>();

    public LabelColorUtil() {
        init();
    }

    public void clear() {
        count = 0;
    }

    public int getLabelRandomColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 53144, new Class[]{}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Wraps after the last entry so that count always stays inside randomList.
        if (count >= randomList.size()) {
            count = 0;
        }
        int i = randomList.get(count);
        count++;
        return colors[i];
    }

    //算法保证两个相邻索引不可能相等
    public void init() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 53145, new Class[]{}, void.class).isSupported) {
            return;
        }
        index.add(0);
        index.add(1);
        index.add(2);
        index.add(3);

        // i runs from 0 to 50, so the list gets 51 entries: twelve full shuffled blocks of four
        // plus three entries from a thirteenth. For example, the block 2,0,3,1 must be followed by
        // a block that does not start with 1.
        for (int i = 0; i <= 50; i++) {
            int j = i % 4;
            if (j == 0) {
                //打乱4个索引
                Collections.shuffle(index);

                //防止折回点索引相同
                while (lastlastIndex == index.get(0)) {
                    Collections.shuffle(index);
                }
            }

            int next = index.get(j);
            //记录截止点索引
            if(j==3){
                lastlastIndex = next;
            }
            randomList.add(next);
        }
    }
}
