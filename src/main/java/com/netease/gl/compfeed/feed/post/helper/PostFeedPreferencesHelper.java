/*
 * Static accessors read and write boolean, long and String values in the feed config cache from
 * Sdks.serviceCacheSdk, along with the key names used for post-feed tips and red dots. The Context
 * argument is passed on to PatchProxy but not used by any method's own body. Only the boolean
 * accessors guard against an empty key: getBoolean returns the default and putBoolean returns
 * false without touching the cache. Each method first checks PatchProxy for a replacing patch.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceim.sdk.Sdks;

public class PostFeedPreferencesHelper {
    public final static String POST_FEED_DRAG_PICTURE_TIPS_KEY = "post_feed_drag_picture_tips_key";
    public final static String POST_FEED_DRAG_DROP_PICTURE_TIPS_KEY = "post_feed_drag_drop_picture_tips_key";
    /**
     * The stored string has no "_1" suffix while KEY_2's has "_2"; changing either string stops
     * values already stored under it from being found.
     */
    public final static String POST_FEED_SELECT_SQUARE_TIPS_KEY_1 = "post_feed_select_square_tips_key";
    // 第2次显示维度小tips
    public final static String POST_FEED_SELECT_SQUARE_TIPS_KEY_2 = "post_feed_select_square_tips_key_2";
    //GLOG小提示
    public final static String POST_FEED_GLOG_POPUPWINDOW_SHOW_TIME_KEY = "post_feed_glog_popupwindow_show_time_key";
    public final static String POST_FEED_GLOG_POPUPWINDOW_CLICKED_KEY = "post_feed_glog_popupwindow_clicked_key";
    //上次选择的是否是炉石传说
    public final static String POST_FEED_SELECT_HEARTHSTONE_KEY = "post_feed_select_hs_key";
    public final static String POST_FEED_SHOW_VOTE_TIPS_KEY = "post_feed_show_vote_tips_key";
    //U5有故事时红点
    public final static String POST_FEED_SELECT_U5_MAP_KEY = "post_feed_select_u5_map_key";
    //首页相机icon红点(编辑时的地点 ip icon 红点使用)
    public static final String POST_FEED_CREATION_ENTRY_RED_DOT = "post_feed_creation_entry_red_dot";
    //记录当前天数内展示glog小tips的次数
    public static final String POST_FEED_SHOW_GLOG_TIPS_TIME_COUNT_KEY = "post_feed_show_glog_tips_time_count_key";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean getBoolean(Context context, @NonNull String key, boolean defValue) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy while its declared type stays
        // Boolean.TYPE.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Byte(defValue ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 52862, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // TextUtils.isEmpty is true for null or "", so such keys never reach the cache.
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }
        Boolean value = Sdks.serviceCacheSdk.getFeedConfig().getBooleanBlock(key, defValue);
        // Boolean.TRUE.equals is false for null, so a null from the cache gives false even when
        // defValue is true.
        return Boolean.TRUE.equals(value);
    }

    /**
     * 获取缓存里保存的数据
     *
     * @param context 上下文
     * @param key     键
     */
    public static long getLong(Context context, String key, long defObject) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Long(defObject)}, null, changeQuickRedirect, true, 52864, new Class[]{Context.class, String.class, Long.TYPE}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        Long l = Sdks.serviceCacheSdk.getFeedConfig().getLongBlock(key, defObject);
        // A null Long from the cache falls back to defObject instead of being unboxed.
        return l != null ? l.longValue() : defObject;
    }

    public static String getString(Context context, String key, String defObject) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, defObject}, null, changeQuickRedirect, true, 52866, new Class[]{Context.class, String.class, String.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // The cache's value is returned as is, with no null fallback of its own, unlike getLong.
        return Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(key, defObject);
    }

    public static boolean putBoolean(Context context, @NonNull String key, boolean object) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Byte(object ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 52861, new Class[]{Context.class, String.class, Boolean.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The putBlock overload is chosen by the static type of the value: boolean here, long in
        // putLong and String in putString.
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, object);
        // Returns true whenever the write is reached; the cache call's outcome is not checked.
        return true;
    }

    /**
     * 存储数据到缓存
     *
     * @param context 上下文
     * @param key     键
     * @param object  值
     * @return true false
     */
    public static boolean putLong(Context context, String key, long object) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, new Long(object)}, null, changeQuickRedirect, true, 52863, new Class[]{Context.class, String.class, Long.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // Unlike putBoolean, there is no empty-key check here.
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, object);
        return true;
    }

    /**
     * 存储数据到缓存
     *
     * @param context 上下文
     * @param key     键
     * @param object  值
     * @return true false
     */
    public static boolean putString(Context context, String key, String object) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, key, object}, null, changeQuickRedirect, true, 52865, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A null value is passed to the cache unchanged.
        Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, object);
        return true;
    }
}
