/*
 * Collects per-frame face measurements and device details, then writes them as one JSON string.
 * FaceLightingInfo and FaceActionInfo each copy a native FaceStatus plus landmark and rectangle
 * arrays into boxed lists, which serialise as JSON arrays. toJson nests the base frame as one
 * object, and writes the action and lighting maps as JSON objects keyed by their map keys.
 */
package com.netease.gl.glidentify.bean;

import com.netease.aoe.FaceStatus;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FaceInfo {

    /**
     * Lighting frames keyed by name; in toJson each entry becomes a nested object under the same
     * key, and null keys are skipped.
     */
    public Map<String, FaceLightingInfo> faceLightingInfo;

    /**
     * Action frames keyed by action, serialised the same way as faceLightingInfo.
     */
    public Map<String, FaceActionInfo>   faceActionInfo;

    /**
     * Serialised apart from the lighting map: toJson clears its name and adds its faceStatus as an
     * extra field.
     */
    public FaceLightingInfo              baseInfo;

    public String                        version;
    public String                        machine;
    public String                        time;
    public int                           os;
    public String                        osVersion;
    public int                           videoWidth;
    public int                           videoHeight;

    public List<String>                  optimalFrameList;

    /**
     * The root is a HashMap, so key order in the output is not fixed. Any exception outside the
     * per-entry blocks returns an empty string instead of a partial document.
     */
    public String toJson() {
        try {
            Map<String, Object> root = new HashMap<>();
            root.put(Util.d(""), time);
            root.put(Util.d(""), os);
            root.put(Util.d(""), osVersion);
            root.put(Util.d(""), machine);
            root.put(Util.d(""), version);
            root.put(Util.d(""), videoWidth);
            root.put(Util.d(""), videoHeight);
            root.put(Util.d(""), optimalFrameList);

            if (baseInfo != null) {
                // This changes the caller's baseInfo itself, so a later toJsonObject call on the
                // same object also emits a null name.
                baseInfo.name = null;
                JSONObject bi = baseInfo.toJsonObject();
                // One generated key is removed, then faceStatus is added, since
                // FaceLightingInfo.toJsonObject does not emit faceStatus itself.
                bi.remove(Util.d(""));
                bi.put(Util.d(""), baseInfo.faceStatus);
                root.put(Util.d(""), bi);
            }

            if (faceActionInfo != null) {
                JSONObject actionArr = new JSONObject();
                for (String action : faceActionInfo.keySet()) {
                    if (action != null) {
                        // Each entry has its own try, so a failing entry is logged and skipped
                        // while the rest are still written. For example, a null map value throws
                        // on toJsonObject.
                        try {
                            FaceActionInfo faceActionInfo = this.faceActionInfo.get(action);
                            JSONObject faceActionObj = faceActionInfo.toJsonObject();
                            if (faceActionObj != null) {
                                actionArr.put(action, faceActionObj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Stored as one JSON object that maps each action key to its frame object.
                root.put(Util.d(""), actionArr);
            }

            if (faceLightingInfo != null) {
                JSONObject lightArr = new JSONObject();
                for (String light : faceLightingInfo.keySet()) {
                    if (light != null) {
                        // Same per-entry handling as the action map: a null value or failed
                        // conversion skips only that key.
                        try {
                            FaceLightingInfo faceLightingObj = this.faceLightingInfo.get(light);
                            JSONObject faceLightObject = faceLightingObj.toJsonObject();
                            if (faceLightObject != null) {
                                lightArr.put(light, faceLightObject);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                root.put(Util.d(""), lightArr);
            }

            return new JSONObject(root).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * One lighting frame: head pose, landmarks, face rectangle, colour, speed, score, status and
     * timestamp. The arrays are copied into lists so that they serialise as JSON arrays.
     */
    public static class FaceLightingInfo {

        public String        name;
        public List<Float>   headPose;
        public List<Float>   faceLandMarks;
        public List<Float>   faceRect;
        public List<Integer> rgb;
        public float         speed;
        public float         faceScore;
        public float         faceStatus;
        public long          timeStamp;

        /**
         * faceStatus must be non-null, because its speed, score and status are read
         * unconditionally. A null headpose, landmark, faceRect or rgbItem leaves the matching list
         * null.
         */
        public FaceLightingInfo(String name, RgbItem rgbItem, FaceStatus faceStatus,
                                float[] landmark, float[] faceRect, long timeStamp) {
            if (faceStatus.headpose != null) {
                this.headPose = new ArrayList<>(faceStatus.headpose.length);
                for (float f : faceStatus.headpose) {
                    this.headPose.add(f);
                }
            }
            if (landmark != null) {
                this.faceLandMarks = new ArrayList<>(landmark.length);
                for (float f : landmark) {
                    this.faceLandMarks.add(f);
                }
            }
            if (faceRect != null) {
                this.faceRect = new ArrayList<>(faceRect.length);
                for (float f : faceRect) {
                    this.faceRect.add(f);
                }
            }
            this.speed = faceStatus.speed;
            this.faceScore = faceStatus.face_score;
            this.faceStatus = faceStatus.current_face_status;
            this.name = name;
            if (rgbItem != null) {
                // Colour is stored in r, g, b order, so r=255, g=0, b=0 gives [255, 0, 0].
                this.rgb = new ArrayList<>(3);
                this.rgb.add(rgbItem.r);
                this.rgb.add(rgbItem.g);
                this.rgb.add(rgbItem.b);
            }
            this.timeStamp = timeStamp;
        }

        /**
         * faceStatus is left out here, so lighting-map entries carry no status; only the base
         * frame gets it, added in FaceInfo.toJson.
         */
        public JSONObject toJsonObject() {
            Map<String, Object> root = new HashMap<>();
            root.put(Util.d(""), name);
            root.put(Util.d(""), rgb);
            root.put(Util.d(""), headPose);
            root.put(Util.d(""), faceLandMarks);
            root.put(Util.d(""), faceRect);
            root.put(Util.d(""), speed);
            root.put(Util.d(""), faceScore);
            root.put(Util.d(""), timeStamp);
            return new JSONObject(root);
        }
    }

    /**
     * Like FaceLightingInfo but without name, colour or timestamp, and its JSON does include
     * faceStatus.
     */
    public static class FaceActionInfo {

        public List<Float> headPose;
        public List<Float> faceLandMarks;
        public List<Float> faceRect;
        public float       speed;
        public float       faceScore;
        public float       faceStatus;

        /**
         * Same copying rules as FaceLightingInfo: faceStatus must be non-null, and a null array
         * leaves its list null.
         */
        public FaceActionInfo(FaceStatus faceStatus, float[] landmark, float[] faceRect) {
            if (faceStatus.headpose != null) {
                this.headPose = new ArrayList<>(faceStatus.headpose.length);
                for (float f : faceStatus.headpose) {
                    this.headPose.add(f);
                }
            }
            if (landmark != null) {
                this.faceLandMarks = new ArrayList<>(landmark.length);
                for (float f : landmark) {
                    this.faceLandMarks.add(f);
                }
            }
            if (faceRect != null) {
                this.faceRect = new ArrayList<>(faceRect.length);
                for (float f : faceRect) {
                    this.faceRect.add(f);
                }
            }
            this.speed = faceStatus.speed;
            this.faceScore = faceStatus.face_score;
            this.faceStatus = faceStatus.current_face_status;
        }

        public JSONObject toJsonObject() {
            Map<String, Object> root = new HashMap<>();
            root.put(Util.d(""), headPose);
            root.put(Util.d(""), faceLandMarks);
            root.put(Util.d(""), faceRect);
            root.put(Util.d(""), speed);
            root.put(Util.d(""), faceScore);
            root.put(Util.d(""), faceStatus);
            return new JSONObject(root);
        }
    }

}
