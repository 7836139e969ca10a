/*
 * Holds a user's square level and daily sign-in state, parsed by Gson into nested LevelInfo and
 * SignInfo, and offers null-tolerant readers over them. The level number comes from
 * LevelInfo.getLvInt, which parses the text level. Sign-in readers fall back to false or 0 when
 * signInfo is absent, and isIronFans derives eligibility from the sign-in count.
 */
package com.netease.gl.serviceuser.proto.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

/**
 * 广场等级与签到信息
 */
public class SquareLevelAndSignInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The minimum sign-in count for iron-fan eligibility; isIronFans compares with the literal 7,
     * which equals this value.
     */
    public static final int sIronFansMinSignDays = 7;

    @SerializedName("levelInfo")
    public LevelInfo levelInfo;

    @SerializedName("signInfo")
    public SignInfo signInfo;

    /**
     * 获取等级，解析失败返回-1
     * @return lv int
     */
    public int getLvInt() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124261, new Class[0], Integer.TYPE);
        // Returns -1 when levelInfo is absent, the same -1 that LevelInfo.getLvInt uses for an
        // empty or unparsable level.
        return result.isSupported ? ((Integer) result.result).intValue() : this.levelInfo == null ? -1 : this.levelInfo.getLvInt();
    }

    /**
     * 获取等级称号
     * @return lv title
     */
    public String getLvTitle() {
        LevelInfo levelInfo = this.levelInfo;
        // Gives an empty string when levelInfo is absent, but null if levelInfo exists and
        // levelDescription was missing.
        return levelInfo != null ? levelInfo.levelDescription : "";
    }

    /**
     * 是否完成签到
     * @return is signed or not
     */
    public boolean isSigned() {
        SignInfo signInfo = this.signInfo;
        return signInfo != null && signInfo.completeStatus;
    }

    public static class LevelInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        @SerializedName("level")
        public String level;

        @SerializedName("levelDescription")
        public String levelDescription;

        public int getLvInt() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124263, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else if (TextUtils.isEmpty(this.level)) {
                return -1;
            } else {
                try {
                    // Removes every occurrence of a constant substring, then parses the rest: "12"
                    // without that substring gives 12, while "abc" throws NumberFormatException,
                    // which is caught to give -1.
                    return Integer.parseInt(this.level.replace(Util.d(""), ""));
                } catch (Exception unused) {
                    return -1;
                }
            }
        }
    }

    public static class SignInfo {
        @SerializedName("completeStatus")
        public boolean completeStatus;

        /**
         * Starts at -1, and Gson keeps that through the no-argument constructor, so a body without
         * completeCount can be told apart from zero sign-ins.
         */
        @SerializedName("completeCount")
        public int completeCount = -1;
    }

    /**
     * 该用户是否具有铁粉资格
     *
     * @return is iron fans or not
     */
    public boolean isIronFans() {
        SignInfo signInfo = this.signInfo;
        // An absent signInfo or the default count of -1 gives false; a count of 7 or more gives
        // true.
        return signInfo != null && signInfo.completeCount >= 7;
    }
    public boolean isValueNotEmpty() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 124262, new Class[0], Boolean.TYPE);
        // True only when levelInfo exists and its level text is non-empty; it does not check that
        // the level parses as a number.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : (this.levelInfo == null || TextUtils.isEmpty(this.levelInfo.level)) ? false : true;
    }

    public int getSignDaysCount() {
        // An absent signInfo gives 0, but a present one without completeCount gives -1.
        return this.signInfo == null ? 0 : this.signInfo.completeCount;
    }
}
