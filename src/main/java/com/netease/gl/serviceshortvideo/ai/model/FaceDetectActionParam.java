/*
 * Holds the tuning values for a face liveness action check as Gson-annotated fields.
 * SecurityBioDetectGetTokenProto.unpackResults fills it from a nested JSON object through
 * JsonUtil.fromJson. Its numeric fields start at marker values rather than zero: -1 for most,
 * EMPTY_VALUE for currentFaceAction and 30 for faceActionMaxTime. getCurrentHeadposeThresh turns
 * the boxed head-pose list into a primitive array for callers, and toString joins labelled field
 * values into one text.
 */
package com.netease.gl.serviceshortvideo.ai.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.List;

public class FaceDetectActionParam implements IFaceDetectActionParam {
    /**
     * Marks an unset currentFaceAction. It is public static but not final, so any code can
     * reassign it, and that changes the start value of later instances.
     */
    public static int EMPTY_VALUE = -9999;
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("currentAngleWeight")
    public float currentAngleWeight = -1;
    @SerializedName("currentBrightThresh")
    public float currentBrightThresh = -1;
    @SerializedName("currentCycleTimes")
    public int currentCycleTimes = -1;
    @SerializedName("currentEyeSec")
    public int currentEyeSec = -1;
    @SerializedName("currentFaceAction")
    public int currentFaceAction = EMPTY_VALUE;
    @SerializedName("currentFaceDetectFailureNum")
    public int currentFaceDetectFailureNum = -1;
    @SerializedName("currentKeepStateNum")
    public int currentKeepStateNum = -1;
    @SerializedName("currentOccludedFrameNum")
    public int currentOccludedFrameNum = -1;
    @SerializedName("currentWindowFrameCnt")
    public int currentWindowFrameCnt = -1;
    @SerializedName("sendImageTopK")
    public int sendImageTopK = -1;
    @SerializedName("currentDarkThresh")
    public float currentDarkThresh = -1;
    @SerializedName("currentEyeOcclusionThreshold")
    public float currentEyeOcclusionThreshold = -1;
    @SerializedName("currentEyeWeight")
    public float currentEyeWeight = -1;
    @SerializedName("currentEyelidRatioMin")
    public float currentEyelidRatioMin = -1;
    @SerializedName("currentFaceAreaRatioThresh")
    public float currentFaceAreaRatioThresh = -1;
    @SerializedName("currentFaceConfidenceThresh")
    public float currentFaceConfidenceThresh = -1;
    /**
     * Has no initial value, so it stays null unless the JSON supplies it; getCurrentHeadposeThresh
     * then returns null as well.
     */
    @SerializedName("currentHeadposeThresh")
    public List<Float> currentHeadposeThresh;
    @SerializedName("currentMouthOcclusionThreshold")
    public float currentMouthOcclusionThreshold = -1;
    @SerializedName("currentMouthRatioMax")
    public float currentMouthRatioMax = -1;
    @SerializedName("currentMouthWeight")
    public float currentMouthWeight = -1;
    @SerializedName("currentSpeedWeight")
    public float currentSpeedWeight = -1;
    @SerializedName("currentVScoreThreshold")
    public float currentVScoreThreshold = -1;
    @SerializedName("uploadVideo")
    public boolean uploadVideo;

    /**
     * Unlike the other numbers, this one starts at a usable value, 30, instead of a -1 marker.
     */
    @SerializedName("faceActionMaxTime")
    public int faceActionMaxTime = 30;

    /**
     * Copies the list into a new float array of the same length, unboxing each element in order.
     * For example, [10.0, 20.0, 15.0] gives {10f, 20f, 15f}. A null list gives null, an empty list
     * gives an empty array, and a null element throws NullPointerException at floatValue.
     */
    public float[] getCurrentHeadposeThresh() {
        // If a Robust patch is installed for this method, its result is returned and the body
        // below does not run. The same guard opens every patched method in these classes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120144,
                new Class[0], float[].class);
        if (proxyResult.isSupported) {
            return (float[]) proxyResult.result;
        }
        float[] result = null;
        if (currentHeadposeThresh != null) {
            result = new float[currentHeadposeThresh.size()];
            for (int i = 0; i < currentHeadposeThresh.size(); i++) {
                result[i] = currentHeadposeThresh.get(i).floatValue();
            }
        }
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120145,
                new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Puts a label from Util.d before each value and closes with a brace. The head-pose list
        // prints through List.toString, so a null list shows as "null".
        return Util.d("") + currentAngleWeight +
                Util.d("") + currentBrightThresh +
                Util.d("") + currentCycleTimes +
                Util.d("") + currentEyeSec +
                Util.d("") + currentFaceAction +
                Util.d("") + currentFaceDetectFailureNum +
                Util.d("") + currentKeepStateNum +
                Util.d("") + currentOccludedFrameNum +
                Util.d("") + currentWindowFrameCnt +
                Util.d("") + sendImageTopK +
                Util.d("") + currentDarkThresh +
                Util.d("") + currentEyeOcclusionThreshold +
                Util.d("") + currentEyeWeight +
                Util.d("") + currentEyelidRatioMin +
                Util.d("") + currentFaceConfidenceThresh +
                Util.d("") + currentMouthOcclusionThreshold +
                Util.d("") + currentMouthRatioMax +
                Util.d("") + currentMouthWeight +
                Util.d("") + currentSpeedWeight +
                Util.d("") + currentVScoreThreshold +
                Util.d("") + uploadVideo +
                Util.d("") + currentHeadposeThresh +
                Util.d("") + faceActionMaxTime + "}";
    }
}
