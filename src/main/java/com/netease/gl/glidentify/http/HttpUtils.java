/*
 * Sends a JSON body by HTTPS POST off the main thread and hands the reply text to a callback. The
 * postHttps and postHttpsStrict overloads turn a map into JSON if needed and start an HttpTask.
 * Its doInBackground calls postHttpsInternal on a worker thread, and its onPostExecute passes the
 * result, or null, to HttpCallback.onResult. postHttpsInternal sets up the connection through
 * setHeader, writes the body and reads the reply with is2String, and transform later turns a reply
 * string into a GLResult. Each method first offers its call to PatchProxy.proxy and returns the
 * patch's result instead when that result isSupported.
 */
package com.netease.gl.glidentify.http;

import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.http.result.GLProtoResult;
import com.netease.gl.glidentify.http.result.GLResult;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpUtils {

    public static final String TAG = "http";
    /**
     * Passed to every PatchProxy.proxy call in this class; a supported result from that call
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Applied by setHeader to each connection: 15 000 ms to connect, then 30 000 ms for each read.
     */
    private static final int CONNECT_TIME_OUT_DEFAULT = 15 * 1000;
    private static final int READ_TIME_OUT_DEFAULT = 30 * 1000;


    /**
     * Defaults ignoreCode to true, so only an HTTP 200 reply reaches the callback as a body; any
     * other outcome arrives as null.
     */
    public static void postHttps(String url, String obj, HttpCallback httpCallback) {
        if (PatchProxy.proxy(new Object[]{url, obj, httpCallback}, null, changeQuickRedirect, true, 75838, new Class[]{String.class, String.class, HttpCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        postHttps(url, obj, httpCallback, true);
    }

    public static void postHttps(final String url, final String obj, final HttpCallback httpCallback, boolean ignoreCode) {
        if (PatchProxy.proxy(new Object[]{url, obj, httpCallback, new Byte(ignoreCode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 75839, new Class[]{String.class, String.class, HttpCallback.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // AsyncTask.execute must be called on the main thread; the request runs in doInBackground
        // and the callback fires back on the main thread.
        new HttpTask(url, obj, httpCallback,ignoreCode).execute();
    }

    public static void postHttps(String url, Map<String, Object> map, HttpCallback httpCallback) {
        // Starts empty, so a null map or a failed conversion still sends a request, just without a
        // body, because postHttpsInternal writes nothing for an empty obj.
        String jsonObject = new String();
        if (PatchProxy.proxy(new Object[]{url, map, httpCallback}, null, changeQuickRedirect, true, 75835, new Class[]{String.class, Map.class, HttpCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (map != null) {
            JSONObject json = JsonOrgUtils.map2Json(map);
            if (json != null) {
                jsonObject = json.toString();
            }
        }
        postHttps(url, jsonObject, httpCallback);
    }

    private static String postHttpsInternal(String url, String obj, boolean ignoreCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, obj, new Byte(ignoreCode ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 75840, new Class[]{String.class, String.class, Boolean.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty, null or unparsable URL skips the request and yields null.
        if (!TextUtils.isEmpty(url) && verifyURL(url)) {
            String tag = Util.d("");
            boolean ret = true;
            // Holds 200 only until getResponseCode replaces it; if an exception comes first, ret
            // is false and the result is null anyway.
            int status = 200;
            String msg = null;
            HttpURLConnection connection = null;
            try {
                URL u = new URL(url);
                DLog.d(tag, Util.d("") + url);
                // The cast needs an HTTPS URL; an http URL makes it throw ClassCastException,
                // which the catch turns into a null result.
                connection = (HttpsURLConnection) u.openConnection();
                connection.setRequestMethod(Util.d(""));
                // Output must be enabled before getOutputStream can be used to send the body.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                setHeader((HttpsURLConnection) connection);
                connection.connect();
                if (!TextUtils.isEmpty(obj)) {
                    DLog.d(tag, Util.d("") + obj);
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), Util.d("")));
                    writer.write(obj);
                    // Closing the writer flushes the buffered body to the connection before the
                    // reply is read.
                    writer.close();
                }
                DLog.d(tag, Util.d("") + connection.getResponseCode() + Util.d("") + connection.getResponseMessage());
                // For 4xx and 5xx replies HttpURLConnection.getInputStream throws, so those end as
                // null even when ignoreCode is false; with ignoreCode false, codes such as 201
                // still return the body.
                status = connection.getResponseCode();
                msg = is2String(connection.getInputStream());
                DLog.d(tag, Util.d("") + msg);

            } catch (Exception e) {
                ret = false;
                e.printStackTrace();
                DLog.e(tag, e.toString());
            } finally {
                if (connection != null) {
                    // Runs on success and on failure, so the connection is always released.
                    connection.disconnect();
                }
            }
            // with ignoreCode set, the body is only returned for an HTTP 200 response
            return ret && (!ignoreCode || status == 200) ? msg : null;
        }
        return null;
    }




    public static void postHttpsStrict(String url, String param, HttpCallback httpCallback) {
        if (PatchProxy.proxy(new Object[]{url, param, httpCallback}, null, changeQuickRedirect, true, 75837, new Class[]{String.class, String.class, HttpCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes ignoreCode false, so a reply that reads without error is returned whatever its
        // status code.
        postHttps(url, param, httpCallback, false);
    }




    public static void postHttpsStrict(String url, Map<String, Object> map, HttpCallback httpCallback) {
        if (PatchProxy.proxy(new Object[]{url, map, httpCallback}, null, changeQuickRedirect, true, 75836, new Class[]{String.class, Map.class, HttpCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends the map's JSON text with ignoreCode false, the same as the string overload above.
        postHttps(url, JsonOrgUtils.map2Json(map).toString(), httpCallback, false);
    }


    /**
     * Reads the whole stream as text in the charset from Util.d and closes the reader in every
     * case; returns null if reading fails.
     */
    public static String is2String(InputStream is) {
        String tag = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{is}, null, changeQuickRedirect, true, 75841, new Class[]{InputStream.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String result;
        BufferedReader reader = null;
        String charSet = Util.d("");
        try {
            reader = new BufferedReader(new InputStreamReader(is, charSet));
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line endings, so lines are joined with no separator before the trim;
            // e.g. "a\r\n b \n" reads as "a", " b " and gives "a b".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString().trim();
            return result;
        } catch (Exception e) {
            DLog.e(tag, e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException e) {
                DLog.e(tag, e.toString());
                e.printStackTrace();
            }

        }
        return null;

    }


    /**
     * Headers are gathered in a HashMap, so they are applied in no fixed order and a repeated key
     * keeps only its last value.
     */
    private static void setHeader(HttpsURLConnection connection) {
        if (PatchProxy.proxy(new Object[]{connection}, null, changeQuickRedirect, true, 75843, new Class[]{HttpsURLConnection.class}, Void.TYPE).isSupported) {
            return;
        }
        if (connection == null) {
            return;
        }
        connection.setConnectTimeout(CONNECT_TIME_OUT_DEFAULT);
        connection.setReadTimeout(READ_TIME_OUT_DEFAULT);
        final Map<String, String> headerMap = new HashMap<>();
        headerMap.put(Util.d(""), Util.d(""));
        headerMap.put(Util.d(""), Util.d(""));
        headerMap.put(Util.d(""), getAndroidID());
        // The token header is sent only when a non-empty token is stored in GLIdentifyProfile.
        if (!TextUtils.isEmpty(GLIdentifyProfile.getSDKToken())) {
            headerMap.put(Util.d(""), GLIdentifyProfile.getSDKToken());
        }
        headerMap.put(Util.d(""), Util.d(""));
        String tag = Util.d("");
        DLog.d(tag, Util.d(""));
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
            DLog.d(tag, Util.d("") + entry.getKey() + Util.d("") + entry.getValue());
        }
    }


    /**
     * Returns the Util.d default when there is no context or the Settings lookup throws; otherwise
     * it returns whatever Settings.Secure.getString yields.
     */
    public static String getAndroidID() {
        String androidID = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 75842, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        Context context = GLIdentifyProfile.getContext();
        if (context != null) {
            try {
                androidID = Settings.Secure.getString(context.getContentResolver(), Util.d(""));
            } catch (Exception e) {
                e.printStackTrace();
                DLog.e(Util.d(""), Util.d(""));
            }
        }
        return androidID;
    }

    /**
     * Only checks that java.net.URL accepts the string, meaning it has a protocol the runtime
     * knows; the scheme and host are not checked.
     */
    public static boolean verifyURL(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 75844, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (url == null) {
            return false;
        }
        try {
            new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        return true;
    }

    /**
     * Receives the reply body, or null when the URL was rejected, the request failed or the status
     * check dropped it, always on the main thread from onPostExecute.
     */
    public interface HttpCallback {
        void onResult(String str);
    }



    /**
     * Turns the string value of one reply field into the typed payload for transform; any
     * exception it throws is caught there.
     */
    public interface Processor<T> {
        T handle(String str);
    }

    /**
     * Parses resultStr and wraps it in GLProtoResult. The processor's output is attached only when
     * that result reports success and the field named by nameOfDefaultResult holds a non-null
     * string. Otherwise, or when the processor throws, the GLResult carries just the protocol
     * result.
     */
    public static <T> GLResult<T> transform(String resultStr, Processor<T> processor) {
        String nameOfDefaultResult = Util.d("");
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultStr, processor}, null, changeQuickRedirect, true, 75845, new Class[]{String.class, Processor.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        JSONObject object = JsonOrgUtils.createJsonObject(resultStr);
        GLProtoResult protoResult = new GLProtoResult(object);
        if (protoResult.isSuccess() && object != null) {
            try {
                if (object.has(nameOfDefaultResult) && processor != null) {
                    String nameOfDefaultJsonObject = JsonOrgUtils.getString(object, nameOfDefaultResult);
                    if (nameOfDefaultJsonObject != null) {
                        return new GLResult<>(protoResult, processor.handle(nameOfDefaultJsonObject));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new GLResult<>(protoResult);
    }

    /**
     * Fields are set once in the constructor and only read afterwards; like any AsyncTask, an
     * instance can be executed only once.
     */
    public static class HttpTask extends AsyncTask<Void, Void, String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        String url;
        String param;
        boolean ignoreCode;
        HttpCallback httpCallback;


        /**
         * Defaults ignoreCode to true, the same rule as the three-argument postHttps.
         */
        public HttpTask(String url, String param, HttpCallback httpCallback) {
            this(url, param, httpCallback, true);
        }

        public HttpTask(String url, String param, HttpCallback httpCallback, boolean ignoreCode) {
            this.url = url;
            this.param = param;
            this.httpCallback = httpCallback;
            this.ignoreCode = ignoreCode;
        }

        @Override
        public String doInBackground(Void... voids) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{voids}, this, changeQuickRedirect, false, 75847, new Class[]{Void[].class}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Runs on the worker thread, so the blocking network call never runs on the main
            // thread.
            return HttpUtils.postHttpsInternal(url, param, ignoreCode);
        }

        @Override
        public void onPostExecute(String s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 75848, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null callback makes the request fire-and-forget, and the result is dropped.
            if (httpCallback != null) {
                httpCallback.onResult(s);
            }
        }
    }

}
