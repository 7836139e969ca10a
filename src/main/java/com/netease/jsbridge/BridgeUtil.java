package com.netease.jsbridge;

/**
 * The URL forms and the script calls of the bridge's protocol. The page signals queued messages by
 * loading {@link #YY_OVERRIDE_SCHEMA}; the native side fetches the queue and the page returns it as
 * {@code yy://return/_fetchQueue/<json array>}.
 */
public final class BridgeUtil {

    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String EMPTY_STR = "";
    public static final String UNDERLINE_STR = "_";
    public static final String SPLIT_MARK = "/";

    public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JAVASCRIPT_STR = "javascript:";

    private BridgeUtil() {
    }

    /** {@code yy://return/_fetchQueue/[...]} gives {@code [...]}. */
    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, EMPTY_STR);
        }
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] functionAndData = temp.split(SPLIT_MARK, 2);
        if (functionAndData.length >= 2) {
            return functionAndData[1];
        }
        return null;
    }

    /** {@code yy://return/_fetchQueue/[...]} gives {@code _fetchQueue}. */
    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] functionAndData = temp.split(SPLIT_MARK, 2);
        if (functionAndData.length >= 1) {
            return functionAndData[0];
        }
        return null;
    }

    /** {@code javascript:WebViewJavascriptBridge._fetchQueue();} gives {@code _fetchQueue}. */
    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", EMPTY_STR).replaceAll("\\(.*\\);", EMPTY_STR);
    }
}
