/*
 * Sends two analytics events for the scene-switch prompt: one when the prompt is exposed and one
 * when a button on it is clicked. Each method fills an IEventTracker map from its arguments and
 * passes it to the shared event tracker in Sdks. The click event carries one more field, the
 * clicked content.
 */
package com.netease.gl.service.runtime.bigscenes;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.runtime.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * 日志与数据上报
 */
public class BigScenesLogHelper {

    public static final String EXPOSE_CCVIDEO_TRANSLATION = "expose_ccvideo_translation";
    public static final String CLK_CCVIDEO_TRANSLATION = "clk_ccvideo_translation";

    /**
     * Scene codes. BigScenesManager passes one of these as needHandleScenes, matches it in
     * createDialog to pick the dialog title, and sends it here as oldScenes.
     */
    public static final String SCENES_CC_LIVE = "1";
    public static final String SCENES_DS_VOICE_ROOM = "2";
    public static final String SCENES_CLOUD_GAME = "3";
    public static final String SCENES_VIDEO_EDIT_SCENE = "4";

    /**
     * Hook for the Robust patch library: when a patch is registered here, PatchProxy reports
     * isSupported and the patched code runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    //曝光
    public static void logExposeTranslationEvent(String pageId, String modelId, String oldScenes) {
        if (!PatchProxy.proxy(new Object[]{pageId, modelId, oldScenes}, null, changeQuickRedirect, true, 94937, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            // A null or empty page id writes one default value under two keys, in place of a
            // single page id entry.
            if (TextUtils.isEmpty(pageId)) {
                String defaultValue = Util.d("");
                mapBuilder.put(Util.d(""), defaultValue);
                mapBuilder.put(Util.d(""), defaultValue);
            } else {
                mapBuilder.put(Util.d(""), pageId);
            }
            mapBuilder.put(Util.d(""), modelId);
            mapBuilder.put(Util.d(""), oldScenes);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        }
    }

    //点击
    public static void logClkTranslationEvent(String pageId, String modelId, String oldScenes, String content) {
        if (!PatchProxy.proxy(new Object[]{pageId, modelId, oldScenes, content}, null, changeQuickRedirect, true, 94938, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            if (TextUtils.isEmpty(pageId)) {
                String defaultValue = Util.d("");
                mapBuilder.put(Util.d(""), defaultValue);
                mapBuilder.put(Util.d(""), defaultValue);
            } else {
                mapBuilder.put(Util.d(""), pageId);
            }
            mapBuilder.put(Util.d(""), modelId);
            mapBuilder.put(Util.d(""), oldScenes);
            mapBuilder.put(Util.d(""), content);

            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        }
    }
}
