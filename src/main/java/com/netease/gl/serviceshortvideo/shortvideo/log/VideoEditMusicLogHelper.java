/*
 * Builds JSON payloads that describe music-panel activity in the video editor and reports each one
 * through DataReportHelper, setting one key whose value is the serialized JSON and then calling
 * traceEvent. Exposure and save events are sent at once. A music item click is split into two
 * calls: logMusicItemClickStart stores the payload and start time in static fields, and
 * logMusicItemClickEnd adds the elapsed milliseconds and sends it. Calls must pair start then end,
 * and because the statics are shared there is only one slot, so a second start before an end
 * replaces the pending click.
 */
package com.netease.gl.serviceshortvideo.shortvideo.log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.EditInfoLog;
import com.netease.xcrash.Util;

public class VideoEditMusicLogHelper {

    // Robust hotfix hook; a loaded patch may take over any method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Start time of the pending click, subtracted from System.currentTimeMillis in
     * logMusicItemClickEnd, so callers must pass a value on that same clock.
     */
    public static long sMusicItemClickStartTimeMs;
    /**
     * Payload of the pending click; null means no click is waiting, which is the state
     * logMusicItemClickEnd checks for and restores.
     */
    public static JsonObject sMusicItemMaterialInfo;

    public static void logMusicPanelExpose() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120482,
                new Class[0], void.class).isSupported) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), Util.d(""));
        DataReportHelper.getInstance().setKeyAndValue(Util.d(""), jsonObject.toString()).traceEvent(Util.d(""));
    }

    public static void logMusicItemExpose(String defaultVolume, String musicId, int musicTabCategoryId) {
        if (PatchProxy.proxy(new Object[]{defaultVolume, musicId, musicTabCategoryId}, null, changeQuickRedirect, true, 120483,
                new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), musicId);
        // The category id is sent as a string here, e.g. 3 becomes "3".
        jsonObject.addProperty(Util.d(""), musicTabCategoryId + "");
        jsonObject.addProperty(Util.d(""), defaultVolume);
        DataReportHelper.getInstance().setKeyAndValue(Util.d(""), jsonObject.toString()).traceEvent(Util.d(""));
    }

    /**
     * Starts collecting a music item click; reported by {@link #logMusicItemClickEnd()}.
     */
    public static void logMusicItemClickStart(String defaultVolume, String musicId, int musicTabCategoryId, long startTimeMs) {
        if (PatchProxy.proxy(new Object[]{defaultVolume, musicId, musicTabCategoryId, startTimeMs}, null, changeQuickRedirect, true, 120484,
                new Class[]{String.class, String.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        // Any unreported click from an earlier start is discarded at this point, since both
        // statics are overwritten without being sent.
        sMusicItemClickStartTimeMs = startTimeMs;
        sMusicItemMaterialInfo = new JsonObject();
        sMusicItemMaterialInfo.addProperty(Util.d(""), Util.d(""));
        sMusicItemMaterialInfo.addProperty(Util.d(""), Util.d(""));
        sMusicItemMaterialInfo.addProperty(Util.d(""), musicId);
        // Unlike the expose and save events, the category id goes in as a JSON number rather than
        // a string.
        sMusicItemMaterialInfo.addProperty(Util.d(""), musicTabCategoryId);
        sMusicItemMaterialInfo.addProperty(Util.d(""), defaultVolume);
    }

    /**
     * Adds the elapsed time since the click start and reports the pending click, if any.
     */
    public static void logMusicItemClickEnd() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 120485,
                new Class[0], void.class).isSupported) {
            return;
        }
        if (sMusicItemMaterialInfo != null) {
            // Elapsed time is stored as a decimal string, e.g. a start of 1000 and a current time
            // of 1350 give "350".
            sMusicItemMaterialInfo.addProperty(Util.d(""),
                    String.valueOf(System.currentTimeMillis() - sMusicItemClickStartTimeMs));
            DataReportHelper.getInstance().setKeyAndValue(Util.d(""), sMusicItemMaterialInfo.toString())
                    .traceEvent(Util.d(""));
            // Clearing the payload turns a repeated end call into a no-op instead of reporting the
            // same click twice.
            sMusicItemMaterialInfo = null;
        }
    }

    public static void logMusicEditSave(String defaultVolume, String musicId, int musicTabCategoryId, long sourceTagId) {
        if (PatchProxy.proxy(new Object[]{defaultVolume, musicId, musicTabCategoryId, sourceTagId}, null, changeQuickRedirect, true, 120486,
                new Class[]{String.class, String.class, int.class, long.class}, void.class).isSupported) {
            return;
        }
        // Template, text, stamp, beauty and filter details come from the shared edit-log object,
        // not from parameters, so they reflect whatever was recorded there before this call.
        EditInfoLog log = DataReportHelper.getEditLogInfo();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), Util.d(""));
        jsonObject.addProperty(Util.d(""), musicTabCategoryId + "");
        jsonObject.addProperty(Util.d(""), defaultVolume);
        jsonObject.addProperty(Util.d(""), musicId);
        jsonObject.addProperty(Util.d(""), log.templateId);
        jsonObject.addProperty(Util.d(""), log.templateName);
        jsonObject.addProperty(Util.d(""), log.textColor);
        jsonObject.addProperty(Util.d(""), log.textType);
        jsonObject.addProperty(Util.d(""), log.textContent);
        jsonObject.addProperty(Util.d(""), log.stampId);
        jsonObject.addProperty(Util.d(""), log.stampName);
        jsonObject.addProperty(Util.d(""), log.beautyName);
        jsonObject.addProperty(Util.d(""), log.filterName);
        // The long tag id is converted by string concatenation, e.g. 42 becomes "42".
        jsonObject.addProperty(Util.d(""), sourceTagId + "");
        DataReportHelper.getInstance().setKeyAndValue(Util.d(""), jsonObject.toString()).traceEvent(Util.d(""));
    }

}
