/*
 * Gets a device fingerprint string and caches it for the whole process. A first HTTP GET returns
 * JSON, one field of which names a second URL. The body fetched from that URL initializes
 * GLAntiCheat, and when init returns 0 the anti-cheat check output becomes the cached fingerprint.
 * Later calls return the cache without touching the network. An Observable wrapper lets Rx callers
 * run the lookup, and a separate method sends a token to the service event tracker.
 */
package com.netease.gl.servicegamecenter.open;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.nativeutils.GLAntiCheat;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.xcrash.Util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceFingerGetter {
    private static final String URL = "https://acsdk.example/acsdk/initbox.html";
    /**
     * Shared across threads. It stays null until one init returns 0, so every call before then
     * repeats both network requests.
     */
    public static volatile String fingerCacheStr;

    public static final String KEY_ACSDK_APP_ID = "YOUR_ACSDK_APP_ID";
    public static final String KEY_ACSDK_SECRET = "";
    public static final String KEY_ACSDK_MESSAGE = "";


    /**
     * Blocking GET that returns the whole body only for status 200. Any other status, a connect or
     * read taking over 2000 ms, or any exception yields the empty string, and the connection is
     * released in every case.
     */
    public static String get(String url) {
        String result = "";
        HttpURLConnection connection = null;
        try {
            URL url1 = new URL(url);
            connection = (HttpURLConnection) url1.openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                // 获取响应的输入流对象
                InputStream is = connection.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators; the result of Util.d is appended after
                    // each line read.
                    response.append(line).append(Util.d(""));
                }
                result = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when connect or the read throws, so no connection is left open on failure.
            releaseConnection(connection);
        }
        return result;
    }

    /**
     * Accepts null and does nothing with it. Exceptions from disconnect are printed and swallowed,
     * so the finally block in get never throws.
     */
    public static void releaseConnection(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run off the main thread: on a cache miss it makes two blocking requests in sequence,
     * each allowed 2000 ms to connect and 2000 ms to read.
     */
    @WorkerThread
    public static String getDeviceFinger() {
        if (TextUtils.isEmpty(fingerCacheStr)) {
            String text = Util.d("");
            LogUtil.d(text, Util.d(""));
            try {
                String jsonString = get(Util.d(""));
                // An empty or non-JSON body makes this constructor throw, which lands in the catch
                // with the cache unchanged.
                JSONObject jsonObject = new JSONObject(jsonString);
                String url = jsonObject.getString(Util.d(""));
                String initMsg = get(url);
                GLAntiCheat glAntiCheck = new GLAntiCheat();
                // Only a result of 0 fills the cache; any other value leaves fingerCacheStr as it
                // was, so the next call tries the whole sequence again.
                int result = glAntiCheck.init(Util.d(""), Util.d(""), initMsg);
                if (result == 0) {
                    fingerCacheStr = glAntiCheck.antiCheatCheck(Util.d(""));
                    LogUtil.d(text, Util.d("") + fingerCacheStr);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.d(Util.d(""), Util.d("") + fingerCacheStr);
        }
        // Returns null if no lookup has ever succeeded.
        return fingerCacheStr;
    }

    /**
     * The Observable built by Rx2Creator calls getDeviceFinger; subscribe on a background
     * scheduler, because that call blocks on the network.
     */
    public static Observable<String> getDeviceFingerObservable() {
        return Rx2Creator.createObservable(DeviceFingerGetter::getDeviceFinger);
    }

    /**
     * Null or empty tokens are dropped without tracking; otherwise the token is sent as the single
     * entry of the event map.
     */
    public static void logFingerInfo(String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), deviceToken);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), map);
    }
}
