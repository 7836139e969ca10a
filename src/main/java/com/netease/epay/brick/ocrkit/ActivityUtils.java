/*
 * Maps result codes from the imported OCR library's ResultCode enum to local int codes between 2
 * and 26. Any unlisted enum value becomes 15. convertResultCode never yields 2, 3, 12 or 24,
 * though those constants are declared here.
 */
package com.netease.epay.brick.ocrkit;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * 错误code转换工具类
 */


public class ActivityUtils {

    /**
     * Public int constants that callers compare by value; renumbering one changes what callers
     * receive for that case.
     */
    public static final int RESULT_CODE_NO_PERMISSIONS = 2;
    public static final int RESULT_CODE_CAMERA_ERROR = 3;
    public static final int RESULT_CODE_LICENSE_FILE_NOT_FOUND = 4;
    public static final int RESULT_CODE_WRONG_STATE = 5;
    public static final int RESULT_CODE_LICENSE_EXPIRE = 6;
    public static final int RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH = 7;
    public static final int RESULT_CODE_CHECK_LICENSE_FAIL = 8;
    public static final int RESULT_CODE_TIMEOUT = 9;
    public static final int RESULT_CODE_CHECK_MODEL_FAIL = 10;
    public static final int RESULT_CODE_MODEL_FILE_NOT_FOUND = 11;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET_NULL = 12;
    public static final int RESULT_CODE_MODEL_EXPIRE = 13;
    public static final int RESULT_CODE_SERVER = 14;
    public static final int RESULT_CODE_DETECT_FAIL = 15;
    public static final int RESULT_CODE_FACE_STATE = 16;
    public static final int RESULT_CODE_SDK_VERSION_MISMATCH = 17;
    public static final int RESULT_CODE_PLATFORM_NOTSUPPORTED = 18;
    public static final int RESULT_CODE_FACE_COVERED = 19;
    public static final int RESULT_CODE_NETWORK_TIMEOUT = 20;
    public static final int RESULT_CODE_INVALID_ARGUMENTS = 21;
    public static final int RESULT_CODE_CAPABILITY_NOT_SUPPORTED = 22;
    public static final int RESULT_CODE_SERVER_DETECT_FAIL = 23;
    public static final int RESULT_CODE_ERROR_API_KEY_SECRET_INVALID = 24;
    public static final int RESULT_CODE_UNTRUSTED_RESULT = 25;
    public static final int RESULT_CODE_UNSAFE = 26;


    /**
     * Switching on an enum throws NullPointerException for a null code, before any case is tested.
     */
    public static int convertResultCode(ResultCode code) {
        switch (code) {
            case STID_E_LICENSE_FILE_NOT_FOUND:
                return RESULT_CODE_LICENSE_FILE_NOT_FOUND;
            case STID_E_CALL_API_IN_WRONG_STATE:
                return RESULT_CODE_WRONG_STATE;
            case STID_E_LICENSE_EXPIRE:
                return RESULT_CODE_LICENSE_EXPIRE;
            // A license version mismatch maps to the SDK version code 17, not to a license code.
            case STID_E_LICENSE_VERSION_MISMATCH:
                return RESULT_CODE_SDK_VERSION_MISMATCH;
            case STID_E_LICENSE_PLATFORM_NOT_SUPPORTED:
                return RESULT_CODE_PLATFORM_NOTSUPPORTED;
            case STID_E_LICENSE_BUNDLE_ID_INVALID:
                return RESULT_CODE_LICENSE_PACKAGE_NAME_MISMATCH;
            case STID_E_LICENSE_INVALID:
                return RESULT_CODE_CHECK_LICENSE_FAIL;
            case STID_E_MODEL_INVALID:
                return RESULT_CODE_CHECK_MODEL_FAIL;
            case STID_E_MODEL_FILE_NOT_FOUND:
                return RESULT_CODE_MODEL_FILE_NOT_FOUND;
            case STID_E_MODEL_EXPIRE:
                return RESULT_CODE_MODEL_EXPIRE;
            // The library's general timeout maps to 9, while its server timeout below maps to the
            // network timeout 20.
            case STID_E_TIMEOUT:
                return RESULT_CODE_TIMEOUT;
            case STID_E_SERVER_DETECT_FAIL:
                return RESULT_CODE_SERVER_DETECT_FAIL;
            case STID_E_SERVER_ACCESS:
                return RESULT_CODE_SERVER;
            // No face detected is reported as the face-state code 16.
            case STID_E_NOFACE_DETECTED:
                return RESULT_CODE_FACE_STATE;
            case STID_E_FACE_COVERED:
                return RESULT_CODE_FACE_COVERED;
            case STID_E_SERVER_TIMEOUT:
                return RESULT_CODE_NETWORK_TIMEOUT;
            case STID_E_INVALID_ARGUMENTS:
                return RESULT_CODE_INVALID_ARGUMENTS;
            case STID_E_CAPABILITY_NOT_SUPPORTED:
                return RESULT_CODE_CAPABILITY_NOT_SUPPORTED;
            case STID_E_UNTRUSTED_RESULT:
                return RESULT_CODE_UNTRUSTED_RESULT;
            case STID_E_UNSAFE_ENVIRONMENT:
                return RESULT_CODE_UNSAFE;
            // Any value not listed above, including any added to the enum later, is reported as a
            // generic detect failure.
            default:
                return RESULT_CODE_DETECT_FAIL;

        }
    }


}
