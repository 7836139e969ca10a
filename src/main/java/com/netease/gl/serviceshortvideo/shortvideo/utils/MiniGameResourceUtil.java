/*
 * Chooses the intro backgrounds, countdown popup background and text colors for a mini-game by its
 * name. Each method compares the name with strings returned by Util.d. Only the second comparison
 * in each chain gives the mao_he_lao_shu asset or a different color; the first and third matches,
 * an empty or null name and any unmatched name all get the yi_meng defaults. Colors are returned
 * as strings, and the popup's text colors come back as a pair.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.DrawableRes;

import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.xcrash.Util;

public class MiniGameResourceUtil {

    @DrawableRes
    public static int getIntroduceContentBackgroundByMiniGameName(String miniGameName) {
        // A null or empty name skips the comparisons and gets the default.
        if (TextUtils.isEmpty(miniGameName)) {
            return R.drawable.mini_game_introduce_yi_meng;
        }
        // Calling equals on the returned string keeps a non-empty name from being the receiver.
        if (Util.d("").equals(miniGameName)) {
            return R.drawable.mini_game_introduce_yi_meng;
        } else if (Util.d("").equals(miniGameName)) {
            return R.drawable.mini_game_introduce_mao_he_lao_shu;
        } else if (Util.d("").equals(miniGameName)) {
            return R.drawable.mini_game_introduce_yi_meng;
        }
        return R.drawable.mini_game_introduce_yi_meng;
    }

    @DrawableRes
    public static int getIntroduceOkBackgroundByMiniGameName(String miniGameName) {
        if (TextUtils.isEmpty(miniGameName)) {
            return R.drawable.mini_game_introduce_ok_yi_meng;
        }
        if (Util.d("").equals(miniGameName)) {
            return R.drawable.mini_game_introduce_ok_yi_meng;
        } else if (Util.d("").equals(miniGameName)) {
            return R.drawable.mini_game_introduce_ok_mao_he_lao_shu;
        } else if (Util.d("").equals(miniGameName)) {
            return R.drawable.mini_game_introduce_ok_yi_meng;
        }
        return R.drawable.mini_game_introduce_ok_yi_meng;
    }

    public static String getMainTextColorByMiniGameName(String miniGameName) {
        // Computed once per call and reused by every branch that falls back to the default.
        String defaultColor = Util.d("");
        if (TextUtils.isEmpty(miniGameName)) {
            return defaultColor;
        }
        if (Util.d("").equals(miniGameName)) {
            return defaultColor;
        } else if (Util.d("").equals(miniGameName)) {
            return Util.d("");
        } else if (Util.d("").equals(miniGameName)) {
            return defaultColor;
        }
        return defaultColor;
    }

    @DrawableRes
    public static int getTimePopupWindowBackgroundByMiniGameName(String miniGameName) {
        if (TextUtils.isEmpty(miniGameName)) {
            return R.drawable.time_mini_game_bg_yimengjianghu;
        }
        if (Util.d("").equals(miniGameName)) {
            return R.drawable.time_mini_game_bg_yimengjianghu;
        } else if (Util.d("").equals(miniGameName)) {
            return R.drawable.time_mini_game_bg_maohelaoshu;
        } else if (Util.d("").equals(miniGameName)) {
            return R.drawable.time_mini_game_bg_yimengjianghu;
        }
        return R.drawable.time_mini_game_bg_yimengjianghu;
    }


    /**
     * Both members of the pair are the same default except for the second named game.
     */
    public static Pair<String,String> getTimePopupWindowTextColorByMiniGameName(String miniGameName) {
        String defaultColor = Util.d("");
        if (TextUtils.isEmpty(miniGameName)) {
            return new Pair<>(defaultColor, defaultColor);
        }
        if (Util.d("").equals(miniGameName)) {
            return new Pair<>(defaultColor, defaultColor);
        } else if (Util.d("").equals(miniGameName)) {
            // The only branch whose two colors come from separate Util.d calls.
            return new Pair<>(Util.d(""), Util.d(""));
        } else if (Util.d("").equals(miniGameName)) {
            return new Pair<>(defaultColor, defaultColor);
        }
        return new Pair<>(defaultColor, defaultColor);
    }

}
