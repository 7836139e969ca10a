/*
 * Static helpers used around the review flow. The input checks return a ready result string on
 * failure, or null to go on. The builders turn a match result or error text into a response after
 * removing any top-level match_words field. SDK setup stores lowercased settings in SdkSettings,
 * and configureSdk dereferences appid and channel without null checks, so validateConfig has to
 * pass first. The remaining helpers load patterns, start background initialization, shut down
 * executors and cancel futures; each catches and logs its failures instead of throwing.
 */
package com.netease.environment.regex;

import android.content.Context;
import android.text.TextUtils;

import com.netease.environment.EnvManager;
import com.netease.environment.asset.Pattern2;
import com.netease.environment.config.SdkSettings;
import com.netease.environment.config.SdkSwitch;
import com.netease.environment.matchinfo.PatternLoader;
import com.netease.environment.task.InitTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * Helpers for parameter validation, SDK setup and review responses.
 *
 */
public class RegexManager {
    private static final String TAG = "OIIO0I0";

    /**
     * Returns null when the code may be reviewed. Otherwise it returns a ResultFactory result for
     * the first failed check, in the order context, null or empty, UTF-8, then SDK switch.
     */
    public static String validateCode(Context context,String code) {
        if (context == null) {
            LogUtil2.e(TAG, "context is null");
            return ResultFactory.create(100, "context is null", "-1", "N_1");
        }

        if (code == null || code.isEmpty()) {
            LogUtil2.e(TAG, "parameter is null or empty");
            return ResultFactory.create(100, "param is null or empty", "-1", "N_2");
        }

        if (!Utf8Validator.isUtf8(code)) {
            LogUtil2.e(TAG, "parameter code is not utf-8");
            return ResultFactory.create(100, "parameter should be UTF-8 encode", "-1", "N_11");
        }

        // A disabled SDK is not an error: it returns code 200 with pass, so the caller can hand
        // back a passing result without reviewing.
        if (!SdkSwitch.isEnabled(context, true)) {
            LogUtil2.e(TAG, "sdk is disable");
            return ResultFactory.create(200, "pass", "-1", "N_3");
        }

        return null;
    }

    public static String validateParams(Context context,String level, String channel, String deviceId) {
        if (context == null) {
            LogUtil2.e(TAG, "Context is null");
            return ResultFactory.create(100, "context is null", "-1", "V_1");
        }
        // Any of the three parameters being null or empty fails with V_2, so the checks that
        // follow can assume all three are non-empty.
        if (level == null || level.isEmpty() || channel == null || channel.isEmpty() || deviceId == null || deviceId.isEmpty()) {
            StringBuilder errorMsg = new StringBuilder();
            errorMsg.append("Parameter is null or empty: ");
            // Only null values are named in the log; an empty string fails the check above but
            // adds nothing after the prefix.
            if (level == null) errorMsg.append("level=null");
            if (channel == null) errorMsg.append(" channel=null");
            if (deviceId == null) errorMsg.append(" content=null");

            LogUtil2.e(TAG, errorMsg.toString());
            return ResultFactory.create(100, "param is null or empty", "-1", "V_2");
        }
        if (!Utf8Validator.isUtf8(deviceId) || !Utf8Validator.isUtf8(level) || !Utf8Validator.isUtf8(channel)) {
            LogUtil2.e(TAG, "Parameter encoding is not UTF-8");
            return ResultFactory.create(100, "parameter should be UTF-8 encode", "-1", "V_8");
        }
        if (!SdkSwitch.isEnabled(context, true)) {
            LogUtil2.e(TAG, "SDK is disabled");
            return ResultFactory.create(200, "pass", "-1", "V_3");
        }
        return null;
    }


   /**
    * The match_words field is removed from the result before it reaches ResponseBuilder; a null
    * result gives an N_12 error instead.
    */
   public static String buildReviewResponse(String requestId, String matchResult) {
        if (matchResult == null) {
            LogUtil2.e(TAG, "Review result is null");
            return ResultFactory.create(100, "Internal error: null matchResult", "-1", "N_12");
        }
       matchResult= removeMatchWords(matchResult);
        return ResponseBuilder.build(requestId, matchResult);
    }

    public static String buildReviewErrorResponse(String reqid, String errorMessage) {
        if (errorMessage == null) {
            LogUtil2.e(TAG, "Review result is null");
            return ResultFactory.create(100, "Internal error", "-1", "V_9");
        }
        errorMessage = removeMatchWords(errorMessage);
        return ResponseBuilder.build(reqid, errorMessage);
    }

    /**
     * The result message is the exception's simple class name. If e is null, getClass throws, the
     * catch logs it and the message stays exception. An anonymous exception class has an empty
     * simple name.
     */
    public static String buildExceptionResult(Exception e, String responseCode) {
        String exceptionName = "exception";
        try {
            exceptionName = e.getClass().getSimpleName();
            LogUtil2.e(TAG, "Exception details:" +e);
        } catch (Exception ex) {
            LogUtil2.e(TAG, "Failed to get exception name :" +ex);
        }
        return ResultFactory.create(100, exceptionName, "-1", responseCode);
    }
    /**
     * Throwable is caught, so even an Error from pattern loading is only logged and never reaches
     * the caller; the timing and version logs appear only on success.
     */
    public static void initPatterns(Context context) {
        long startTime = System.currentTimeMillis();
        try {
            PatternLoader.load(context);
            long endTime = System.currentTimeMillis();
            LogUtil2.i(TAG, "Pattern initialization completed in " + (endTime - startTime) + "ms");
            LogUtil2.i(TAG, "Current regular version: " +EnvManager.getRegularVersion());
        } catch (Throwable e) {
            LogUtil2.e(TAG, "Failed to initialize patterns e:" +e);
        }
    }
    /**
     * appid and channel are lowercased before they are stored, so later reads see lowercase
     * values; a null for either throws here.
     */
    public static void configureSdk(Context context, String appid, String channel, String keyVersion) {
        appid = appid.toLowerCase();
        channel = channel.toLowerCase();
        SdkSettings.setContext(context);
        SdkSettings.setAppKey(appid);
        SdkSettings.setChannel(channel);
        SdkSettings.setHost(keyVersion);
        // The report flag follows whether Pattern2 reports PCRE, and the log below reads the flag
        // back to name the active engine.
        SdkSettings.setReportEnabled(Pattern2.isPCRE());
        LogUtil2.i(TAG,"SDK configuration set up successfully");
        if (SdkSettings.isReportEnabled()) {
            LogUtil2.i(TAG,"Current pattern engine: PCRE");
        } else {
            LogUtil2.i(TAG,"Current pattern engine: JDK");
        }
    }

    /**
     * All null checks run before any empty check, and the first failure's message is returned. For
     * example, an empty appid with a null channel gives the channel null message, not the appid
     * empty one. Returns null when all four are present and non-empty.
     */
    public static String validateConfig(Context context, String appid, String channel, String keyVersion) {
        if (context == null) {
            return "Context cannot be null";
        } else if (appid == null) {
            return "Game ID cannot be null";
        } else if (channel == null) {
            return "Secret key cannot be null";
        } else if (keyVersion == null) {
            return "Host cannot be null";
        } else if (appid.isEmpty()) {
            return "Game ID cannot be empty";
        } else if (channel.isEmpty()) {
            return "Secret key cannot be empty";
        } else if (keyVersion.isEmpty()) {
            return "Host cannot be empty";
        }
        return null;
    }
    public static String removeMatchWords(String jsonResponse){
        try
        {
            // The substring test skips JSON parsing when the text cannot hold the key; if the word
            // appears only inside a value, parsing runs and remove changes nothing.
            if (jsonResponse.contains("match_words"))
            {
                JSONObject returnJsonObj=new JSONObject(jsonResponse);
                returnJsonObj.remove("match_words");
                jsonResponse=returnJsonObj.toString();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // On unparsable JSON the exception is printed and the input comes back unchanged; a null
        // input makes contains throw, which is caught the same way, so null is returned.
        return jsonResponse;
    }
    /**
     * Runs only when debug logging is on. It walks the string by code point, so a surrogate pair
     * counts as one character: for a letter a followed by U+1F600, it logs U+0061 and then
     * U+1F600, with i advancing by 1 and then by 2.
     */
    public static void logCodePoints(String input) {
        if (TextUtils.isEmpty(input) || !LogUtil2.isDebug()) {
            return;
        }
        try {
            char[] stringChars = input.toCharArray();
            StringBuilder result = new StringBuilder();
            int i = 0;
            while (i < stringChars.length) {
                int codePoint = Character.codePointAt(stringChars, i);
                int charCount = Character.charCount(codePoint);
                // %04X pads to at least four hex digits, so 0x41 prints as U+0041 while larger
                // code points print all their digits.
                String unicode = String.format("U+%04X", codePoint);
                String hex = String.format("0x%04X", codePoint);
                String character = new String(stringChars, i, charCount);
                result.append("原文：").append(character)
                        .append(" Unicode：").append(unicode)
                        .append(" 十六进制：").append(hex)
                        .append("\n");
                i += charCount;
            }
            LogUtil2.i(TAG, result.toString());
        } catch (Throwable e) {
            LogUtil2.e(TAG, "Error displaying code points e:"+ e);
        }
    }

    /**
     * Safely shutdown an executor
     * @param executor to shutdown
     */
    public static void shutdownExecutor(ExecutorService executor) {
        if (executor == null) {
            return;
        }
        try {
            // shutdown stops new submissions but neither waits for nor interrupts running tasks,
            // so this returns at once.
            executor.shutdown();
        } catch (Exception e) {
            LogUtil2.e(TAG, "Error shutting down executor :"+ e);
        }
    }

    /**
     * Safely cancel a future task
     * @param future task to cancel
     */
    public static void cancelReviewTask(Future<?> future) {
        try {
            // cancel(true) interrupts the task if it is running; it returns false when the task
            // already finished or was already cancelled, and that case is logged as an error.
            if (future != null && !future.cancel(true)) {
                LogUtil2.e(TAG, "nickname review task could not be cancelled");
            }
        } catch (Exception e) {
            LogUtil2.e(TAG, "Error cancelling nickname review task:"+ e);
        }
    }
    /**
     * Starts the background initialization task.
     * @param context context passed to the task
     */
    public static void startBackgroundInit(Context context){
        try {
            // Creating and starting the task are both inside the try, so a failure in either is
            // logged rather than thrown to the caller.
            new InitTask(context).execute();
            LogUtil2.i(TAG,"Background initialization task started");
        } catch (Exception e) {
            LogUtil2.e(TAG, "Failed to start background tasks e:"+ e);
        }
    }
}
