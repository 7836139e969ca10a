/*
 * Runs an optional network check described by the remote config in BaseData.sCfgData and reports
 * through CheckCallback. A missing config, type "protect", or an empty url or regex ends at once
 * with code 200 and a null map on the caller's thread. Otherwise the url is fetched asynchronously
 * on a shared OkHttp client, and the callback gets the HTTP code plus key/value pairs extracted by
 * the regex, or -1 with exception details.
 */
package com.netease.epay.sdk.h5c.ui;

import android.text.TextUtils;
import android.util.Log;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.model.DemoteCfgData;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NsTools {

    public interface CheckCallback {
        /**
         * code is 200 for a skipped check, the HTTP status after a response, or -1 on failure;
         * result is null only when skipped.
         */
        void onData(int code, Map<String, String> result);
    }

    /**
     * Created lazily under the class lock and shared by every check.
     */
    private static OkHttpClient okHttpClient;


    public static void check(CheckCallback callback) {
        DemoteCfgData cfgData = BaseData.sCfgData;
        if (cfgData == null) {
            callback.onData(200, null);
            return;
        }
        DemoteCfgData.RuleResult cfg = cfgData.h5CNsToolConfig;
        if (cfg == null) {
            callback.onData(200, null);
            return;
        }
        if (TextUtils.equals(cfg.type, "protect")) {
            callback.onData(200, null);
            return;
        }
        DemoteCfgData.H5CNsToolConfig nsToolConfig = BaseData.sCfgData.h5CNsToolConfig;
        String regex = nsToolConfig.resultParseRegex;
        String nsToolUrl = nsToolConfig.nsToolUrl;
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(nsToolUrl)) {
            callback.onData(200, null);
            return;
        }

        Request request = new Request.Builder().url(nsToolUrl).build();
        // Both callbacks below run on an OkHttp worker thread, not the caller's.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call2, IOException e) {
                Map<String, String> result = new HashMap<>();
                if (e != null) {
                    result.put("NSTEX", e.getMessage());
                    result.put("NSTTrace", Log.getStackTraceString(e));
                }
                callback.onData(-1, result);
            }

            @Override
            public void onResponse(Call call2, Response response) {
                if (response.isSuccessful()) {
                    // parseBody reads the body with string(), which also closes the response.
                    callback.onData(response.code(), parseBody(regex, response));
                } else {
                    response.close();
                    callback.onData(response.code(), new HashMap<String, String>());
                }
            }
        });
    }

    private static OkHttpClient getOkHttpClient() {
        synchronized (NsTools.class) {
            if (okHttpClient == null) {
                // Only the connect timeout is shortened to one second; read and write timeouts
                // keep OkHttp's defaults.
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(1, TimeUnit.SECONDS).build();
            }
            return okHttpClient;
        }
    }

    private static Map<String, String> parseBody(String regex, Response response) {
        Map<String, String> result = new HashMap<>();
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                String httpBody = responseBody.string();
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(httpBody);
                // Group 1 becomes the key and group 2 the value, and a later duplicate key
                // overwrites an earlier one. Example: "(\\w+)=(\\w+)" on "a=1 b=2" gives {a=1,
                // b=2}. A regex with fewer than two groups throws, which the catch swallows,
                // returning whatever pairs were already collected.
                while (matcher.find()) {
                    result.put(matcher.group(1), matcher.group(2));
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return result;
    }
}
