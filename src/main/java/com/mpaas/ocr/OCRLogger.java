/*
 * Builds string maps of OCR log fields under the LogKey names and passes each map, tagged with a
 * SeedId event name, to writeLog. The start, success, failure and init-failure helpers each fill a
 * fresh HashMap. The start helper takes its event name from the caller, while the others fix
 * theirs. writeLog is the shared endpoint, and it adds the detectType field to every map it
 * receives.
 */
package com.mpaas.ocr;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes OCR detection log events.
 */
public class OCRLogger {

    private static String sdkVersion;

    /**
     * Event names given to writeLog as seedId; success, failure and init failure are fixed by
     * their helpers.
     */
    public class SeedId {
        public static final String Scan_Start = "Scan_Start";
        public static final String Recognition_Failure = "Recognition_Failure";
        public static final String Recognition_Success = "Recognition_Success";
        public static final String Init_Failure = "Init_Failure";
    }

    /**
     * Keys of the log map; detectType is added by writeLog and never set by the helpers.
     */
    public class LogKey {
        public static final String modelType = "modelType";
        public static final String modelVersion = "modelVersion";
        public static final String errorMsg = "errorMsg";
        public static final String processTime = "processTime";
        public static final String detectType = "detectType";

        LogKey() {
        }
    }

    /**
     * Values for the errorMsg key; in this class only OCR_Init_Failed is used, by writeInitFailed.
     */
    public class ErrorMsg {
        public static final String Camera_Open_Failed = "camera_open_failed";
        public static final String User_Cancel = "user_cancel";
        public static final String Response_Is_Null = "response_is_null";
        public static final String OCR_Init_Failed = "ocr_init_failed";
        public static final String Model_Download_Failed = "model_download_failed";
        public static final String Model_Unzip_Failed = "model_unzip_failed";
    }

    /**
     * detection start
     */
    public static void writeStart(String seedId, String modelType, String autoTrigger) {
        // The caller chooses the event name here, unlike the other helpers.
        Map<String, String> map = new HashMap<String, String>();
        map.put(LogKey.modelType, modelType);
        map.put(LogKey.modelVersion, autoTrigger);
        writeLog(seedId, map);
    }

    /**
     * detection success
     */
    public static void writeDetectSuccess(String modelType, String modelVersion, String processTime) {
        // processTime is stored as the caller formatted it; no timing is measured in this class.
        Map<String, String> map = new HashMap<String, String>();
        map.put(LogKey.modelType, modelType);
        map.put(LogKey.modelVersion, modelVersion);
        map.put(LogKey.processTime, processTime);
        writeLog(SeedId.Recognition_Success, map);
    }

    /**
     * detection failed
     */
    public static void writeDetectFailed(String modelType, String modelVersion, String processTime, String errorMsg) {
        // Holds the same fields as a success entry plus errorMsg, logged under
        // Recognition_Failure.
        Map<String, String> map = new HashMap<String, String>();
        map.put(LogKey.modelType, modelType);
        map.put(LogKey.modelVersion, modelVersion);
        map.put(LogKey.errorMsg, errorMsg);
        map.put(LogKey.processTime, processTime);
        writeLog(SeedId.Recognition_Failure, map);
    }

    /**
     * OCR init failure
     */
    public static void writeInitFailed() {
        // Records only the fixed error message; there is no model or timing data at init.
        Map<String, String> map = new HashMap<String, String>();
        map.put(LogKey.errorMsg , ErrorMsg.OCR_Init_Failed);
        writeLog(SeedId.Init_Failure, map);
    }

    /**
     * write detection log
     */
    public static void writeLog(String seedId, Map<String, String> valueMap) {
        // A null map is replaced so detectType can still be added; a non-null map is changed in
        // place.
        if (valueMap == null) {
            valueMap = new HashMap<String, String>();
        }
        // Overwrites any detectType the caller put in the map.
        valueMap.put(LogKey.detectType, "OCR");
        for (Map.Entry<String, String> entry : valueMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
        }
    }

}
