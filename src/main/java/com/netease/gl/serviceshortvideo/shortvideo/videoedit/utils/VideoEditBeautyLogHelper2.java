/*
 * Records the settings of a saved video edit as one analytics event.
 * logClkPubVideoEditFunctionSave reads the shared EditInfoLog from DataReportHelper and fills a
 * JSONObject through putData. It then serializes that object into a single map entry and passes
 * the map to the service log SDK's event tracker.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshortvideo.component.Sdks;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.EditInfoLog;
import com.netease.gl.serviceshortvideo.shortvideo.log.DataReportHelper;
import com.netease.xcrash.Util;

import org.json.JSONObject;

/**
 * 用于SDK使用过程中埋点日志记录
 */

public class VideoEditBeautyLogHelper2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 记录视频编辑功能设置参数
     */
    public static final void logClkPubVideoEditFunctionSave(String eventType, String path) {
        if (PatchProxy.proxy(new Object[]{eventType, path}, null, changeQuickRedirect, true, 122787, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception, including one from a null editInfo or a failing JSON put, is printed and
        // swallowed. The event is then skipped and the caller never sees the failure.
        try {
            EditInfoLog editInfo = DataReportHelper.getEditLogInfo();
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            JSONObject data = new JSONObject();
            data.put(Util.d(""), Util.d(""));
            data.put(Util.d(""), eventType);
            putData(data, Util.d(""), editInfo.musicName);
            putData(data, Util.d(""), editInfo.musicId);
            putData(data, Util.d(""), editInfo.textContent);
            putData(data, Util.d(""), editInfo.textColor);
            putData(data, Util.d(""), editInfo.textType);
            putData(data, Util.d(""), editInfo.stampName);
            putData(data, Util.d(""), editInfo.stampId);
            putData(data, Util.d(""), editInfo.beautyName);
            putData(data, Util.d(""), editInfo.filterName);
            // Unlike the fields above, a null or empty path is stored as an empty string instead
            // of putData's Util.d default.
            if (TextUtils.isEmpty(path)) {
                path = "";
            }
            data.put(Util.d(""), path);
            builder.putWithoutEmpty(Util.d(""), data.toString());
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Stores value under key and replaces a null or empty value with a default from Util.d, so
     * every field key is present in the event. A null json makes the call a no-op, and put
     * failures are printed, not thrown.
     */
    public static void putData(JSONObject json, String key, String value) {
        if (PatchProxy.proxy(new Object[]{json, key, value}, null, changeQuickRedirect, true, 122786, new Class[]{JSONObject.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (json != null) {
            try {
                if (TextUtils.isEmpty(value)) {
                    json.put(key, Util.d(""));
                } else {
                    json.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
