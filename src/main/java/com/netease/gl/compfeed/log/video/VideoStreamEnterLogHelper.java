/*
 * Collects feed ids of the video content stream and reports them, together with the user id and
 * device id, as one video_stream_enter event. Callers add ids through the singleton with
 * addFeedId, then call log_message. Nothing in this class clears the list, so each report includes
 * every id added since the instance was created.
 */
package com.netease.gl.compfeed.log.video;

import com.netease.gl.compfeed.component.Sdks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class VideoStreamEnterLogHelper {
    public static String VIDEO_STREAM_ENTER = "video_stream_enter";
    public static String MOMENTID = "moment_id";
    public static String DEVICEID = "deviceid";
    public static String UID = "user_uid";
    private static VideoStreamEnterLogHelper mInstance;

    public static VideoStreamEnterLogHelper getInstance() {
        if (mInstance == null) {
            synchronized (VideoStreamEnterLogHelper.class) {
                if (mInstance == null) {
                    mInstance = new VideoStreamEnterLogHelper();
                }
            }
        }
        return mInstance;
    }

    /* 那些视频个content流可以播放，作为字段上报。*/
    private List<String> feedIdList = new ArrayList<>();

    public void addFeedId(String id) {
        // Duplicates and null are stored as given, and ids are reported in the order they were
        // added.
        feedIdList.add(id);
    }

    /*进入视频个content流触发*/
    public void log_message(String uid, String deviceID) {
        Map<String, String> params = new HashMap<>();
        params.put(UID, uid);
        JSONArray jsonArray = new JSONArray();
        // Ids are copied into a JSON array and sent as its string form; for example, ids a and b
        // give ["a","b"], and an empty list gives [].
        for (int i = 0; i < feedIdList.size(); i++) {
            jsonArray.put(feedIdList.get(i));
        }
        params.put(MOMENTID, jsonArray.toString());
        params.put(DEVICEID, deviceID);
        Sdks.serviceLogSdk.eventTracker().trackEvent(VIDEO_STREAM_ENTER, params);
    }
}
