/*
 * Static HTTP helpers: reading a stream fully into bytes, adding or testing URL scheme prefixes,
 * appending one query parameter, dumping an OkHttp request body as UTF-8 text, and closing
 * resources quietly. NetworkException wraps an unchecked error together with an HTTP status code,
 * using -1 when no code applies. IO and serialisation errors are logged or printed and turned into
 * null or fallback values rather than rethrown.
 */
package com.netease.gl.glbase.http;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.RequestBody;

import okio.Buffer;

public class HttpUtils {

    public static class NetworkException extends RuntimeException {

        public static ChangeQuickRedirect changeQuickRedirect;

        private static final long serialVersionUID = -3537304844268409258L;

        /**
         * Status code of the failed response, or -1 for the no-argument and cause-only
         * constructors.
         */
        private final int httpCode;

        public NetworkException() {
            this(-1);
        }

        public NetworkException(int httpCode) {
            this.httpCode = httpCode;
        }

        public NetworkException(Throwable e) {
            super(e);
            this.httpCode = -1;
        }

        public int getHttpCode() {
            return httpCode;
        }
    }


    private static final String TAG = "HttpUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] inputStreamToByte(InputStream is) {
        String message = Util.d("");
        String tag = Util.d("");

        PatchProxyResult result = PatchProxy.proxy(new Object[]{is}, null, changeQuickRedirect, true, 73269, new Class[]{InputStream.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }

        // This stays null when is is null or when reading fails, so callers get null rather than
        // an empty array in those cases.
        byte[] bytes = null;
        if (null != is) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                int value = 0;
                // read returns -1 only at end of stream; every other value is a single byte in the
                // range 0 to 255 and is written as it is.
                while ((value = is.read()) != -1) {
                    byteArrayOutputStream.write(value);
                }
                bytes = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                Log.e(tag, message, e);
            } finally {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    Log.e(tag, message, e);
                }
            }
        }

        return bytes;
    }

    public static String ensureHttpScheme(String url) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 73270, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String protocol = Util.d("");

        // A url that already starts with either accepted prefix is returned untouched; otherwise
        // protocol is prepended. A null url throws NullPointerException at startsWith.
        return url.startsWith(protocol) || url.startsWith(Util.d("")) ? url : protocol + url;
    }

    public static void closeRes(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 73271, new Class[]{Closeable.class}, Void.TYPE).isSupported) {
            return;
        }

        LogUtil.resDebug(Util.d(""));

        // A null closeable is skipped, and a failing close is printed and logged but never
        // rethrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.res(Util.d("") + e.toString());
            }
        }
    }

    public static String bodyToString(RequestBody requsetBody) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requsetBody}, null, changeQuickRedirect, true, 73272, new Class[]{RequestBody.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String params;

        try {
            Buffer x = new Buffer();
            // The whole body is serialised into an in-memory buffer and then read back as one
            // UTF-8 string; any failure, including a null body, yields the fallback text.
            requsetBody.writeTo(x);
            params = x.readUtf8();
        } catch (Exception e) {
            params = Util.d("");
        }

        return params;
    }

    public static String appendParam(String url, Pair<String, String> cookieParam) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, cookieParam}, null, changeQuickRedirect, true, 73273, new Class[]{String.class, Pair.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty url or a null pair returns url unchanged.
        if (!TextUtils.isEmpty(url) && cookieParam != null) {
            String separator = Util.d("");
            // The separator is used when url does not yet contain it, and the other joiner is used
            // when it does. first and second are then appended around the key-value joiner without
            // any encoding.
            url = url + (url.contains(separator) ? Util.d("") : separator) + cookieParam.first + Util.d("") + cookieParam.second;
        }
        return url;
    }

    public static boolean isHttp(String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true, 73274, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // A null source never matches.
            return null != source && (source.startsWith(Util.d("")) || source.startsWith(Util.d("")));
        }
    }
}
