/*
 * Resolves the H5 page URL for a business scene key and keeps a persisted copy of the route table.
 * getH5cUrl tries three sources in order: the in-memory list in BaseData.h5cRoutes, then
 * SharedPreferences written by saveH5cRoutes, then the built-in JSON in DEFAULT_H5C_ROUTES, and
 * reports each miss to Sentry before falling through. Persisted URLs are stored next to an
 * MD5-of-Base64 check value under the key scene + "_s", and a read accepts a URL only when that
 * check value matches. getDemoteH5cUrl reads the same in-memory list but answers only for routes
 * whose hitResult is positive. Exceptions in every method are caught and reported under an EP5C
 * code instead of being thrown.
 */
package com.netease.epay.sdk.h5c;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.H5cRoute;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.SdkBase64;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取URL的工具类
 */
public class H5cRouteUtil {

    /*
        一个兜底策略，当h5cRoutes都获取不到时，用这里的
     */
    public static String DEFAULT_H5C_ROUTES = "{\n" +
             "  \"card.add\": \"https://checkout.example/h5Main/bind-card/home\",\n" +
             "  \"account.bind\": \"https://checkout.example/h5Main/h5Main/account/bind/auth\",\n" +
             "  \"pay.passwdFree.open\": \"https://checkout.example/h5Main/password-free/open\",\n" +
             "  \"renewal.pureOpen\": \"https://checkout.example/h5Main/cloud-music/auth\",\n" +
             "  \"pay.common\": \"https://checkout.example/cashier/m/redirectCashier?requestFsTransparent\",\n" +
             "  \"trade.record\": \"https://checkout.example/h5Main/red-packet/trading-record/list\",\n" +
             "  \"account.logout\": \"https://help.checkout.example/h5/#/logoutStatement?requestNativeTitleBar\"\n" +
             "}";

    /**
     * SharedPreferences file written by saveH5cRoutes and read by getH5cUrlFromSp; it holds one
     * URL key and one "_s" check key per scene.
     */
    private static final String H5C_ROUTES_SP_NAME = "_nep_h5c_routes_";


    /**
     * 当前是否开启降级
     *
     * @param apiScene 要打开的业务链接对应的apiScene
     * @return 降级开启时返回对应的h5Url，否则返回null
     */
    public static String getDemoteH5cUrl(String apiScene) {
        try {
            List<H5cRoute> list = BaseData.h5cRoutes;
            if (list == null || list.isEmpty()) {
                return null;
            }
            // The first entry with a matching scene and a positive hitResult wins; a matching
            // entry with hitResult of 0 or less is skipped and the search goes on, so a later
            // duplicate of the same scene can still be returned.
            for (H5cRoute item : list) {
                if (TextUtils.equals(apiScene, item.scene) && item.hitResult > 0) {
                    // 降级开启
                    return item.h5Url;
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C19");
        }
        return null;
    }


    /**
     * h5c路由获取逻辑
     * 1.优先用内存中的h5c路由配置
     * 2.否则，去SP查询持久化的h5c路由配置
     * 3.否则，用默认h5c路由（DEFAULT_H5C_ROUTES） 兜底
     *
     * @param activityOrContext activity or context
     * @param apiScene 要打开的业务链接对应的apiScene
     * @return h5c路由
     */
    public static String getH5cUrl(Context activityOrContext, String apiScene) {
        String h5Url = null;
        try {
            // An empty scene is reported and the method returns null without consulting any
            // source.
            if (TextUtils.isEmpty(apiScene)) {
                ExceptionUtil.uploadSentry("EP5C10", "h5c apiScene is empty");
            } else {
                h5Url = getH5cUrlFromMemory(apiScene);
                // An empty string counts as a miss, so a scene present in memory with an empty
                // h5Url still falls through to the persisted and built-in sources.
                if (!TextUtils.isEmpty(h5Url)) {
                    return h5Url;
                }

                ExceptionUtil.uploadSentry("EP5C11", "h5c apiScene is not in memory: " + apiScene);

                // 内存拿不到h5c地址时，去sp拿
                h5Url = getH5cUrlFromSp(activityOrContext, apiScene);
                if (!TextUtils.isEmpty(h5Url)) {
                    return h5Url;
                }

                ExceptionUtil.uploadSentry("EP5C12", "h5c apiScene is not in sp: " + apiScene);

                // Last resort; optString gives an empty string rather than null for a scene absent
                // from the built-in table, so callers can receive "" from here.
                h5Url = getH5cUrlFromDefaultRoutes(apiScene);
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C13");
        }
        return h5Url;
    }

    private static String getH5cUrlFromDefaultRoutes(String apiScene) {
        // 拿业务对应的h5c url
        String h5Url = null;
        try {
            // The built-in JSON is parsed again on every call; nothing is cached.
            JSONObject json = new JSONObject(DEFAULT_H5C_ROUTES);
            h5Url = json.optString(apiScene);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C16");
        }
        return h5Url;
    }

    private static String getH5cUrlFromMemory(String apiScene) {
        try {
            List<H5cRoute> h5cRoutes = BaseData.h5cRoutes;
            if (h5cRoutes == null || h5cRoutes.isEmpty()) {
                return null;
            }
            for (H5cRoute item : h5cRoutes) {
                if (TextUtils.equals(apiScene, item.scene)) {
                    return item.h5Url;
                }
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C14");
        }
        return null;
    }

    private static String getH5cUrlFromSp(Context activityOrContext, String apiScene) {
        String h5Url = null;
        try {
            // With no context passed, the current activity is used; if that is also null the next
            // call throws, the catch reports EP5C15, and null is returned.
            Context targetContext = activityOrContext != null ? activityOrContext : FrameworkActivityManager.getInstance().currentActivity();
            SharedPreferences sp = targetContext.getSharedPreferences(H5C_ROUTES_SP_NAME, Context.MODE_PRIVATE);
            // 只取校验成功的url
            h5Url = sp.getString(apiScene, "");
            if (!TextUtils.isEmpty(h5Url)) {
                String crcInSp = sp.getString(apiScene + "_s", "");
                if (!TextUtils.isEmpty(crcInSp)) {
                    // Recomputes the check value exactly as saveH5cRoutes does: UTF-8 bytes,
                    // Base64-encoded, then MD5. A URL whose check value is missing or different is
                    // discarded and null is returned.
                    String crc = DigestUtil.getMD5(SdkBase64.encode(h5Url.getBytes(StandardCharsets.UTF_8)));
                    if (TextUtils.equals(crcInSp, crc)) {
                        return h5Url;
                    }
                }

                // 校验失败，则不使用持久化存储的h5cUrl
                h5Url = null;
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C15");
        }
        return h5Url;
    }

    public static void saveH5cRoutes(Context activityOrContext, List<H5cRoute> list) {
        try {
            if (list == null || list.isEmpty()) {
                return;
            }
            Context targetContext = activityOrContext != null ? activityOrContext : FrameworkActivityManager.getInstance().currentActivity();
            if (targetContext != null) {
                SharedPreferences sp = targetContext.getSharedPreferences(H5C_ROUTES_SP_NAME, Context.MODE_PRIVATE);
                // Old routes are wiped first, so scenes absent from the new list no longer resolve
                // from storage.
                sp.edit().clear().apply();

                SharedPreferences.Editor editor = sp.edit();
                for (H5cRoute item : list) {
                    String h5Url = item.h5Url;
                    // A route with a null h5Url throws here; the exception skips editor.apply, so
                    // none of this list is written even though the clear above was already
                    // applied.
                    String crc = DigestUtil.getMD5(SdkBase64.encode(h5Url.getBytes(StandardCharsets.UTF_8)));
                    editor.putString(item.scene, h5Url).putString(item.scene + "_s", crc);
                }
                editor.apply();
            }
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP5C17");
        }
    }

}
