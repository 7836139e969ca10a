/*
 * Holds one face-analysis record for JSON output: the base image, a list of optimal frame entries,
 * per-key maps of face action and face lighting details, and device and video metadata. Gson maps
 * each field to the key in its @SerializedName. Both nested types copy a FaceStatus plus optional
 * landmark and rect arrays into boxed lists so Gson can write them as JSON arrays. toJson turns
 * the whole object into a JsonObject, then moves one property between two child objects before
 * returning the string.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.FaceStatus;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceshortvideo.ai.model.RgbItem;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaceInfo {
    /**
     * Redirect hook checked by toJson's PatchProxy call; when it reports the call as supported,
     * its result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("base_image")
    public FaceLightingInfo baseInfo;
    @SerializedName("optimal_frame_num")
    public List<String> optimalFrameList;
    @SerializedName("face_action_info_list")
    public Map<String, FaceActionInfo> faceActionInfo;
    @SerializedName("face_lighting_info_list")
    public Map<String, FaceLightingInfo> faceLightingInfo;
    @SerializedName("machine")
    public String machine;
    @SerializedName("os")
    public int os;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("time")
    public String time;
    @SerializedName("version")
    public String version;
    @SerializedName("video_height")
    public int videoHeight;
    @SerializedName("video_width")
    public int videoWidth;


    public static class FaceActionInfo {
        @SerializedName("face_score")
        public float faceScore;
        @SerializedName("face_status")
        public float faceStatus;
        @SerializedName("face_rect")
        public List<Float> faceRect;
        @SerializedName("face_landmarks")
        public List<Float> faceLandMarks;
        @SerializedName("head_pose")
        public List<Float> headPose;
        @SerializedName("speed")
        public float speed;

        /**
         * faceStatus must be non-null because its fields are read directly; a null landMarks or
         * rect array leaves the matching list null instead of empty.
         */
        public FaceActionInfo(FaceStatus faceStatus, float[] landMarks, float[] rect) {
            if (faceStatus.headpose != null) {
                // The list is sized to the array length, and each float is boxed in order, so
                // index i of the list matches index i of the array.
                this.headPose = new ArrayList<>(faceStatus.headpose.length);
                for (float headpose : faceStatus.headpose) {
                    this.headPose.add(headpose);
                }
            }
            if (landMarks != null) {
                this.faceLandMarks = new ArrayList<>(landMarks.length);
                for (float lmk : landMarks) {
                    this.faceLandMarks.add(lmk);
                }
            }
            if (rect != null) {
                this.faceRect = new ArrayList<>(rect.length);
                for (float rect1 : rect) {
                    this.faceRect.add(rect1);
                }
            }
            // These three scalars are copied after the arrays and need no null check; faceStatus
            // carries them.
            this.speed = faceStatus.speed;
            this.faceScore = faceStatus.face_score;
            this.faceStatus = faceStatus.current_face_status;
        }
    }


    public static class FaceLightingInfo {
        @SerializedName("face_score")
        public float faceScore;
        @SerializedName("face_status")
        public float faceStatus;
        @SerializedName("name")
        public String name;
        @SerializedName("face_rect")
        public List<Float> faceRect;
        @SerializedName("face_landmarks")
        public List<Float> faceLandMarks;
        @SerializedName("head_pose")
        public List<Float> headPose;
        @SerializedName("speed")
        public float speed;
        @SerializedName("rgb")
        public List<Integer> rgb;

        /**
         * Same copying rules as FaceActionInfo, plus a caller-chosen name and an optional colour
         * sample.
         */
        public FaceLightingInfo(String name, RgbItem rgbItem, FaceStatus faceStatus, float[] landMarks, float[] rect) {
            if (faceStatus.headpose != null) {
                this.headPose = new ArrayList<>(faceStatus.headpose.length);
                for (float headpose : faceStatus.headpose) {
                    this.headPose.add(headpose);
                }
            }
            if (landMarks != null) {
                this.faceLandMarks = new ArrayList<>(landMarks.length);
                for (float lmk : landMarks) {
                    this.faceLandMarks.add(lmk);
                }
            }
            if (rect != null) {
                this.faceRect = new ArrayList<>(rect.length);
                for (float rect1 : rect) {
                    this.faceRect.add(rect1);
                }
            }
            this.speed = faceStatus.speed;
            this.faceScore = faceStatus.face_score;
            this.faceStatus = faceStatus.current_face_status;
            this.name = name;
            // A null rgbItem leaves rgb null; otherwise it always holds exactly three entries in
            // r, g, b order, for example [200, 150, 120].
            if (rgbItem != null) {
                this.rgb = new ArrayList<>(3);
                this.rgb.add(rgbItem.r);
                this.rgb.add(rgbItem.g);
                this.rgb.add(rgbItem.b);
            }
        }
    }

    /**
     * Returns the JSON text, or null when conversion yields nothing or any step throws.
     */
    public String toJson() {
        // Both key names are computed before the redirect check, so they are built even when the
        // redirect returns early.
        String de = Util.d("");
        String actionKey = Util.d("");
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120439, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            JsonObject jsonObject = JsonUtil.toJsonObject(this);
            // A null tree ends the call at once, before any key is looked up.
            if (jsonObject == null) {
                return null;
            }
            // The same property name is added to the action-info child and removed from the other
            // child, so the value appears only under the action-info key.
            String de2 = Util.d("");
            if (jsonObject.has(actionKey)) {
                // getAsJsonObject throws if this member is not an object; the catch below turns
                // that into a null result.
                JsonObject asJsonObject = jsonObject.get(actionKey).getAsJsonObject();
                asJsonObject.remove(Util.d(""));
                // The value written is always baseInfo.faceStatus, whatever the entry held before.
                asJsonObject.addProperty(de2, Float.valueOf(this.baseInfo.faceStatus));
            }
            if (jsonObject.has(de)) {
                JsonObject asJsonObject2 = jsonObject.get(de).getAsJsonObject();
                asJsonObject2.remove(de2);
            }
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
