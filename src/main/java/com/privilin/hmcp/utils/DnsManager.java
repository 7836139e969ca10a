/*
 * Resolves host names to IP address strings through a singleton that caches one randomly chosen
 * IPv4 and one IPv6 address per host. Lookups run on their own threads while the caller polls the
 * cache until everything is found or a timeout passes. Any host still unresolved is returned as
 * the host name itself. config sets the timings and a rollout percentage, and reset(cloudId)
 * clears the cache and decides, from the id's hash, whether resolving is turned on at all; until
 * then getHostAddress returns its input unchanged. networkFailed drops cached entries and can
 * switch off IPv6 preference, and a later reset turns it back on once enough time has passed.
 */
package com.privilin.hmcp.utils;

import android.text.TextUtils;

import com.privilin.hmcp.countly.CountlyUtil;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class DnsManager {

    private static final String LOG_TAG = "DnsManager";

    /**
     * Default values for the configurable settings below, which config overwrites.
     */
    public static long DEFAULT_DNS_GRAY_ENABLE_PERCENT = 0;
    public static long DEFAULT_DNS_CHECK_INTERVAL = 500; // milliseconds
    public static long DEFAULT_DNS_RESET_IPV6_FLAG_TIME = 8 * 60 * 60 * 1000; // milliseconds
    public static long DEFAULT_DNS_GET_TIME_OUT = 2000; // milliseconds
    private static long sgGrayEnablePercent = DEFAULT_DNS_GRAY_ENABLE_PERCENT;
    private static long sgCheckInterval = DEFAULT_DNS_CHECK_INTERVAL;
    private static long sgResetIpv6FlagTime = DEFAULT_DNS_RESET_IPV6_FLAG_TIME;
    private static long sgGetTimeOut = DEFAULT_DNS_GET_TIME_OUT;
    /**
     * When true, cached IPv6 addresses are never returned, even if mIsUsedIpv6 is true.
     */
    private static boolean mIPV4Priority = false;
    private boolean mIsEnabled = false;

    private static DnsManager sgManager = null;

    /**
     * Shared flag: when false, lookups use only the IPv4 map. The constructor sets it to true,
     * _networkFailed clears it, and _reset restores it.
     */
    public static boolean mIsUsedIpv6 = true;
    public static boolean mIsIpv4FirstUse = true;
    /**
     * Time IPv6 was last switched off. _reset compares it with sgResetIpv6FlagTime only while
     * mIsUsedIpv6 is false.
     */
    private long mDisableIpv6Time = System.currentTimeMillis();

    //保存通过dns解析出来的ipv6
    private volatile Map<String, String> mIpv6AddrMap = new HashMap<>();
    //保存通过dns解析出来的ipv4
    private volatile Map<String, String> mIpv4AddrMap = new HashMap<>();

    private DnsManager() {
        mIsUsedIpv6 = true;
        mIsIpv4FirstUse = true;
    }

    /**
     * Blocks in InetAddress.getAllByName, splits the results by family and caches one random
     * address of each family. If a family has no results, that map keeps any older entry for the
     * host. UnknownHostException reaches _resolveHost, which catches it.
     */
    private void _doResloveHost(String hostName) throws UnknownHostException {
        LogUtils.ifmt(LOG_TAG, "_doResloveHost start for host: %s", hostName);
        CountlyUtil.recordEvent("12506", hostName);

        long startTimestamp = System.currentTimeMillis();

        List<Inet4Address> listIpv4 = new ArrayList<>();
        List<Inet6Address> listIpv6 = new ArrayList<>();
        InetAddress[] addrs = InetAddress.getAllByName(hostName);
        for (InetAddress addr : addrs) {
            if (addr instanceof Inet4Address) {
                listIpv4.add((Inet4Address) addr);
            } else if (addr instanceof Inet6Address) {
                listIpv6.add((Inet6Address) addr);
            }
        }

        // 随机抽取一个地址出来
        Random rand = new Random(System.currentTimeMillis());
        String ipv4Address = "";
        String ipv6Address = "";
        // Writes to the maps under the same monitor that _getIpFromAddrMap reads under.
        synchronized (this) {
            if (listIpv4.size() > 0) {
                Inet4Address v4 = listIpv4.get(rand.nextInt(listIpv4.size()));
                ipv4Address = v4.getHostAddress();
                mIpv4AddrMap.put(hostName, ipv4Address);
            }
            if (listIpv6.size() > 0) {
                Inet6Address v6 = listIpv6.get(rand.nextInt(listIpv6.size()));
                ipv6Address = v6.getHostAddress();
                mIpv6AddrMap.put(hostName, ipv6Address);
            }
        }

        long usedTime = System.currentTimeMillis() - startTimestamp;
        CountlyUtil.recordEvent("12507",
                URLEncoder.encode(String.format(Locale.US, "host: %s, ipv4Address: %s, ipv6: %s, usedTime: %d", hostName, ipv4Address, ipv6Address, usedTime)));
        CountlyUtil.recordEvent("12507",
                String.format(Locale.US, "host: %s, ipv4: %s, ipv6: %s, usedTime: %d", hostName, ipv4Address, ipv6Address, usedTime));

        LogUtils.ifmt(LOG_TAG, "_doResloveHost done host: %s, ipv4: %s, ipv6: %s, usedTime: %d", hostName, ipv4Address, ipv6Address, usedTime);
    }

    //从缓存Map中查找与hosts key值对应的ip，如果map中无缓存，那么开启独立线程完成DNS解析ip并加入缓存map中
    private List<String> _getHostAddress(List<String> hosts) {
        // Builds a result list the same size and order as hosts. It fills slots from the cache,
        // starts a lookup thread for each host that is missing, then polls every sgCheckInterval
        // ms until all slots are filled or sgGetTimeOut has passed.
        LogUtils.ifmt(LOG_TAG, "_getHostAddress start for hosts: %s, isInMainThread: %s", hosts, Utils.isInMainThread());
        CountlyUtil.recordEvent("12502", URLEncoder.encode(String.format("hosts: %s, isInMainThread: %s", hosts.toString(), Utils.isInMainThread())));

        boolean isDone = true;
        Set<String> unresolvedHosts = new HashSet<>();
        long startTimestamp = System.currentTimeMillis();
        //最终需要返回的ip列表,该列表中的顺序与传来的host list中的顺序完全一致，并且个数也一样
        List<String> allAddresses = new ArrayList<>();
        //遍历整个hosts，从缓存Map中查找每个host对应的ip
        for (int i = 0; i < hosts.size(); ++i) {
            String host = hosts.get(i);
            String address = this._getIpFromAddrMap(host);
            if (!TextUtils.isEmpty(address)) {
                allAddresses.add(address);
            } else {
                allAddresses.add(null);
                // A host that appears twice starts only one lookup thread, but each of its
                // positions gets its own slot.
                if (!unresolvedHosts.contains(host)) {
                    unresolvedHosts.add(host);
                    //通过Thread内部封装一个runnable，来执行DNS解析
                    this._resolveHost(host);
                }
                isDone = false;
            }
        }

        if (!isDone) { // 这里会阻塞，直到拿到所有缓存的ip之后才会退出循环，而_getIpFromAddrMap中，只要存在hosts中有某一个ip查询为空，那么就不会退出循环，直到拿到所有的ip或者直到查询时间超过限定GetTimeOut
            do {
                // The timeout is checked before each sleep. With 2000 ms and 500 ms, polls happen
                // at about 500, 1000, 1500 and 2000 ms, and the next check breaks out.
                if (sgGetTimeOut + startTimestamp <= System.currentTimeMillis()) break;
                _sleep(sgCheckInterval);

                boolean allDone = true;
                for (int i = 0; i < hosts.size(); ++i) {
                    //每次都从新的缓存Map中查询host对应的ip
                    String address = this._getIpFromAddrMap(hosts.get(i));
                    if (!TextUtils.isEmpty(address)) {
                        //如果当前host的ip查询到了，就用其对应的ip替代当前host
                        allAddresses.set(i, address);
                    } else if (allAddresses.get(i) == null) {
                        //还有host的ip没有查询到
                        allDone = false;
                    }
                }
                isDone = allDone;
            } while (!isDone);

        }

        long usedTime = System.currentTimeMillis() - startTimestamp;
        for (int i = 0; i < hosts.size(); ++i) {
            String host = hosts.get(i);
            //如果查询超时或者没有查询到ip就用域名直接替代ip
            if (TextUtils.isEmpty(allAddresses.get(i))) {
                allAddresses.set(i, host);
                //没有查询到ip
                CountlyUtil.recordEvent("12505", URLEncoder.encode(String.format(Locale.US, "host: %s, usedTime: %d", host, usedTime)));
            } else if (Utils.isIpv4Address(allAddresses.get(i))) {
                //ipv4地址
                CountlyUtil.recordEvent("12503", String.format(Locale.US, "host: %s -> ip: %s, usedTime: %d", host, allAddresses.get(i), usedTime));
            } else {
                //ipv6地址
                CountlyUtil.recordEvent("12504", URLEncoder.encode(String.format(Locale.US, "host: %s -> ip: %s, usedTime: %d", host, allAddresses.get(i), usedTime)));
            }
        }
        LogUtils.ifmt(LOG_TAG, "_getHostAddress DONE for hosts: %s, resultList: %s, usedTime: %d", hosts, allAddresses, usedTime);

        return allAddresses;
    }

    private String _getIpFromAddrMap(String host) {
        // Prefers the IPv6 entry unless IPv4 priority is set or IPv6 is switched off, then falls
        // back to IPv4. Returns null if neither map has the host.
        synchronized (this) {
            String ip = null;
            if (!mIPV4Priority) {
                if (mIsUsedIpv6) {
                    ip = mIpv6AddrMap.get(host);//优先ipv6
                }
            }

            if (TextUtils.isEmpty(ip)) {//没有或失败ipv6
                ip = mIpv4AddrMap.get(host);
            }

            return ip;
        }
    }

    private static boolean _isEnabled() {
        // Stays false until a reset has computed mIsEnabled as true.
        if (sgManager == null || sgManager.mIsEnabled == false) {
            return false;
        }

        return true;
    }

    private void _networkFailed(String url, String host, String ip) {
        LogUtils.ifmt(LOG_TAG, "_networkFailed uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                (url != null ? url : "NULL"),
                (host != null ? host : "NULL"),
                (ip != null ? ip : "NULL"),
                mIsUsedIpv6);
        CountlyUtil.recordEvent("12510",
                URLEncoder.encode(String.format(Locale.US, "uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s", (url != null ? url : "NULL"),
                        (host != null ? host : "NULL"),
                        (ip != null ? ip : "NULL"),
                        mIsUsedIpv6)));
        //ipv4与ipv6缓存Map直接清理
        synchronized (this) {
            // An empty host clears every cached entry, not just one.
            if (!TextUtils.isEmpty(host)) {
                this.mIpv4AddrMap.remove(host);
                this.mIpv6AddrMap.remove(host);
            } else {
                this.mIpv4AddrMap.clear();
                this.mIpv6AddrMap.clear();
            }
        }

        //当前ipv6关闭，记录当前时间
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip) && host.equalsIgnoreCase(ip)) {
            ip = null;
        }

        // Only a failure on an address that is not IPv4 switches IPv6 off. Only the first such
        // failure records the time, because mIsUsedIpv6 is already false on later ones.
        if (mIsUsedIpv6 && !TextUtils.isEmpty(ip) && !Utils.isIpv4Address(ip)) {
            mIsUsedIpv6 = false;
            mDisableIpv6Time = System.currentTimeMillis();
            CountlyUtil.recordEvent("12509");
            LogUtils.i(LOG_TAG, "_networkFailed DISABLE ipv6 resolve now");
        }
    }

    // cloudId will be used on config gray
    private void _reset(String cloudId) {
        LogUtils.ifmt(LOG_TAG, "_reset for cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, this.mIsEnabled);
        CountlyUtil.recordEvent("12501", String.format(Locale.US, "cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, this.mIsEnabled));

        synchronized (this) {
            this.mIpv4AddrMap.clear();
            this.mIpv6AddrMap.clear();
        }

        //判断ipv6上次走到dns 失败距离当前时间 是否超过了 sgResetIpv6FlagTime
        if (!mIsUsedIpv6 && mDisableIpv6Time + sgResetIpv6FlagTime < System.currentTimeMillis()) {
            LogUtils.i(LOG_TAG, "_reset ENABLE ipv6 again");
            CountlyUtil.recordEvent("12508");
            mIsUsedIpv6 = true;
            mIsIpv4FirstUse = true;
            mDisableIpv6Time = 0;
        }
        // 如果开关开启 再进行hashcode计算

        if (sgGrayEnablePercent > 0) {
            // The bucket is |hashCode| % 100, which is normally 0..99. With 30, buckets 0–29 are
            // enabled, and any value of 100 or more enables every id. A null cloudId throws here,
            // reset catches it, and mIsEnabled keeps its old value.
            this.mIsEnabled = (Math.abs(cloudId.hashCode()) % 100) < sgGrayEnablePercent;
        } else {
            this.mIsEnabled = false;
        }
        CountlyUtil.recordEvent("12501", String.format(Locale.US, "cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, this.mIsEnabled));
        LogUtils.ifmt(LOG_TAG, "_reset DONE for cloudId: %s, mIsUsedIpv6: %s, mIsEnabled: %s", cloudId, mIsUsedIpv6, this.mIsEnabled);
    }

    //开启独立线程，异步进行DNS解析
    private void _resolveHost(String host) {
        // Each unresolved host gets a new thread. A failed lookup is only reported, so the
        // caller's poll runs until the timeout and then falls back to the host name.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    _doResloveHost(host);
                } catch (Exception e) {
                    _uploadException(String.format(Locale.US, "_resolveHost %s", host), e);
                }
            }
        }).start();
    }

    private static void _sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
            // An interrupted sleep is reported and swallowed, so polling continues.
            _uploadException("_sleep", e);
        }
    }

    private static void _uploadException(String method, Exception e) {
        try {
            String msg = String.format(Locale.US, "%s got Exception: %s", method, Utils.exceptionStackTrace(e));
            LogUtils.e(LOG_TAG, msg);

            CountlyUtil.recordEvent("12513", msg);
        } catch (Exception e2) {
            // If reporting fails, the original exception's text is still logged.
            LogUtils.e(LOG_TAG, "_uploadException got Exception: " + e.toString());
        }
    }

    public static void init() {
        try {
            // Checks the instance again under the class lock, so concurrent first calls create
            // only one instance.
            if (sgManager == null) {
                synchronized (DnsManager.class) {
                    if (sgManager == null) {
                        sgManager = new DnsManager();
                    }
                }
            }
        } catch (Exception e) {
            _uploadException("init", e);
        }
    }

    /**
     * The new values are used by the next lookup or reset. The percentage only affects mIsEnabled
     * once reset is called again.
     */
    public static void config(long dnsGetTimeout, long dnsCheckInterval, long resetIpv6FlagTime, long grayEnablePercent, boolean iPV4Priority) {
        if (sgManager == null) {
            init();
        }
        try {
            LogUtils.ifmt(LOG_TAG, "config set dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d, grayEnablePercent: %d,iPV4Priority:%b", dnsGetTimeout, dnsCheckInterval, resetIpv6FlagTime, grayEnablePercent, iPV4Priority);
            CountlyUtil.recordEvent("12500", String.format(Locale.US, "dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d, grayEnablePercent: %d,iPV4Priority:%b", dnsGetTimeout, dnsCheckInterval, resetIpv6FlagTime, grayEnablePercent, iPV4Priority));

            sgGetTimeOut = dnsGetTimeout;
            sgCheckInterval = dnsCheckInterval;
            sgResetIpv6FlagTime = resetIpv6FlagTime;
            sgGrayEnablePercent = grayEnablePercent;
            mIPV4Priority = iPV4Priority;
        } catch (Exception ex) {
            _uploadException("config", ex);
        }

    }

    /**
     * Must run after config for the configured percentage to decide mIsEnabled.
     */
    public static void reset(String cloudId) {
        if (sgManager == null) {
            init();
        }

        try {
            LogUtils.ifmt(LOG_TAG, "reset to cloudId: %s", cloudId);
            sgManager._reset(cloudId);
        } catch (Exception e) {
            _uploadException("reset", e);
        }
    }

    public static void networkFailed(String uri, String host, String ip) {
        if (sgManager == null) {
            init();
        }
        try {
            sgManager._networkFailed(uri, host, ip);
        } catch (Exception e) {
            _uploadException("networkFailed", e);
        }
    }

    /**
     * Returns the host unchanged when resolving is off or an error occurs. Otherwise it blocks for
     * at most about sgGetTimeOut plus one check interval and returns the address, or the host if
     * the lookup timed out.
     */
    public static String getHostAddress(String host) {
        if (sgManager == null) {
            init();
        }

        try {
            if (_isEnabled()) {
                List<String> hosts = new ArrayList<>();
                hosts.add(host);
                List<String> results = sgManager._getHostAddress(hosts);
                if (results.size() == 1) {
                    host = results.get(0);
                } else {
                    CountlyUtil.recordEvent("12513", URLEncoder.encode(String.format(Locale.US, "getHostAddress bad ret: %s, %s", host, results)));
                }
            }
        } catch (Exception e) {
            _uploadException("getHostAddress", e);
        }

        return host;
    }

    public static List<String> getHostAddress(List<String> hosts) {
        if (sgManager == null) {
            init();
        }
        try {
            if (_isEnabled()) {
                List<String> results = sgManager._getHostAddress(hosts);
                // A size mismatch falls through and returns the original list. Note that the same
                // list object is returned whenever resolving is off.
                if (results.size() == hosts.size()) {
                    return results;
                } else {
                    CountlyUtil.recordEvent("12513", String.format(Locale.US, "getHostAddress bad ret: %s, %s", hosts, results));
                }
            }
        } catch (Exception e) {
            _uploadException("getHostAddress", e);
        }

        return hosts;
    }
}
