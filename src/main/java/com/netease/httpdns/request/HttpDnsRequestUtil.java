/*
 * Builds request URLs and headers and runs the HTTP calls for both flows. For domain resolution it
 * joins the task's domains into one comma-separated query and picks a server address not yet used
 * by the task. It tries once, retries once with a freshly chosen address if the result is null,
 * and after two failures records the failure with FreezeManager. The server-list request is a
 * single HTTPS GET to a fixed path on the default address, with no retry. Both flows send the same
 * header set, which is built anew on each call.
 */
package com.netease.httpdns.request;

import android.text.TextUtils;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.http.FreezeManager;
import com.netease.httpdns.http.HttpUtil;
import com.netease.httpdns.http.RequestManager;
import com.netease.httpdns.listener.RequestStatusListener;
import com.netease.httpdns.module.IpStackType;
import com.netease.httpdns.module.NAHttpEntity;
import com.netease.httpdns.util.S;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络请求工具类
 */
public class HttpDnsRequestUtil {

    private static final String TAG = "[" + HttpDnsRequestUtil.class.getSimpleName() + "]";

    private static final String VERSION = "?v=";
    private static final String SDK_VERSION = "1.4.1.1";
    private static final String SCOPE = "&scope=";
    private static final String FREE = "&free=on";
    private static final String SESSION_ERROR = "getSessionError";
    private static final String V = "/httpdns/v2/s";
    private static final String HTTPS = "https://";
    private static final String HTTP = "http://";
    private static final String GZIP = "gzip";
    private static final String D_DOMAIN = "/httpdns/v2/d?domain=";
    private static final String ACCEPT_ENCODING = "Accept-Encoding";
    private static final String X_OS_TYPE = "X-OS-TYPE";
    private static final String X_SDK_VERSION = "X-SDK-VERSION";
    private static final String X_OS_TYPE_VALUE = "android";
    private static final String X_SESSION_ID = "X-SESSION-ID";

    /**
     * 最终向服务器请求域名
     * @param domainRequestTask 域名请求数据结构
     * @return 网络请求结果
     */
    public static NAHttpEntity executeDomainRequest(DomainRequestTask domainRequestTask) {
        if (domainRequestTask == null) {
            if (S.LOG.showLog()) {
                S.LOG.i(TAG + "getDomainResult, domainRequestTask is null !");
            }
            return null;
        }

        // 从服务器缓存中获取服务器列表的地址
        String url = getDomainRequestServerAddress(domainRequestTask);

        // An empty URL means there are no domains or no server address is available. In that case
        // null is returned without any request and without touching the downgrade state.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 最终去执行http请求
        NAHttpEntity httpEntity = RequestManager.getInstance().executeRequest(url, getDNSResolveRequestHeader(), domainRequestTask.getListener());

        // The first attempt's address is already in the task's used list, and that list is passed
        // to getRequestUrl when choosing the retry address.
        if (httpEntity == null) {
            // 为了做重试，需要再次获取一次url
            url = getDomainRequestServerAddress(domainRequestTask);
            // 重试一次
            httpEntity = RequestManager.getInstance().executeRequest(url, getDNSResolveRequestHeader(), domainRequestTask.getListener());
        }

        // Downgrade bookkeeping happens only when both the first attempt and the retry returned
        // null.
        if (httpEntity == null) {
            // 在重试后还是返回的失败，就要触发降级策略
            triggerDowngrade();
        }

        return httpEntity;
    }


    private static void triggerDowngrade() {

        // 判断降级策略
        long nowTime = System.currentTimeMillis();

        IpStackType ipStackType = ServerCacheManager.getInstance().getCurrentIpStackType();

        // This condition matches the case where getDomainResult chose IPv6, so judgeFreeze is
        // called with 100 here. It is then called with 101 on every call of this method.
        if (ipStackType == IpStackType.NETWORK_IPV4_AND_IPV6
                && ServerCacheManager.getInstance().isIpv6Prefer()
                && !FreezeManager.getInstance().isDowngrade()) {
            // 代码走到这里必定是ipv6请求失败了
            FreezeManager.getInstance().judgeFreeze(nowTime, 100);
        }
        // 记录ipv4请求失败或降级后的请求失败
        FreezeManager.getInstance().judgeFreeze(nowTime, 101);

    }

    /**
     * 向服务器请求服务器列表
     * @param isIpv6 true表示请求返回ipv6结果，false表示请求的结果返回ipv4的结果
     * @param listener 网络请求监听
     * @return 网络请求结果，地址为空时返回null
     */
    public static NAHttpEntity executeServerRequest(boolean isIpv6, RequestStatusListener listener) {
        // Goes straight to HttpUtil rather than RequestManager and makes a single attempt.
        String url = getDnsServerListUrl(isIpv6);

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 由于服务器列表请求的请求方式和域名解析的请求方式完全一致，因为公用了请求头
        return HttpUtil.httpRequestWithGet(url, getGenericDnsRequestHeader(), listener);
    }

    /**
     * 获取请求server地址，返回ipv6和ipv4的获取server地址
     * @param isIpv6 true表示请求返回ipv6结果，false表示请求的结果返回ipv4的结果
     * @return 服务器请求集合
     */
    private static String getDnsServerListUrl(boolean isIpv6) {
        String defaultRequestUrl = ServerCacheManager.getInstance().getDefaultRequestUrl(isIpv6);

        if (TextUtils.isEmpty(defaultRequestUrl)) {
            return null;
        }

        return HTTPS + defaultRequestUrl + V;
    }

    /**
     * 获取域名解析时，httpdns服务器地址的请求
     * @param domainRequestTask 域名请求数据结构
     * @return 服务器地址
     */
    private static String getDomainRequestServerAddress(DomainRequestTask domainRequestTask) {
        if (domainRequestTask == null) {
            return null;
        }

        String domainString = getTotalDomainString(domainRequestTask.getDomains());

        if (TextUtils.isEmpty(domainString)) {
            return null;
        }

        StringBuilder url = new StringBuilder();

        boolean isIpv6Request = domainRequestTask.isIpv6Request();

        String serverAddress = ServerCacheManager.getInstance()
                .getRequestUrl(isIpv6Request, domainRequestTask.getUsedServerList());

        // The chosen address is recorded in the task before the URL is returned. That makes the
        // task count as a retry and lets the next call to getRequestUrl see the address as used.
        if (!TextUtils.isEmpty(serverAddress)) {
            // 需要将本次选择出来的地址添加到使用的地址列表中
            domainRequestTask.addUsedServerAddress(serverAddress);
            url.append(HTTPS);
            url.append(serverAddress);
            url.append(D_DOMAIN);
            url.append(domainString);
            if (HttpDnsService.getInstance().getOptions().isOpenScope()) {
                url.append(SCOPE);
            }
            return url.toString();
        }

        return null;
    }

    /**
     * 获取通用的dns请求的请求头信息
     * @return 通用的dns请求头
     */
    private static Map<String, String> getGenericDnsRequestHeader() {
        // A new map is built on every call, so callers may change it without affecting other
        // requests.
        Map<String, String> header = new HashMap<>();
        header.put(ACCEPT_ENCODING, GZIP);
        header.put(X_SDK_VERSION, SDK_VERSION);
        header.put(X_OS_TYPE, X_OS_TYPE_VALUE);
        header.put("Host", "httpdns.service.example");
        return header;
    }

    /**
     * 获取dns解析请求的请求头信息
     */
    private static Map<String, String> getDNSResolveRequestHeader() {
        return getGenericDnsRequestHeader();
    }

    /**
     * 构建域名字符串
     * @param domains 域名列表
     * @return 构建出来的域名字符串列表
     */
    private static String getTotalDomainString(List<String> domains) {
        if (domains == null || domains.isEmpty()) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Every entry is followed by a comma, and the substring below removes the trailing one.
        // For example, [a.com, b.com] becomes a.com,b.com, before trimming.
        for (int i = 0; i < domains.size(); i++) {
            String temp = modifyDomain(domains.get(i));
            stringBuilder.append(temp);
            stringBuilder.append(",");
        }
        String result = stringBuilder.toString();
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Drops the final comma: a.com,b.com, becomes a.com,b.com.
        return result.substring(0, result.length() - 1);
    }

    /**
     * 修改域名，主要是兼容使用者把域名传入http和https的问题
     * @param domain 修改的域名字符串
     * @return 修改后的域名字符串
     */
    private static String modifyDomain(String domain) {
        // Returns null for a null or empty domain.
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        if (domain.contains(HTTP)) {
            domain = domain.replace(HTTP, "");
        }

        if (domain.contains(HTTPS)) {
            domain = domain.replace(HTTPS, "");
        }
        return domain;
    }
}
