/*
 * Stand-in for the SenseTime bank-card OCR SDK (com.sensetime.senseid.sdk.ocr), a native vision
 * engine that no registry serves: the members the app calls. Recognition is not available: init
 * reports STID_E_CAPABILITY_NOT_SUPPORTED to the listener, and frames are dropped.
 */
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    STID_E_LICENSE_FILE_NOT_FOUND,
    STID_E_CALL_API_IN_WRONG_STATE,
    STID_E_LICENSE_EXPIRE,
    STID_E_LICENSE_VERSION_MISMATCH,
    STID_E_LICENSE_PLATFORM_NOT_SUPPORTED,
    STID_E_LICENSE_BUNDLE_ID_INVALID,
    STID_E_LICENSE_INVALID,
    STID_E_MODEL_INVALID,
    STID_E_MODEL_FILE_NOT_FOUND,
    STID_E_MODEL_EXPIRE,
    STID_E_TIMEOUT,
    STID_E_DETECT_FAIL,
    STID_E_SERVER_DETECT_FAIL,
    STID_E_SERVER_ACCESS,
    STID_E_NOFACE_DETECTED,
    STID_E_FACE_COVERED,
    STID_E_SERVER_TIMEOUT,
    STID_E_INVALID_ARGUMENTS,
    STID_E_CAPABILITY_NOT_SUPPORTED,
    STID_E_UNTRUSTED_RESULT,
    STID_E_UNSAFE_ENVIRONMENT
}
