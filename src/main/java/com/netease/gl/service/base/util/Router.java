/*
 * Exposes route template strings as constants read from the app's string resources through
 * AppProfile.getContext(). All eight are loaded together, once, when the class is first
 * initialized.
 */
package com.netease.gl.service.base.util;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;

/**
 * 详情跳转说明:路由
 */
public class Router {
    /**
     * Because these are read at class initialization, they keep the resource values of that
     * moment. If getContext() returns null then, initialization throws and Router cannot be used.
     */
    public final static String TEMPLATE_LINK = AppProfile.getContext().getString(R.string.libbase_router_link);
    public final static String TEMPLATE_FEED = AppProfile.getContext().getString(R.string.libbase_router_dynamic);
    public final static String TEMPLATE_TOPIC = AppProfile.getContext().getString(R.string.libbase_router_topic_of_conversation);
    public final static String TEMPLATE_PERSONAL_HOME = AppProfile.getContext().getString(R.string.libbase_router_personal_homepage);
    public final static String TEMPLATE_OPTION_PK = AppProfile.getContext().getString(R.string.libbase_router_viewpoint_pk);
    public static final String TEMPLATE_ORIGIN = AppProfile.getContext().getString(R.string.libbase_router_native_page);
    public static final String TEMPLATE_GAME_CENTER = AppProfile.getContext().getString(R.string.libbase_router_game_center);
    public final static String TEMPLATE_CC_LIVE = AppProfile.getContext().getString(R.string.libbase_router_cc_live_broadcast);
}
