/*
 * Performs HTTP requests for the DNS service and returns the raw response body wrapped in
 * NAHttpEntity, leaving parsing to callers. httpRequestWithGet is the public entry: it delegates
 * to an IHttpRequest from the service options when one is set, and otherwise uses the private
 * httpRequest built on HttpURLConnection. httpRequest builds the URL and applies headers, an
 * optional JSON body and timeouts. For https addresses it also sets a hostname verifier and socket
 * factory fixed to HOST_ADDRESS, and it reads the body only on status 200. Failures are reported
 * through RequestStatusListener rather than thrown, and the caller receives null.
 */
package com.netease.httpdns.http;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.listener.RequestStatusListener;
import com.netease.httpdns.log.DNSLog;
import com.netease.httpdns.module.NAHttpEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class HttpUtil {
    public static final String HOST_ADDRESS = "httpdns.service.example";
    private static final int REQUEST_SUCCESS = 200;
    private static final int ERROR_CODE = -1;

    private static final String GET = "GET";
    private static final String POST = "POST";

    private static final String HTTPS = "https";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String JSON_HEADER = "application/json";
    public static final String HOST = "Host";
    public static final String GZIP = "gzip";


    /**
     * Returns the first non-loopback IPv4 address across all network interfaces, in enumeration
     * order. Returns an empty string when there is none or when enumeration throws
     * SocketException.
     */
    public static String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> enNetI =
                    NetworkInterface.getNetworkInterfaces(); enNetI
                    .hasMoreElements(); ) {
                NetworkInterface netI = enNetI.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = netI
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }


    private static String getUrl(String url, Map<String, String> interfaceSetup) {
        StringBuilder interfaceUrl = new StringBuilder();
        interfaceUrl.append(url).append("?");

        Set<String> keys = interfaceSetup.keySet();

        for (String key : keys) {
            String value = interfaceSetup.get(key);
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }

            interfaceUrl.append(key)
                    .append("=")
                    .append(interfaceSetup.get(key)).append("&");
        }

        // Cutting the last character removes the trailing "&", or the "?" when every entry was
        // skipped, so an all-empty map returns the bare url. Parameter order follows the map's own
        // iteration order.
        interfaceUrl = new StringBuilder(interfaceUrl.toString().substring(0, interfaceUrl.toString().length() - 1));
        return interfaceUrl.toString();
    }


    /**
     * @param url       request url 请求地址
     * @param method    请求方式 GET, POST, params 或者 body 均可根据需求传入
     * @param body      请求体 POST 请求才需要
     * @param params    请求拼接， GET 请求才需要添加在 Url 后面
     * @param headers   请求头
     * @param listener 请求失败回调
     * @return NAHttpEntity 原始响应数据，失败时为 null
     */
    private static NAHttpEntity httpRequest(String url, String method, JSONObject body, Map<String, String> params, Map<String, String> headers, RequestStatusListener listener) {
        NAHttpEntity naHttpEntity = null;

        // An empty url returns null without calling the listener.
        if (TextUtils.isEmpty(url)) {
            return naHttpEntity;
        }

        InputStream is = null;
        HttpURLConnection httpURLConnection = null;
        int responseCode = ERROR_CODE;

        try {
            String requestPath = url;
            // Query parameters are appended only for GET, matched case-insensitively, and only
            // when the map is non-empty.
            if (isNeedUrlAppendParams(method) && isGetRequestParamLegal(params)) {
                requestPath = getUrl(url, params);
            }

            URL requestUrl = new URL(requestPath);

            DNSLog.i("httpRequest : " + requestUrl);

            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setRequestMethod(method);

            if (null != headers) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    httpURLConnection.setRequestProperty(header.getKey(), header.getValue());
                }
            }

            // A body is written only for exactly "POST" with a non-empty JSON object; this match
            // is case-sensitive, unlike the GET check. The bytes use the platform default charset.
            if (isNeedRequestParams(method) && isPostRequestParamLegal(body)) {
                byte[] requestBodyBytes = body.toString().getBytes();
                httpURLConnection.addRequestProperty(HEADER_CONTENT_TYPE, JSON_HEADER);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setUseCaches(false);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                outputStream.write(requestBodyBytes);
                outputStream.close();
            }

            DnsOptions options = HttpDnsService.getInstance().getOptions();
            // Without configured options, both connect and read timeouts fall back to 12000 ms.
            int outTime = options == null ? 12 * 1000 : options.getHttpTimeOut();
            httpURLConnection.setConnectTimeout(outTime);
            httpURLConnection.setReadTimeout(outTime);
            httpURLConnection.setUseCaches(false);


            // This is a substring test on the whole url; the verifier and socket factory always
            // use HOST_ADDRESS rather than the url's own host.
            if (url.contains(HTTPS)) {
                ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(new TrustHostnameVerifier(HOST_ADDRESS));
                ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(new SDKSNISocketFactory(HOST_ADDRESS));
            }
            // getResponseCode sends the request and blocks until the status line arrives or a
            // timeout is hit.
            responseCode = httpURLConnection.getResponseCode();

            if (responseCode == REQUEST_SUCCESS) {
                // The body is decompressed only when the Content-Encoding header equals "gzip"
                // exactly.
                if (TextUtils.equals(GZIP, httpURLConnection.getContentEncoding())) {
                    is = new GZIPInputStream(httpURLConnection.getInputStream());
                } else {
                    is = httpURLConnection.getInputStream();
                }

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));

                StringBuilder builder = new StringBuilder();

                String line;
                // readLine drops line terminators, so a multi-line body is joined without
                // newlines.
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }


                String response = builder.toString();

                // 保留原始数据 解析均交给上层进行处理
                naHttpEntity = new NAHttpEntity(url, response, responseCode);
            } else {
                // On a non-200 status the listener receives the code with a null message, and null
                // is returned.
                if (listener != null) {
                    listener.requestFailed(url, responseCode, null);
                }
            }

        } catch (Exception e) {
            // Any exception, including timeouts and malformed URLs, reports ERROR_CODE (-1) with
            // the exception text, and null is returned.
            DNSLog.e("HttpRequestError : " + e.toString());

            if (listener != null) {
                listener.requestFailed(url, ERROR_CODE, e.toString());
            }
        } finally {
            // The connection is disconnected before the stream is closed, and a failure in either
            // step is only logged.
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception ignored) {
                    DNSLog.e("http connection close failed!");
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    DNSLog.e("http input stream close failed!");
                }
            }
        }

        return naHttpEntity;
    }


    public static NAHttpEntity httpRequestWithGet(String url, Map<String, String> params, RequestStatusListener listener) {
        NAHttpEntity naHttpEntity = null;
        IHttpRequest httpRequest = HttpDnsService.getInstance().getOptions().getHttpRequest();
        // A configured IHttpRequest's result counts as success only if the body is non-empty and
        // the code is 200. Otherwise the listener gets that code and null is returned. A null
        // result returns null without calling the listener.
        if (httpRequest != null) {
            NAHttpEntity resultEntity = httpRequest.doHttpWithGet(url, params);
            if (resultEntity != null) {
                if (!TextUtils.isEmpty(resultEntity.getResponse()) && REQUEST_SUCCESS == resultEntity.getResponseCode()) {
                    naHttpEntity = resultEntity;
                } else {
                    if (listener != null) {
                        listener.requestFailed(url, resultEntity.getResponseCode(), null);
                    }
                }
            }
        } else {
            naHttpEntity = httpRequest(url, GET, null, null, params, listener);
        }
        return naHttpEntity;
    }


    private static boolean isNeedRequestParams(String method) {
        return POST.equals(method);
    }

    private static boolean isNeedUrlAppendParams(String method) {
        return GET.equalsIgnoreCase(method);
    }

    private static boolean isGetRequestParamLegal(Map<String, String> params) {
        // Null and empty maps are both treated as no parameters.
        return !(params == null || params.size() == 0);
    }

    private static boolean isPostRequestParamLegal(JSONObject bodyParam) {
        return !(bodyParam == null || bodyParam.length() == 0);
    }
}
