/*
 * Sends the package name, app id and signing-certificate fingerprint of a caller named in an
 * Intent's extras to a server for checking, off the main thread, then hands the reply back on the
 * main thread. doInBackground reads the extras, fingerprints the package through
 * getCertificateSHA1Fingerprint and byte2HexFormatted, posts the data built by getCheckRequest,
 * and stores a JSON-object reply in checkResult. onPostExecute then passes checkResult and the
 * unchanged intent to the callback. That field is the only state shared by the two phases, and
 * AsyncTask runs onPostExecute after doInBackground.
 */
package com.netease.gl.serviceoauth.open;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.BaseBundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;
import com.netease.gl.serviceoauth.Sdks;
import com.netease.xcrash.Util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Declared with the raw AsyncTask type, so the framework calls the Object-typed overrides at the
 * bottom, which forward to the typed methods.
 */
public class CheckPackageSignAndAppIdTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    PackageManager packageManager;
    ShareRequestCheckCallback checkCallback;
    /**
     * Null until the server answers 200 with a JSON object; any other outcome leaves it null for
     * the callback.
     */
    JsonObject checkResult;
    Intent intent;
    public static final int CONNECT_TIME_OUT = 15;
    public static final int WRITE_READ_TIME_OUT = 20;

    /**
     * result may be null when no check completed; intent is the one passed to the constructor.
     */
    public interface ShareRequestCheckCallback{
        void onCheckComplete(JsonObject result,Intent intent);
    }
    public CheckPackageSignAndAppIdTask(ShareRequestCheckCallback checkCallback, PackageManager packageManager, Intent intent){
        this.checkCallback=checkCallback;
        this.packageManager=packageManager;
        this.intent=intent;
    }

    public Intent doInBackground(Void... voids) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 117576, new Class[]{Void[].class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        final String packageKey=Util.d("");
        final String valueKey=Util.d("");
        try {
            // Without an intent or a callback no request is made, but the intent is still returned
            // so the task finishes normally.
            if(intent!=null&& checkCallback!=null){
                BaseBundle b = intent.getExtras();
                // Both string extras must be present; the app id is read with getInt, which yields
                // 0 when its key is absent.
                if (b != null&&b.containsKey(valueKey)&&b.containsKey(packageKey)){
                    String value=b.getString(valueKey, "");
                    String pkgName=b.getString(packageKey);
                    int appId=b.getInt(Util.d(""));
                    PackageInfo packageInfo=null;
                    // A failed lookup, such as for a package that is not installed, leaves
                    // packageInfo null; the fingerprint then becomes an empty string and the
                    // request is still sent.
                    try {
                        packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    String fingerprint= getCertificateSHA1Fingerprint(packageInfo);
                    // a package running inside the sandbox is checked with the sandbox's copy of its signature
                    if (Sdks.serviceSandbox.isInstalled(ContextProvider.getGlobalContext(),pkgName)
                            && Sdks.serviceSandbox.isAppRunning(pkgName)){
                        // This replaces the system fingerprint outright, so a null sandbox lookup
                        // gives an empty fingerprint.
                        fingerprint=getCertificateSHA1Fingerprint(Sdks.serviceSandbox.getSandboxAppPackageInfo(ContextProvider.getGlobalContext(),pkgName,PackageManager.GET_SIGNATURES));
                    }
                    JsonObject postData=new JsonObject();
                    postData.addProperty(Util.d(""),value);
                    postData.addProperty(Util.d(""),pkgName);
                    postData.addProperty(Util.d(""),fingerprint);
                    postData.addProperty(Util.d(""),appId);
                    // Blocking call on the AsyncTask worker thread; an I/O failure is caught below
                    // and leaves checkResult null.
                    Response response = GLClient.core().newCall(getCheckRequest(postData)).execute();
                    // Any status other than 200 skips parsing and falls through to return the
                    // intent with no result.
                    if (response.code() == 200) {
                        ResponseBody responseBody = response.body();
                        JsonParser parser = new JsonParser();
                        JsonElement receivedRsp = parser.parse(responseBody.charStream());
                        JsonObject rspJson;
                        // Both branches return the intent; a reply that is a JSON array or
                        // primitive is dropped, and only an object is kept.
                        if (!receivedRsp.isJsonObject()) {
                            return intent;
                        }else {
                            rspJson = (JsonObject) receivedRsp;
                            checkResult=rspJson;
                            return intent;
                        }
                    }
                }
            }
        }catch (Exception ce){
            ce.printStackTrace();
        }
        return intent;
    }

    /**
     * Formats bytes as uppercase hex pairs joined by colons. Integer.toHexString sign-extends
     * negative bytes, so -85 (0xAB) gives "ffffffab", which is cut to its last two characters "ab"
     * and appended as "AB"; single-character results get a prefix instead.
     */
    private String byte2HexFormatted(byte[] arr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{arr}, this, changeQuickRedirect, false, 117581, new Class[]{byte[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) {
                h = Util.d("") + h;
            }
            if (l > 2) {
                h = h.substring(l - 2, l);
            }
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) {
                str.append(':');
            }
        }
        return str.toString();
    }

    /**
     * Returns an empty string for null info and, through the catch, for a missing or empty
     * signatures array; otherwise it digests the DER encoding of the first certificate only.
     */
    private String getCertificateSHA1Fingerprint(PackageInfo info) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 117580, new Class[]{PackageInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if(info==null){
            return "";
        }
        try {
            Signature[] signatures = info.signatures;
            byte[] cert = signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance(Util.d(""));
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            MessageDigest md = MessageDigest.getInstance(Util.d(""));
            byte[] publicKey = md.digest(c.getEncoded());
            return byte2HexFormatted(publicKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Posts the JSON element, serialized to a string, as the request body to the address from
     * getCheckUrl.
     */
    private Request getCheckRequest(JsonElement request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, CheckPackageSignAndAppIdTask.this, changeQuickRedirect, false, 117578, new Class[]{JsonElement.class}, Request.class);
        return result.isSupported
                ? (Request) result.result
                : new Request.Builder().url(getCheckUrl())
                .post(RequestBody.create(MediaType.parse(Util.d("")), JsonUtil.toJsonString(request)))
                .build();
    }
    private String getCheckUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117579, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : GLClient.buildApiUrl(GLServers.getGLHost(), Util.d(""), Util.d(""));
    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117575, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPreExecute();
    }

    /**
     * Runs on the main thread after doInBackground, so the callback sees checkResult as the
     * background step left it; with no callback the result is discarded.
     */
    public void onPostExecute(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 117577, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        super.onPostExecute(intent);
        if(checkCallback!=null){
            checkCallback.onCheckComplete(checkResult, intent);
        }
    }

    @Override
    public Object doInBackground(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 117583, new Class[]{Object[].class}, Object.class);
        // Bridge from the raw signature; the cast expects execute to have been given Void
        // arguments or none.
        return proxy.isSupported ? proxy.result : doInBackground((Void[]) objArr);
    }

    @Override
    public void onPostExecute(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117582, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        onPostExecute((Intent) obj);
    }
}
