package com.netease.mkey.util.webapi;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageHandler extends DataStructure.WebApiHandler {

    private Context mContext;

    public PackageHandler(Context context) {
        mContext = context;
    }

    private void callback(WebView webView, String callback, String result) {
        // Callers must have validated the callback name before calling this.
        webView.loadUrl("javascript:" + callback + "(" + Utils.toJsString(result) + ")");
    }

    private boolean handleGetPackage(WebView webView, Uri uri) {
        String callback, packageName;
        try {
            callback = uri.getQueryParameter("callback");
            packageName = uri.getQueryParameter("android_package");
        } catch (java.lang.UnsupportedOperationException e) {
            return false;
        }

        if (callback == null || !checkCallbackName(callback)) return false;

        // A disallowed query gets no callback at all, unlike a missing package.
        if (!MkeyManager.instance().getEkeyDb().getWebApiPackageConfig().check(webView.getUrl(), packageName)) return false;

        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logging.logStackTrace(e);
            // A missing package answers with "{}" rather than an error, so the page cannot tell it
            // apart from a JSON failure.
            callback(webView, callback, "{}");
            return true;
        }

        JSONObject result = new JSONObject();
        JSONObject android = new JSONObject();
        try {
            android.put("name", packageInfo.applicationInfo.loadLabel(packageManager));
            android.put("versionCode", packageInfo.versionCode);
            android.put("versionName", packageInfo.versionName);
            // The shape sent is {"android":{"name":…,"versionCode":…,"versionName":…}}.
            result.put("android", android);
        } catch (JSONException e) {
            Logging.logStackTrace(e);
            callback(webView, callback, "{}");
            return true;
        }

        callback(webView, callback, result.toString());
        return true;
    }
    
    @Override
    public boolean handle(WebView webView, Uri uri) {
        if(uri == null) return false;
        String host = uri.getHost();
        if(host == null || !host.equals("app")) return false;
        String functionName = uri.getPath();
        // A URI with host "app" is consumed even when it has no path.
        if(functionName == null) return true;
        if(functionName.equals("/get")) {
            // The result of handleGetPackage is ignored; any "app" request is reported as handled.
            handleGetPackage(webView, uri);
        } else if(functionName.equals("/download")) {
        }
        return true;
    }

}
