/*
 * Holds one domain's HTTP DNS result: the server's IPv4 and IPv6 lists, a merged list of usable
 * addresses, the TTL and the time the entry was cached. Server responses and cached strings both
 * reach parse, through parseDomainInfo, parseDomainInfoList or getDomainFromCache, and toString
 * writes the same keys back, so a cached string round-trips. The merge methods fold ips, ipv6s and
 * local DNS results into AvailableIps, skipping addresses already there. isCacheAdvent and
 * isCacheExpires compare refreshTime plus the effective TTL against the clock. The object also
 * travels as a Parcelable, so the Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.netease.httpdns.module;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.log.DNSLog;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.IpTypeUtil;
import com.netease.httpdns.util.LocalDNSUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainInfo implements Parcelable {

    private String host;
    /**
     * IPv4 addresses from the server; setIps ignores an empty list, so this stays null rather than
     * empty and readers check for null.
     */
    private List<String> ips;
    /**
     * IPv6 addresses from the server, with the same null-instead-of-empty rule as ips.
     */
    private List<String> ipv6s;
    //可用IP
    private List<String> AvailableIps;
    /**
     * Lifetime in seconds, since the expiry checks multiply it by 1000; parse stores -2 when the
     * key is missing.
     */
    private long ttl;
    /**
     * Milliseconds since the epoch when the entry was cached; parse puts in the current time when
     * the value is missing or 0.
     */
    private long refreshTime;
    private boolean isScore;
    private String scorePrefer;
    private int ipv4ScoreDelay;
    private int scoreCount;
    // 标记当前domain是否在解析队列中
    private boolean isPending;
    private String networkType;

    public static final String SCORE_PREFER_IPV6 = "ipv6";

    private static final String SCORE_PREFER = "prefer";

    private static final String DOMAIN = "domain";
    private static final String IP = "ip";
    private static final String IPV6 = "ipv6";
    private static final String USE_IP = "useIp";
    private static final String TTL = "ttl";
    private static final String DATA = "data";
    private static final String REFRESH_TIME = "refreshTime";
    private static final String SCORE = "score";
    private static final String IPV4_SCORE_DELAY = "ipv4ScoreDelay";
    private static final String NETWORK_TYPE = "networkType";

    public DomainInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other misreads every later field.
     */
    protected DomainInfo(Parcel in) {
        host = in.readString();
        ips = in.createStringArrayList();
        ipv6s = in.createStringArrayList();
        AvailableIps = in.createStringArrayList();
        ttl = in.readLong();
        refreshTime = in.readLong();
        isScore = in.readByte() != 0;
        scorePrefer = in.readString();
        ipv4ScoreDelay = in.readInt();
        scoreCount = in.readInt();
        isPending = in.readByte() != 0;
        networkType = in.readString();
    }

    public static final Creator<DomainInfo> CREATOR = new Creator<DomainInfo>() {
        @Override
        public DomainInfo createFromParcel(Parcel in) {
            return new DomainInfo(in);
        }

        @Override
        public DomainInfo[] newArray(int size) {
            return new DomainInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeStringList(ips);
        dest.writeStringList(ipv6s);
        dest.writeStringList(AvailableIps);
        dest.writeLong(ttl);
        dest.writeLong(refreshTime);
        dest.writeByte((byte) (isScore ? 1 : 0));
        dest.writeString(scorePrefer);
        dest.writeInt(ipv4ScoreDelay);
        dest.writeInt(scoreCount);
        dest.writeByte(isPending ? (byte) 1 : (byte) 0);
        dest.writeString(networkType);
    }


    /**
     * Copies the scalar fields; each non-empty list is wrapped with Collections.synchronizedList,
     * a view backed by the source list, so the copy and the source share list contents. Empty
     * source lists stay null here, and a null argument leaves every field at its default.
     */
    public DomainInfo(DomainInfo domainInfo){
        if(domainInfo == null){return;}

        this.host = domainInfo.host;
        this.ttl = domainInfo.ttl;
        this.refreshTime = domainInfo.refreshTime;
        this.scorePrefer = domainInfo.scorePrefer;
        this.isScore = domainInfo.isScore;
        this.ipv4ScoreDelay = domainInfo.ipv4ScoreDelay;
        this.scoreCount = domainInfo.scoreCount;
        this.isPending = domainInfo.isPending;
        this.networkType = domainInfo.networkType;

        if (domainInfo.ips != null && domainInfo.ips.size() > 0){
            this.ips = Collections.synchronizedList(domainInfo.ips);
        }

        if (domainInfo.ipv6s != null && domainInfo.ipv6s.size() > 0){
            this.ipv6s = Collections.synchronizedList(domainInfo.ipv6s);
        }

        if (domainInfo.AvailableIps != null && domainInfo.AvailableIps.size() > 0){
            this.AvailableIps = Collections.synchronizedList(domainInfo.AvailableIps);
        }
    }

    /**
     * Returns the object under "data", or null when the response is empty, is not JSON or has no
     * object there; parse errors are swallowed.
     */
    private static JSONObject getDataJsonObj(String response) {
        JSONObject dataJsonObj = null;
        if (!TextUtils.isEmpty(response)) {
            try {
                dataJsonObj = new JSONObject(response).optJSONObject(DATA);
            } catch (JSONException ignored) {
            }
        }
        return dataJsonObj;
    }

    /**
     * 从本地缓存中返回对象
     */
    public static DomainInfo getDomainFromCache(String cacheString) {
        DomainInfo domainInfo = null;
        if (TextUtils.isEmpty(cacheString)) {
            return domainInfo;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(cacheString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return domainInfo;
        }
        // The host comes from the "domain" key that toString writes, because a cached string is
        // one flat object and not nested under its domain name.
        String domain = jsonObject.optString(DOMAIN);
        domainInfo = DomainInfo.parse(jsonObject, domain);
        return domainInfo;
    }


    /**
     * 从json中生成model
     */
    public static DomainInfo parse(JSONObject obj, String dnsResponseDomain) {
        if (obj == null) {
            return null;
        }

        // -2 marks a missing TTL; unless a user-defined TTL is set, the expiry checks then see the
        // entry as already stale.
        long ttl = obj.optLong(TTL, -2);
        long refreshTime = obj.optLong(REFRESH_TIME);
        String scorePrefer = obj.optString(SCORE_PREFER);
        boolean isScore = obj.optBoolean(SCORE);
        int ipv4ScoreDelay = obj.optInt(IPV4_SCORE_DELAY);
        JSONArray ipsJsonArray = obj.optJSONArray(IP);
        JSONArray ipv6sJsonArray = obj.optJSONArray(IPV6);
        JSONArray availableIpJsonArray = obj.optJSONArray(USE_IP);
        String networkType = obj.optString(NETWORK_TYPE);

        // 填充domain info中的数据
        DomainInfo domainInfo = new DomainInfo();
        // A missing or 0 refreshTime becomes now, so the TTL runs from parse time; cached strings
        // keep their stored time.
        domainInfo.setRefreshTime(refreshTime == 0 ?
                System.currentTimeMillis() : refreshTime);
        domainInfo.setHost(dnsResponseDomain);
        domainInfo.setScorePrefer(scorePrefer);
        domainInfo.setScore(isScore);
        domainInfo.setIpv4ScoreDelay(ipv4ScoreDelay);
        domainInfo.setNetworkType(networkType);
        List<String> ips = new ArrayList<>();
        List<String> ipv6s = new ArrayList<>();
        List<String> availableIps = new ArrayList<>();

        domainInfo.setTtl(ttl);

        // parse ipv6s.
        if (ipv6sJsonArray != null && ipv6sJsonArray.length() > 0) {
            int arrayLength = ipv6sJsonArray.length();
            for (int i = 0; i < arrayLength; i++) {
                String ipv = ipv6sJsonArray.optString(i);
                // Entries that are empty or fail IpTypeUtil.isIpv6 are dropped; if nothing
                // survives, setIpv6s ignores the empty list.
                if (!TextUtils.isEmpty(ipv) && IpTypeUtil.isIpv6(ipv)) {
                    ipv6s.add(ipv);
                }
            }
            domainInfo.setIpv6s(ipv6s);
        }

        // parse ips.
        if (ipsJsonArray != null && ipsJsonArray.length() > 0) {
            int arrayLength = ipsJsonArray.length();
            for (int i = 0; i < arrayLength; i++) {
                String ipv = ipsJsonArray.optString(i);
                if (!TextUtils.isEmpty(ipv) && IpTypeUtil.isIpv4(ipv)) {
                    ips.add(ipv);
                }
            }
            domainInfo.setIps(ips);
        }

        // parse availableIps.
        if (availableIpJsonArray != null && availableIpJsonArray.length() > 0) {
            int arrayLength = availableIpJsonArray.length();
            for (int i = 0; i < arrayLength; i++) {
                // useIp entries are copied without any address-type check.
                availableIps.add(availableIpJsonArray.optString(i));
            }
            domainInfo.setAvailableIps(availableIps);
        }

        //解析不到任何IPV4、IPV6地址时返回null
        if (ips.isEmpty() && ipv6s.isEmpty()) {
            domainInfo = null;
        }

        return domainInfo;
    }

    /**
     * 根据dnsResponseDomain 从dnsResponse 中生成对应的 DomainInfo
     */
    public static DomainInfo parseDomainInfo(String dnsResponseDomain, String dnsResponse) {
        DomainInfo domain = null;
        JSONObject domainObj = null;
        JSONObject dataJsonObj = getDataJsonObj(dnsResponse);
        if (dataJsonObj != null) {
            domainObj = dataJsonObj.optJSONObject(dnsResponseDomain);
        }
        if (domainObj != null) {
            domain = DomainInfo.parse(domainObj, dnsResponseDomain);
        }
        return domain;
    }


    /**
     * Returns null for an empty or unparsable response; otherwise one DomainInfo for each object
     * under "data" that parse accepts, keyed by its host. The list may be empty.
     */
    public static List<DomainInfo> parseDomainInfoList(String dnsResponse, String networkType) {
        if (TextUtils.isEmpty(dnsResponse)) {
            return null;
        }
        List<DomainInfo> domainInfoList = new ArrayList<>();
        JSONObject dataJsonObj = getDataJsonObj(dnsResponse);
        if (dataJsonObj == null) {
            return null;
        }
        Iterator<String> dnsResponseItr = dataJsonObj.keys();
        String dnsResponseDomain = null;
        while (dnsResponseItr.hasNext()) {
            dnsResponseDomain = dnsResponseItr.next();
            JSONObject domainObj = dataJsonObj.optJSONObject(dnsResponseDomain);
            if (domainObj != null) {
                DomainInfo domainInfo = DomainInfo.parse(domainObj, dnsResponseDomain);
                if (domainInfo == null) {
                    continue;
                }
                // The caller's networkType replaces whatever value the JSON carried.
                domainInfo.setNetworkType(networkType);

                domainInfoList.add(domainInfo);
            }

        }
        return domainInfoList;

    }

    /**
     * Checks AvailableIps only, not ips or ipv6s; returns false when that list is null or empty.
     */
    public boolean contains(String ip) {
        if (AvailableIps == null || AvailableIps.size() == 0) {
            return false;
        }
        return AvailableIps.contains(ip);
    }


    /**
     * 获取AvailableIps列表
     */
    public List<String> getAvailableIps() {
        return AvailableIps;
    }

    public String getHost() {
        return host;
    }

    public List<String> getIps() {
        return ips;
    }

    public int getIpv4ScoreDelay() { return ipv4ScoreDelay;}

    public List<String> getIpv6s() {
        return ipv6s;
    }

    /**
     * 获取localDns的解析结果，去掉已在ips、ipv6s中的地址
     */
    public List<String> getLocalDNSResult() {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        List<String> localDnsIps = LocalDNSUtil.getLocalDomainIp(host);
        if (localDnsIps == null || localDnsIps.size() == 0) {
            return null;
        }
        // Removes every address already in ips or ipv6s from the list the lookup returned. Null
        // comes back only when the lookup gave nothing; if every address was removed, the result
        // is an empty list.
        for (Iterator<String> localDnsItr = localDnsIps.iterator(); localDnsItr.hasNext(); ) {
            String localDnsIp = localDnsItr.next();
            if (ips != null && ips.size() > 0 && ips.contains(localDnsIp)) {
                localDnsItr.remove();
            } else if (ipv6s != null && ipv6s.size() > 0 && ipv6s.contains(localDnsIp)) {
                localDnsItr.remove();
            }
        }
        return localDnsIps;
    }

    /**
     * 客户端缓存建立的时间
     */
    public long getRefreshTime() {
        return refreshTime;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public String getScorePrefer() {
        return scorePrefer;
    }

    /**
     * 服务器设置的IP地址的失效时间
     */
    public long getTtl() {
        return ttl;
    }


    /**
     * 判断解析后返回的ip列表是否为空
     *
     * @return true 代表为空，false 代表有数据
     */
    public boolean isAvailableIpEmpty() {
        return CollectionUtil.isEmpty(AvailableIps);
    }

    /**
     * 判断缓存是否即将过期
     */
    public boolean isCacheAdvent() {

        //处理自定义TTL的逻辑
        long userDefinedTll = HttpDnsService.getInstance().getOptions().getUserDefinedTTL();
        // A user TTL of -1 turns expiry off, so the entry is never near expiry.
        if (userDefinedTll == -1L) {
            return false;
        }

        // The entry is near expiry once 90% of the TTL has passed: with a TTL of 60 s and
        // refreshTime T, the result is true from T + 54000 ms.
        long currentTime = System.currentTimeMillis();

        //计算ttl，如果在客户端没有设置TTL，则使用服务器端的，若设置了，则使用客户端的ttl
        long clientTtl = ttl;
        // A positive user TTL overrides the server's; 0 or any negative value other than -1 falls
        // back to ttl.
        if (userDefinedTll > 0) {
            //客户端已经设置了ttl的值
            clientTtl = userDefinedTll;
        }

        //然后根据客户端的ttl判断是否即将过期
        return (clientTtl * 1000L * 0.9 + refreshTime) <= currentTime;
    }

    /**
     * 判断缓存是否过期
     */
    public boolean isCacheExpires() {

        //处理自定义TTL的逻辑
        long userDefinedTll = HttpDnsService.getInstance().getOptions().getUserDefinedTTL();

        // As in isCacheAdvent, -1 means the entry never expires.
        if (userDefinedTll == -1L) {
            return false;
        }

        // The entry expires at the full TTL: with 60 s and refreshTime T, the result is true from
        // T + 60000 ms, so for a positive TTL isCacheAdvent turns true first.
        long currentTime = System.currentTimeMillis();

        //计算ttl，如果在客户端没有设置TTL，则使用服务器端的，若设置了，则使用客户端的ttl
        long clientTtl = ttl;
        if (userDefinedTll > 0) {
            //客户端已经设置了ttl的值
            clientTtl = userDefinedTll;
        }

        if (S.LOG.showLog()) {
            S.LOG.i("[DomainInfo]isCacheExpires domain: " + this.getHost() + " ,userDefinedTll : " + userDefinedTll + " ,ttl: " + ttl + ", refreshTime : " + refreshTime + " , currentTime : " + currentTime);
        }

        //然后根据客户端的ttl判断是否过期
        return (clientTtl * 1000L + refreshTime) <= currentTime;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isScore() {
        return isScore;
    }

    /**
     * Useless means no usable addresses and no resolution queued; isWaiting is the same state with
     * a resolution queued.
     */
    public boolean isUseless() {
        return isAvailableIpEmpty() && !isPending;
    }

    /**
     * 等待状态
     */
    public boolean isWaiting() {
        return isAvailableIpEmpty() && isPending;
    }

    /**
     * 合并IPV4请求返回结果
     */
    public void mergeIpv4Result() {
        if (TextUtils.isEmpty(host)) {
            return;
        }

        // The list is created lazily so merging works on an entry that was parsed without useIp.
        if (AvailableIps == null) {
            AvailableIps = Collections.synchronizedList(new ArrayList<String>());
        }

        if (ips != null && ips.size() > 0) {
            for (String ip : ips) {
                // contains also sees addresses added earlier in this loop, so duplicates inside
                // ips are skipped; existing order is kept and new addresses go to the end.
                if (!contains(ip)) {
                    AvailableIps.add(ip);
                }
            }
        }
    }

    /**
     * 合并IPV6请求返回结果
     */
    public void mergeIpv6Result() {
        // Works like mergeIpv4Result for ipv6s; when both run, each address family lands in
        // AvailableIps in call order.
        if (TextUtils.isEmpty(host)) {
            return;
        }

        if (AvailableIps == null) {
            AvailableIps = Collections.synchronizedList(new ArrayList<String>());
        }

        if (ipv6s != null && ipv6s.size() > 0) {
            for (String ip : ipv6s) {
                if (!contains(ip)) {
                    AvailableIps.add(ip);
                }
            }
        }
    }

    /**
     * 合并localDns的返回结果
     */
    public void mergeLocalDNSResult() {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        // A null or empty lookup leaves AvailableIps unchanged.
        List<String> localDnsIps = LocalDNSUtil.getLocalDomainIp(host);
        if (localDnsIps == null || localDnsIps.size() == 0) {
            return;
        }

        DNSLog.i("mergeLocalDNSResult ,get LocalDns ips: " + localDnsIps.toString());

        if (AvailableIps == null) {
            // With no list yet, the lookup's list is wrapped as it is, without the duplicate check
            // that the else branch applies.
            AvailableIps = Collections.synchronizedList(localDnsIps);
        } else {
            for (String localDnsResult : localDnsIps) {
                if (!contains(localDnsResult)) {
                    AvailableIps.add(localDnsResult);
                }
            }
        }

    }

    /**
     * Null or empty input is ignored and the previous list kept; otherwise the caller's list is
     * wrapped, not copied, so it stays shared. setIps and setIpv6s follow the same rule.
     */
    public void setAvailableIps(List<String> availableIps) {
        if (availableIps == null || availableIps.isEmpty()) {
            return;
        }
        AvailableIps = Collections.synchronizedList(availableIps);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIps(List<String> ips) {
        if (ips == null || ips.isEmpty()) {
            return;
        }
        this.ips = Collections.synchronizedList(ips);
    }

    public void setIpv4ScoreDelay(int ipv4ScoreDelay) {
        this.ipv4ScoreDelay = ipv4ScoreDelay;
    }

    public void setIpv6s(List<String> ipv6s) {
        if (ipv6s == null || ipv6s.isEmpty()) {
            return;
        }
        this.ipv6s = Collections.synchronizedList(ipv6s);
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPending(boolean pending) {
        isPending = pending;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setScore(boolean score) {
        isScore = score;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }


    /**
     * Returns this so calls can be chained.
     */
    public DomainInfo setScorePrefer(String scorePrefer) {
        this.scorePrefer = scorePrefer;
        return this;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }


    public String getNetworkType() {
        return networkType;
    }

    @Override
    public String
    toString() {
        // Writes the keys that getDomainFromCache and parse read, so this string serves as the
        // cache format. isPending and scoreCount are not written, and empty lists are left out, so
        // they read back as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DOMAIN, host);
            jsonObject.put(REFRESH_TIME, refreshTime);
            jsonObject.put(SCORE, isScore);
            jsonObject.put(SCORE_PREFER, scorePrefer);
            jsonObject.put(IPV4_SCORE_DELAY, ipv4ScoreDelay);
            jsonObject.put(NETWORK_TYPE, networkType);
            jsonObject.put(TTL, ttl);
            if (!CollectionUtil.isEmpty(ips)) {
                jsonObject.put(IP, new JSONArray(ips));
            }
            if (!CollectionUtil.isEmpty(ipv6s)) {
                jsonObject.put(IPV6, new JSONArray(ipv6s));
            }
            if (!CollectionUtil.isEmpty(AvailableIps)) {
                jsonObject.put(USE_IP, new JSONArray(AvailableIps));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
