/*
 * Produces request signatures by delegating to Tools and, on any failure, reports the failing
 * input through a single optional callback before returning null. getSignedUrl flattens a
 * JSONObject of parameters into a string map and passes it to getPostMethodSignatures, while
 * getGetMethodSignatures signs a single string. Both signing paths share the callback, which lives
 * in one static field, and every public method first defers to the Robust patch proxy.
 */
package com.netease.gl.glbase.util.network;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.nep.Tools;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NetSignatureUtils {
    /**
     * Holds at most one reporter. A later registration replaces the earlier one, and registering
     * null turns reporting off.
     */
    private static UploadSignatureFail uploadSignatureFail;
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface UploadSignatureFail {
        void upload(String str);
    }

    public static void registerUploadSignatureFail(UploadSignatureFail callback) {
        uploadSignatureFail = callback;
    }

    @Nullable
    public static String getSignedUrl(String host, String contentType, JSONObject cps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, contentType, cps}, null, changeQuickRedirect, true, 74993, new Class[]{String.class, String.class, JSONObject.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // cps must not be null, since its keys are read directly.
        Iterator<String> keys = cps.keys();
        List<String> paramsKeys = new ArrayList<>();
        List<String> paramsValue = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // Values are turned into strings, so a number 5 becomes "5" and a JSON null
                // becomes the text "null" and is kept; only empty strings are dropped. A key whose
                // read throws JSONException is skipped silently.
                String value = cps.get(key).toString();
                if (!TextUtils.isEmpty(value)) {
                    paramsKeys.add(key);
                    paramsValue.add(value);
                    map.put(key, value);
                }
            } catch (JSONException e) {
            }
        }
        return getPostMethodSignatures(host, contentType, map);
    }

    @Nullable
    public static String getPostMethodSignatures(String host, String contentType, HashMap<String, String> cps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{host, contentType, cps}, null, changeQuickRedirect, true, 74994, new Class[]{String.class, String.class, HashMap.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            return Tools.getPostMethodSignatures(host, contentType, cps);
        } catch (Throwable th) {
            if (uploadSignatureFail != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The report holds the host, one fixed entry and the content type under fixed
                    // keys.
                    jsonObject.put(Util.d(""), host);
                    jsonObject.put(Util.d(""), Util.d(""));
                    jsonObject.put(Util.d(""), contentType);
                    for (String str : cps.keySet()) {
                        // Each parameter is added under a fixed prefix followed by its own name.
                        jsonObject.put(Util.d("") + str, cps.get(str));
                    }
                    uploadSignatureFail.upload(jsonObject.toString());
                } catch (Exception e) {
                    uploadSignatureFail.upload(Util.d(""));
                }
            }
            return null;
        }
    }

    public static String getGetMethodSignatures(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 74995, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            return Tools.getGetMethodSignatures(str);
        } catch (Throwable th) {
            if (uploadSignatureFail != null) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(Util.d(""), str);
                    jsonObject.put(Util.d(""), Util.d(""));
                    uploadSignatureFail.upload(jsonObject.toString());
                } catch (Exception e) {
                    uploadSignatureFail.upload(Util.d(""));
                }
            }
            return null;
        }
    }
}
