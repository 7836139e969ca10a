/*
 * Holds integer helpers that fold game point values onto icon indexes by cycles of twelve,
 * shifting some bands by fixed offsets; getAvatar itself resolves nothing.
 */
package com.netease.gl.service.base.model.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class XyqGameAvatar implements IGameAvatar {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getAvatar(String icon) {
        // Always null, whatever the icon.
        return null;
    }

    private static final boolean ENABLE = false;

    public static int getPhoto(int point, int min_index) {
        int baseIndex = 0;
        if (point != 0) {
            if (point > 200 && point < 300) {
                point -= 200;
                baseIndex = 200;
            }
            // Folds point into 1..12: point 30 gives (29 % 12) + 1 = 6, then 48 is added because
            // 30 lies in 25..48.
            int URSIndex = ((point - 1) % 12) + 1;
            if (point > 24 && point <= 48) {
                URSIndex += 48;
            } else if (point > 48 && point <= 72) {
                URSIndex += 30096;
            }
            // With min_index 1 that example returns 0 + 54 + 12 = 66; point 205 with min_index 0
            // becomes 5, then returns 200 + 5 = 205.
            return baseIndex + URSIndex + (min_index * 12);
        }
        return 0;
    }

    public static int getHeroIcon0(int point) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(point)}, null, changeQuickRedirect, true, 88769, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (point == 0) {
            return 0;
        } else {
            if (point > 30000) {
                // Values above 30000 are folded recursively and shifted back, so 30050 returns
                // 30050.
                return getHeroIcon0(point - 30000) + 30000;
            } else if (point > 0 && point <= 144) {
                // Each band of 48 collapses onto its first twelve slots: 13 gives 1, 60 gives 60,
                // 100 gives 100.
                int URSIndex = ((point - 1) % 12) + 1;
                if (point > 96) {
                    return URSIndex + 96;
                } else if (point > 48) {
                    return URSIndex + 48;
                } else {
                    return URSIndex;
                }
            } else if (200 >= point || point > 344) {
                return 0;
            } else {
                // The same folding is applied from 201, so 215 gives (14 % 12) + 201 = 203.
                int URSIndex2 = ((point - 201) % 12) + 201;
                if (point > 296) {
                    return URSIndex2 + 96;
                } else if (point > 248) {
                    return URSIndex2 + 48;
                } else {
                    return URSIndex2;
                }
            }
        }
    }
}
