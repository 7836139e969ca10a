/*
 * Fetches a text response over HTTP and extracts a DNS address from it with a regex. getDNS builds
 * the request URL, blocks on the GLClient core client and hands the body to paresDns. Both methods
 * first let a Robust patch supply their result.
 */
package com.netease.gl.compfeed.exoplayer.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.GLClient;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * DNS调用封装类
 */
public class DnsUtils {

    public static final String DNS_PATTERN = "DNS";
    public static final String IP_PATTERN = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final Pattern sPattern = Pattern.compile(StringDecrept.de(""));

    public static String getDNS() throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 33877, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        long time = System.currentTimeMillis();
        // The current millisecond time and a random int are put into the URL, so each request URL
        // differs.
        String paramsStr = "" + time;
        StringBuilder url = new StringBuilder(Util.d(""));
        url.append(paramsStr).append(Util.d("")).append(new Random().nextInt()).append(Util.d(""));
        Request request = new Request.Builder().url(url.toString()).build();
        // execute() blocks the calling thread until the response arrives and throws IOException on
        // network failure.
        Response response = GLClient.core().newCall(request).execute();
        ResponseBody body = response.body();
        // A missing body gives an empty string rather than null.
        return body != null ? paresDns(body.string()) : "";
    }

    private static String paresDns(String dns) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dns}, null, changeQuickRedirect, true, 33878, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // A marker found in any segment only gates the search: the first sPattern match in the
        // body is returned, and no marker or no match gives an empty string.
        String[] bodyArray = dns.split(Util.d(""));
        for (String dnsStr : bodyArray) {
            if (dnsStr.contains(Util.d(""))) {
                Matcher matcher = sPattern.matcher(dns);
                if (matcher.find()) {
                    return matcher.group();
                }
            }
        }
        return "";
    }
}
