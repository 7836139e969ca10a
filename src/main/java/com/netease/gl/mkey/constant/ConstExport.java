/*
 * Collects shared constants: input-check limits, a webview storage directory name, a server
 * timezone, numeric status codes and user-facing error messages. Nothing here holds state or runs
 * logic.
 */
package com.netease.gl.mkey.constant;

public class ConstExport {

    public static class CHECKING {
        public static final String URS_PATTERN = "^[-a-zA-Z0-9_.%+]+@([-A-Za-z0-9]+\\.)+[A-Za-z]{2,4}$";
        /**
         * Feedback length must fall between MIN and MAX inclusive, so one character is the
         * smallest accepted text.
         */
        static public final int FEEDBACK_CONTENT_MAX = 400;
        static public final int FEEDBACK_CONTENT_MIN = 1;
    }

    public static final String WEBVIEW_DB_DIR = "webviewdb";
    /**
     * The timezone ID uses the "GMT+hh:mm" form that java.util.TimeZone.getTimeZone accepts.
     */
    public static final String SERVER_TIMEZONE = "GMT+08:00";

    /**
     * The codes sit in the 0x0001xxxx block, so INFO is 65536 and OTP_DISABLED is 65542.
     * URS_NOT_BOUND is a plain decimal 600, outside that block.
     */
    public static class GLOBAL_CODE {
        /**
         * 65536 is also the default code in EkeyApiException(String) and StInfo.failure(String).
         */
        static public final int INFO = 0x00010000;
        static public final int DEACTIVATED = 0x00010001;
        static public final int TOKEN_INVALID = 0x00010004;
        static public final int MOBILE_NUM_CHANGED = 0x00010005;
        public static final int URS_NOT_BOUND = 600;
        public static final int OTP_DISABLED = 0x00010006;

    }

    /**
     * User-facing messages written as Unicode escapes. Each one is a whole sentence, and some are
     * built by joining two literals.
     */
    public static final class GLOBAL_ERROR_INFO {
        static public final String OTP_DISABLED = "\u60A8\u7684\u5C06\u519B\u4EE4\u5DF2\u5728\u5176\u4ED6APP\u6FC0\u6D3B\uFF0C"
                + "\u5982\u9700\u4F7F\u7528\u8BE5\u529F\u80FD\uFF0C\u8BF7\u91CD\u65B0\u6FC0\u6D3B\uFF01";
        static public final String SERVER_KEY_PARSE_ERROR =
                "\u65E0\u6CD5\u5B89\u5168\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01";
        static public final String SERVER_DATA_PARSE_ERROR =
                "\u6570\u636E\u89E3\u6790\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01";
        static public final String SERVER_READ_ERROR =
                "\u65E0\u6CD5\u8FDE\u63A5\u5230\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\uFF01";
        static public final String URL_ERROR =
                "\u8BBF\u95EE\u670D\u52A1\u5668\u51FA\u9519\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01";
        static public final String SERVER_STATUS_CODE_NOT_OK =
                "\u65E0\u6CD5\u8BBF\u95EE\u670D\u52A1\u5668\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\uFF01";
        static public final String FETCH_URL_ERROR_UNKNOWN =
                "\u65E0\u6CD5\u8BBF\u95EE\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01";
        static public final String CLIENT_PROTOCOL_ERROR =
                "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\uFF01&#160;";
        static public final String CLIENT_DATA_DUMP_ERROR =
                "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01";
        static public final String CLIENT_DATA_ENCODING_ERROR =
                "\u65E0\u6CD5\u8FDE\u63A5\u7F51\u7EDC\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5\uFF01";
        static public final String NETWORK_DISABLED =
                "\u7F51\u7EDC\u4E0D\u53EF\u7528\uFF0C\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8BBE\u7F6E\uFF01";
        static public final String SERVER_CERTIFICATE_ERROR =
                "\u7F51\u7EDC\u9519\u8BEF\uFF0C\u8BF7\u786E\u4FDD\u624B\u673A\u8FDE\u63A5\u53EF\u4FE1\u7F51\u7EDC\uFF0C\u5E76\u68C0\u67E5\u65E5\u671F\u8BBE\u7F6E\uFF01";
        static public final String SERVER_CERTIFICATE_ACQUIRE_ERROR =
                "\u65E0\u6CD5\u5B89\u5168\u8BBF\u95EE\u7F51\u7EDC\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01";
        public static final String REQUEST_METHOD_ERROR =
                "\u7F51\u7EDC\u8BF7\u6C42\u7C7B\u578B\u9519\u8BEF\uFF0C\u8BF7\u91CD\u65B0\u5B89\u88C5\u5C06\u519B\u4EE4\uFF01";
    }
}
