/*
 * Sends one encoded payload to a configured URL and turns the reply into a Result. requestData has
 * PolyEngine build the request bytes and posts them through the supplied NTESCSNetClient, or
 * through postBytes when there is no client. It then parses the JSON reply, checks its status
 * field and passes a nested object back through PolyEngine. Outcomes map to Result codes: 1000
 * when no payload was built, 1003 when DeviceIdentity rejects the URL, 1002 for malformed JSON,
 * 1005 when the processed body is empty, and 201 carrying the Base64 request bytes when the reply
 * is empty or the exchange throws.
 */
package com.netease.mobsec.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.netease.mobsec.xs.network.Result;
import com.netease.mobsec.xs.poly.PolyEngine;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureRequest {

    public final String url;
    public final Context context;
    public final int timeout;
    public final NTESCSNetClient netClient;

    /**
     * Example of the clamp below: 200 becomes 500, 3000 stays 3000 and 60000 becomes 10000.
     */
    public SecureRequest(Context context, String url, int timeout, NTESCSNetClient client) {
        this.context = context;
        this.url = url;
        // Clamp the timeout to the range 500..10000 ms
        this.timeout = timeout < 10000 ? (timeout < 500 ? 500 : timeout) : 10000;
        this.netClient = client;
    }

    // Decodes an obfuscated string literal with the given key
    public static String decodeString(char[] cArr, String str) {
        int l = str.length();
        for (int i = 0; i < cArr.length; i++) {
            char c = cArr[i];
            if (c > 255) {
                cArr[i] = (char) ((c ^ (str.charAt(i % l) & 255)) & 65535);
            } else {
                int rotated = ((c >> 1) | (c << 7)) & 255;
                int first = (((((rotated + i) & 255) ^ i) & 255) + 187) & 255;
                int second = (((((first >> 1) & 255) ^ ((first << 7) & 255)) & 255) - 69) & 255;
                cArr[i] = (char) ((((((second >> 3) & 255) | ((second << 5) & 255)) & 255) ^ str.charAt(i % l)) & 255);
            }
        }
        return new String(cArr);
    }

    public Result requestData(String poPolicy, String pceIp2, String data, String business, boolean isRe,
            boolean isRequest, boolean isRandom) {
        Result result;
        String str2 = null;
        // The payload is built only when there is a context and data is non-empty; null or empty
        // bytes fall through to code 1000 at the end.
        byte[] PolyCrypto = (this.context == null || TextUtils.isEmpty(data)) ? null : PolyEngine.aec4f0df9b91(this.context, poPolicy, pceIp2, data, business, isRe, isRequest, 0, isRandom);
        if (PolyCrypto != null && PolyCrypto.length > 0) {
            try {
                JSONObject jSONObject;
                int statusCode;
                if (DeviceIdentity.checkNetworkUrl(this.url)) {
                    if (this.netClient != null) {
                        str2 = this.netClient.sendPost(this.url, this.timeout, PolyCrypto);
                    } else {
                        str2 = postBytes(this.url, this.timeout, PolyCrypto);
                    }
                    if (TextUtils.isEmpty(str2)) {
                        // An empty reply gives 201 with the request bytes as URL-safe Base64
                        // without line breaks, so the payload is kept in the Result.
                        result = new Result(201, Base64.encodeToString(PolyCrypto, Base64.URL_SAFE | Base64.NO_WRAP));
                    } else {
                        jSONObject = new JSONObject(str2);
                        statusCode = jSONObject.getInt(decodeString(new char[]{}, ""));
                        // A status other than 200 is returned with an empty body, and the nested
                        // object is not read.
                        if (statusCode != 200) {
                            result = new Result(statusCode, "");
                        } else {
                            str2 = jSONObject.getJSONObject(decodeString(new char[]{}, "")).toString();
                            if (this.context != null) {
                                // On status 200 the nested object is serialized again and run
                                // through PolyEngine with the context; an empty output becomes
                                // 1005.
                                str2 = TextUtils.isEmpty(str2) ? null : PolyEngine.wwy66f7bc987(this.context, str2);
                            } else {
                                str2 = null;
                            }
                            result = TextUtils.isEmpty(str2) ? new Result(1005, "") : new Result(statusCode, str2);
                        }
                    }
                }else{
                    result = Result.fromCode(1003);
                }
                return result;
            } catch (JSONException e) {
                // JSONException is caught before the general Exception, so malformed JSON or a
                // missing field gives 1002 rather than 201.
                result = Result.fromCode(1002);
            } catch (Exception e2) {
                result = new Result(201, Base64.encodeToString(PolyCrypto, Base64.URL_SAFE | Base64.NO_WRAP));
            }
            return result;
        }
        result = Result.fromCode(1000);
        return result;
    }

    /**
     * Returns the body only for HTTP 200; any other status or an exception gives null, and the
     * connection is disconnected on every path.
     */
    public final String postBytes(String str, int timeout, byte[] data) {
        HttpURLConnection httpURLConnection = null;
        String str2 = null;
        try {
            // Proxy.NO_PROXY makes the connection ignore the system proxy settings.
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection(Proxy.NO_PROXY);
            if (httpURLConnection instanceof HttpsURLConnection) {
                // For HTTPS, a new SSLContext with the default key and trust managers (the null
                // arguments) and a fresh SecureRandom supplies the socket factory.
                SSLContext instance = SSLContext.getInstance(decodeString(new char[]{}, ""));
                instance.init(null, null, new SecureRandom());
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(instance.getSocketFactory());
            }
            httpURLConnection.setRequestMethod(decodeString(new char[]{}, ""));
            httpURLConnection.setRequestProperty(decodeString(new char[]{}, ""), decodeString(new char[]{}, ""));
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(timeout);
            httpURLConnection.setReadTimeout(timeout);
            httpURLConnection.setUseCaches(false);
            // Fixed-length streaming sends the Content-Length up front without buffering the body;
            // writing any other number of bytes than data.length would fail.
            httpURLConnection.setFixedLengthStreamingMode(data.length);
            DataOutputStream dataOutputStream = new DataOutputStream(httpURLConnection.getOutputStream());
            dataOutputStream.write(data);
            dataOutputStream.flush();
            dataOutputStream.close();
            if (httpURLConnection.getResponseCode() == 200) {
                InputStream inputStream = httpURLConnection.getInputStream();
                // The decoded string is used as the charset name; if it is blank or only
                // whitespace, the body is not read and null is returned.
                String decodeString = decodeString(new char[]{}, "");
                if (inputStream != null) {
                    boolean isNullOrWhiteSpace = true;
                    for (int i = 0; i < decodeString.length(); i++) {
                        if (!Character.isWhitespace(decodeString.charAt(i))) {
                            isNullOrWhiteSpace = false;
                            break;
                        }
                    }
                    try {
                        // An unsupported charset name leaves str2 null instead of throwing.
                        str2 = isNullOrWhiteSpace ? null : new String(DeviceIdentity.readBytes(inputStream), decodeString);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return str2;
        } catch (Exception e2) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return null;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            // Throwables that are not Exceptions are rethrown after the connection has been
            // disconnected.
            throw th;
        }
    }
}
