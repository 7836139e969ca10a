/*
 * Keeps, for each user and circle, a record of how many times the view was shown automatically and
 * whether it was closed, stored as one JSON list in the feed config cache. Every public method
 * loads the whole list, finds the circle's record by id, and the two writers save the full list
 * back under the same per-user key. isNeedShowHarryPotterView returns true when a circle has no
 * record, false once it is closed, and otherwise true while the automatic count stays below three.
 */
package com.netease.gl.compfeed.circle.helper;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.entity.CircleHarryPotterViewShowInfo;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class CircleHarryPotterViewShowInfoHelper {
    private static final String CIRCLE_HARRY_POTTER_SHOW_INFO_PRE = "circle_harry_potter_show_info_";
    private static final String UN_AUTHID = "";
    /**
     * Limit on automatic shows. With a stored count of 2 the check still returns true (2 < 3);
     * after the next addAutoShowCount the count is 3 and the check returns false.
     */
    private static final int MAX_AUTO_COUNT = 3;

    /**
     * Robust patch hook. Each method first calls PatchProxy.proxy, and when the result is
     * isSupported it returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The storage key is a prefix from Util.d followed by getUserId, so every user, and the
     * fallback id used when logged out, gets a separate list. The reader and both writers must
     * build the key the same way to see the same data.
     */
    private static String getKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17204, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Util.d("") + getUserId();
    }

    private static String getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17205, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A fallback id from Util.d is kept when the user is not logged in or when RepoHelper
        // returns an empty uid.
        String authId = Util.d("");
        if (RepoHelper.isLogined()) {
            String realId = RepoHelper.getUid();
            if (!TextUtils.isEmpty(realId)) {
                authId = realId;
            }
        }
        return authId;
    }

    /**
     * Loads the stored list from the feed config block. When fromJson yields null it substitutes a
     * new ArrayList, so callers can always add a record and save it.
     */
    private static List<CircleHarryPotterViewShowInfo> getHarryPotterShowRecordList() {
        List<CircleHarryPotterViewShowInfo> infos;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17201, new Class[0], List.class);
        if (proxyResult.isSupported) {
            infos = (List) proxyResult.result;
        } else {
            String key = getKey();
            // A null default is passed here, so nothing stored under the key goes straight into
            // fromJson.
            String json = Sdks.serviceCacheSdk.getFeedConfig().getStringBlock(key, null);
            infos = JsonUtil.fromJson(json, new TypeToken<List<CircleHarryPotterViewShowInfo>>() {
            });
            if (infos == null) {
                infos = new ArrayList<>();
            }
        }
        return infos;
    }

    /**
     * Decides whether the view should appear automatically for a circle. An empty or null circleId
     * gives false.
     */
    public static boolean isNeedShowHarryPotterView(String circleId) {
        boolean result = false;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{circleId}, null, changeQuickRedirect, true, 17200, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (!TextUtils.isEmpty(circleId)) {
            List<CircleHarryPotterViewShowInfo> infos = getHarryPotterShowRecordList();

            // Matches by circle id only; the first matching record wins.
            CircleHarryPotterViewShowInfo record = ListUtils.find(infos, i -> {
                PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{circleId, i}, null, changeQuickRedirect, true, 17208, new Class[]{String.class, CircleHarryPotterViewShowInfo.class}, Boolean.TYPE);
                if (lambdaResult.isSupported) {
                    return ((Boolean) lambdaResult.result).booleanValue();
                }
                return TextUtils.equals(circleId, i.getCircleId());
            });
            if (record != null) {
                if (record.isClosed()) {
                    return false;
                }
                return record.getAutoShowCount() < MAX_AUTO_COUNT;
            }
            // A circle with no record has never been shown or closed, so it qualifies.
            return true;
        }
        return result;
    }

    /**
     * Call this after each automatic display so the next isNeedShowHarryPotterView call sees the
     * higher count. It bumps an existing record or creates one with count 1.
     */
    public static void addAutoShowCount(String circleId) {
        if (PatchProxy.proxy(new Object[]{circleId}, null, changeQuickRedirect, true, 17202, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(circleId)) {
            List<CircleHarryPotterViewShowInfo> infos = getHarryPotterShowRecordList();
            CircleHarryPotterViewShowInfo record = ListUtils.find(infos, i -> {
                PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{circleId, i}, null, changeQuickRedirect, true, 17207, new Class[]{String.class, CircleHarryPotterViewShowInfo.class}, Boolean.TYPE);
                if (lambdaResult.isSupported) {
                    return ((Boolean) lambdaResult.result).booleanValue();
                }
                return TextUtils.equals(circleId, i.getCircleId());
            });
            if (record != null) {
                int count = record.getAutoShowCount();
                record.setAutoShowCount(count + 1);
            } else {
                // A new record starts not closed, with count 1, because this call is itself the
                // first display.
                infos.add(new CircleHarryPotterViewShowInfo(circleId, getUserId(),
                        false,
                        1));
            }

            // The whole list is serialized and replaces the previous block, so records for other
            // circles are rewritten unchanged.
            String key = getKey();
            String json = JsonUtil.toJsonString(infos);
            Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, json);
        }
    }

    /**
     * Stores the closed flag for a circle. When the circle has no record yet, a new one is created
     * with count 0, so closing before any automatic show still blocks later shows.
     */
    public static void setClosed(String circleId, boolean isClosed) {
        if (PatchProxy.proxy(new Object[]{circleId, new Byte(isClosed ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17203, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(circleId)) {
            List<CircleHarryPotterViewShowInfo> infos = getHarryPotterShowRecordList();

            CircleHarryPotterViewShowInfo record = ListUtils.find(infos, i -> {
                PatchProxyResult lambdaResult = PatchProxy.proxy(new Object[]{circleId, i}, null, changeQuickRedirect, true, 17206, new Class[]{String.class, CircleHarryPotterViewShowInfo.class}, Boolean.TYPE);
                if (lambdaResult.isSupported) {
                    return ((Boolean) lambdaResult.result).booleanValue();
                }
                return TextUtils.equals(circleId, i.getCircleId());
            });
            if (record != null) {
                // Only the flag changes and the count is kept. For example, setClosed(false) after
                // two automatic shows leaves one more show allowed.
                record.setClosed(isClosed);
            } else {
                infos.add(new CircleHarryPotterViewShowInfo(circleId, getUserId(),
                        isClosed,
                        0));
            }

            String key = getKey();
            String json = JsonUtil.toJsonString(infos);
            Sdks.serviceCacheSdk.getFeedConfig().putBlock(key, json);

        }
    }
}
