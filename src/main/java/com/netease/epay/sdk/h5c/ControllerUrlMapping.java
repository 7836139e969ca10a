/*
 * Base type for a named mapping that ties a business key to an H5 page url and converts that
 * flow's payload. A subclass is built with its key, gets a Context through attachContext, and may
 * set action to run before the page opens. getH5cUrl looks the key up in a table that
 * getLocalRouteMapping rebuilds on each call from the shared route list in BaseData.
 */
package com.netease.epay.sdk.h5c;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.H5cRoute;
import com.netease.epay.sdk.controller.BaseController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class ControllerUrlMapping {
    protected Context context;
    private final String key;
    protected PreAction<?> action;

    @Keep
    public ControllerUrlMapping(String key) {
        this.key = key;
    }

    public void attachContext(Context context) {
        this.context = context;
    }

    @Keep
    @NonNull
    public abstract JSONObject convert(JSONObject payload);

    public <T extends BaseController> PreAction<T> getAction() {
        // Unchecked cast: the caller picks T, so a mismatch with the stored action only fails with
        // a ClassCastException once execute is called with the wrong controller type.
        return (PreAction<T>) action;
    }

    /**
     * 请勿重写这个方法.
     */
    @Keep
    @Nullable
    public String getH5cUrl(@NonNull JSONObject params) {
        Map<String, String> localRouteMapping = getLocalRouteMapping();
        // Returns null when no positive-hit route has this key as its scene; the base table is
        // never null, so the null check only matters for overrides.
        return localRouteMapping != null ? localRouteMapping.get(getUrlMappingKey()) : null;
    }

    /**
     * Maps each route scene with a positive hit result to its H5 url.
     */
    @Keep
    protected Map<String, String> getLocalRouteMapping() {
        Map<String, String> routeMap = new HashMap<>();

        List<H5cRoute> h5cRoutes = BaseData.h5cRoutes;
        if (h5cRoutes != null) {
            for (H5cRoute route : h5cRoutes) {
                // Routes with a hit result of zero or less are left out. When two kept routes
                // share a scene, the later one in the list wins.
                if (route.hitResult > 0) {
                    routeMap.put(route.scene, route.h5Url);
                }
            }
        }

        return routeMap;
    }

    public String getUrlMappingKey() {
        return key;
    }

    public boolean hasBeforeAction() {
        return action != null;
    }

    public interface PreAction<T extends BaseController> {

        void execute(Context context, T controller, JSONObject params, Runnable jumpToMainPageRunnable);
    }

}
