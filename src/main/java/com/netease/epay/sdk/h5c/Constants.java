package com.netease.epay.sdk.h5c;

/**
 * The H5C container's shared names.
 */
public final class Constants {
    private Constants() {
    }

    /** Why an H5C page closed. */
    public enum ActivityFinishReason {
        NORMAL,
        OPEN_NEW_PAGE,
        ERROR_PAGE,
        ERROR_PARAM
    }

    /** The extras of the intent that opens an H5C page. */
    public static final class Extra {
        private Extra() {
        }

        /** Whether this is the first page of the container. */
        public static final String KEY_FIRST_OPEN = "h5c_first_open";
        /** Whether the page hands a result back to the one that opened it. */
        public static final String KEY_PAGE_HAS_RESULT = "h5c_page_has_result";
    }
}
