/*
 * Holds the DNS resolver's tuning settings: timeouts, retry counts, a TTL override, hot and black
 * domain lists, regex filters and feature flags. These are fixed through the nested Builder and
 * read back through getters. The Builder starts from defaults, and build() passes itself to the
 * private constructor, which copies each field and turns the black-list regex strings into lazily
 * compiled patterns. The domain lists and the regex set pass by reference, so a built instance,
 * the builder that made it and any builder from newBuilder() share the same collections.
 * isDomainNeedFilter and isDomainNeedMergeLocalDNS decide, per host name, whether it is filtered
 * or merged with local DNS.
 */
package com.netease.httpdns.configuration;

import android.text.TextUtils;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.usage.NLazy;
import com.netease.httpdns.cache.ICustomerSp;
import com.netease.httpdns.http.IHttpRequest;
import com.netease.httpdns.listener.ISort;
import com.netease.httpdns.log.DNSLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 一些个性化DNS配置，需要时build
 *
 */
public class DnsOptions {

    /**
     * Sentinel TTL values; NOT_DEPLOY_TLL is the Builder's default for userDefinedTTL, so a caller
     * that never sets a TTL gets -2 from getUserDefinedTTL.
     */
    public static final long NOT_USE_TTL = -1;
    public static final long NOT_DEPLOY_TLL = -2;
    /**
     * Defaults the Builder starts from for wait time, retry count and HTTP timeout; INIT_LIST_SIZE
     * only sizes the initial collections.
     */
    public final static int DEFAULT_REQUEST_WAIT_TIME = 3000;
    public static final int DEFAULT_REQUEST_RETRY_COUNT = 5;
    public final static int DEFAULT_TIME_OUT = 12000;
    private static final int INIT_LIST_SIZE = 8;
    private boolean isUseLazyLoad;
    private boolean isRefreshHotDomainCache;
    private boolean isOpenScope;
    private long userDefinedTTL;
    private List<String> domainBlackList;
    private List<String> domainHotList;
    private int httpTimeOut;
    private ICustomerSp sp;
    private IHttpRequest httpRequest;
    private int requestWaitTime;
    private int requestRetryCount;
    private boolean isOpenMutiRequest;
    private boolean openScore;
    private ISort customSort;
    private boolean isMergeLocalDNS;
    private String mergeLocalRegexValue;
    private boolean isOpenIpv6Request;
    private boolean isFilterBlackListWithRegular;
    /**
     * Raw regex strings taken from the builder; blackListPatternSet is derived from them once, in
     * the constructor, and stays null when there are none.
     */
    private Set<String> blackListRegexValueSet;
    private Set<NLazy<Pattern>> blackListPatternSet;
    private boolean isRefreshExpiringCache;


    /**
     * Called only from Builder.build(). Lists and the regex set are taken by reference, not
     * copied, so later adds through either the options or the builder are seen by both.
     * createBlackListPattern must run after blackListRegexValueSet is assigned, because it reads
     * that field.
     */
    private DnsOptions(Builder builder) {
        isUseLazyLoad = builder.isUseLazyLoad;
        isRefreshHotDomainCache = builder.isRefreshHotDomainCache;
        isOpenScope = builder.isOpenScope;
        userDefinedTTL = builder.userDefinedTTL;
        domainBlackList = builder.domainBlackList;
        domainHotList = builder.domainHotList;
        httpTimeOut = builder.httpTimeOut;
        sp = builder.sp;
        httpRequest = builder.httpRequest;
        requestWaitTime = builder.requestWaitTime;
        requestRetryCount = builder.requestRetryCount;
        isOpenMutiRequest = builder.isOpenMutiRequest;
        openScore = builder.openScore;
        customSort = builder.sort;
        isMergeLocalDNS = builder.isMergeLocalDNS;
        mergeLocalRegexValue = builder.mergeLocalRegexValue;
        isOpenIpv6Request = builder.isOpenIpv6Request;
        isFilterBlackListWithRegular = builder.isFilterBlackListWithRegular;
        blackListRegexValueSet = builder.blackListRegexValueSet;
        createBlackListPattern();
        isRefreshExpiringCache = builder.isRefreshExpiringCache;
    }

    /**
     * Wraps each regex in an NLazy whose callback does the compiling, so this method compiles
     * nothing itself. The strings are first copied into a new set, so the loop never iterates the
     * set shared with the builder. With a null or empty set the field stays null, which
     * isDomainNeedFilter treats as nothing to match.
     */
    private void createBlackListPattern() {
        Set<NLazy<Pattern>> patternSet = new HashSet<>();
        if (null != blackListRegexValueSet) {
            Set<String> ruleSet = new HashSet<>(blackListRegexValueSet);
            if (!ruleSet.isEmpty()) {
                for (final String blackDomain : ruleSet) {
                    patternSet.add(new NLazy<Pattern>(new NFunc0R<Pattern>() {
                        @Override
                        public Pattern call() {
                            Pattern pattern = null;
                            try {
                                // Pattern.compile throws on bad syntax; the catch logs it and
                                // returns null, which isDomainNeedFilter reads as a signal to
                                // stop.
                                pattern = Pattern.compile(blackDomain);
                            } catch (Exception e) {
                                DNSLog.e("[DnsOptions]createBlackListPattern error : " + e.getMessage());
                            }
                            return pattern;
                        }
                    }));
                }
                blackListPatternSet = new HashSet<>(patternSet);
            }
        }
    }

    /**
     * add blackName
     *
     * @param hostName the blackName to add
     */
    public void addDomainBlackList(String hostName) {
        // Empty names and names already present are ignored, and contains is a linear scan. The
        // list is shared with the builder, so the addition also shows in any builder from
        // newBuilder().
        if (!TextUtils.isEmpty(hostName) && !domainBlackList.contains(hostName)) {
            domainBlackList.add(hostName);
        }
    }

    /**
     * add hostName
     *
     * @param hostName the hotName to add
     */
    public void addHotNameList(String hostName) {
        // Same rules as addDomainBlackList: empty or duplicate names are skipped, and the list
        // changed is the one shared with the builder.
        if (!TextUtils.isEmpty(hostName) && !domainHotList.contains(hostName)) {
            domainHotList.add(hostName);
        }
    }


    public Set<NLazy<Pattern>> getBlackListPatternSet() {
        // Returns a fresh set, so callers cannot add or remove this instance's patterns; it is
        // null when no regex values were given.
        return null == blackListPatternSet ? null : new HashSet<NLazy<Pattern>>(blackListPatternSet);
    }

    /**
     * get black name list
     *
     * @return null if not set, a copy of the black name list if set
     */
    public List<String> getBlackNameList() {
        return null == domainBlackList ? null : new ArrayList<String>(domainBlackList);
    }

    public ISort getCustomSort() {
        return customSort;
    }

    public List<String> getHotNameList() {
        // Returns the live list rather than a copy, unlike getBlackNameList, so changes made by
        // the caller alter these options and the builder list they share.
        return domainHotList;
    }

    /**
     * get custom http client
     *
     * @return http client if set, null default
     */
    public IHttpRequest getHttpRequest() {
        return this.httpRequest;
    }

    /**
     * Returns the http timeout.
     *
     * @return http time out
     */
    public int getHttpTimeOut() {
        return httpTimeOut;
    }

    public int getRequestRetryCount() {
        return requestRetryCount;
    }

    public int getRequestWaitTime() {
        return requestWaitTime;
    }

    /**
     * get custom shared preference
     *
     * @return custom shared preference not appointed then null
     */
    public ICustomerSp getSp() {
        return sp;
    }

    /**
     * get user define TTL
     *
     * @return user defined ttl
     */
    public long getUserDefinedTTL() {
        return userDefinedTTL;
    }


    /**
     * Returns true only when regex filtering is on and some pattern matches the whole hostName.
     * Matcher.matches() needs a full match, so ".*\\.test" accepts "api.test" but not
     * "api.test.org". With filtering off, or with no patterns, the result is false.
     */
    public boolean isDomainNeedFilter(String hostName) {
        boolean result = false;
        if (isFilterBlackListWithRegular) {
            Set<NLazy<Pattern>> patternSet = getBlackListPatternSet();
            if (null != patternSet && !patternSet.isEmpty()) {
                for (NLazy<Pattern> item : patternSet) {
                    // A null wrapper, or a pattern whose compile failed, ends the scan with false,
                    // even if patterns not yet visited might match.
                    if (null == item) {
                        result = false;
                        break;
                    }
                    try {
                        Pattern pattern = item.get();
                        if (null == pattern) {
                            result = false;
                            break;
                        }
                        Matcher matcher = pattern.matcher(hostName);
                        result = matcher.matches();
                        if (result) {
                            break;
                        }
                    } catch (Exception e) {
                        // Any exception ends the scan, including the NullPointerException that
                        // Pattern.matcher raises for a null hostName. result is still false here,
                        // because a true match would already have broken out of the loop.
                        DNSLog.e("[DnsOptions]isDomainNeedFilter error : " + e.toString());
                        break;
                    }
                }
            }

        }
        return result;
    }

    /**
     * Merging is off unless isMergeLocalDNS is set, and with it on and no regex every host
     * qualifies. Otherwise the regex is compiled again on each call and must match the whole name.
     * A malformed regex is logged and gives false.
     */
    public boolean isDomainNeedMergeLocalDNS(String hostName) {
        boolean need = false;
        if (isMergeLocalDNS) {
            if (TextUtils.isEmpty(mergeLocalRegexValue)) {
                need = true;
            } else {
                try {
                    need = Pattern.matches(mergeLocalRegexValue, hostName);
                } catch (PatternSyntaxException syntaxException) {
                    DNSLog.e("PatternSyntaxException : " + syntaxException.toString());
                }
            }
        }
        return need;
    }

    public boolean isOpenIpv6Request() {
        return isOpenIpv6Request;
    }

    public boolean isOpenMutiRequest() {
        return isOpenMutiRequest;
    }

    public boolean isOpenScope() {
        return isOpenScope;
    }

    public boolean isOpenScore() {
        return openScore;
    }

    public boolean isRefreshExpiringCache() {
        return isRefreshExpiringCache;
    }

    /**
     * default false
     *
     * @return whether or not set hot domains is update
     */
    public boolean isRefreshHotDomainCache() {
        return isRefreshHotDomainCache;
    }

    /**
     * default false
     *
     * @return whether set useLazyLoad or not
     */
    public boolean isUseLazyLoad() {
        return isUseLazyLoad;
    }

    /**
     * get new builder of this instance
     *
     * @return new builder
     */
    public Builder newBuilder() {
        // The new builder shares this instance's lists and regex set, so its add and clear calls
        // change this instance's collections too. This instance's compiled patterns stay as they
        // were; only a later build() compiles new ones.
        return new Builder(this);
    }

    /**
     * A null list is ignored; otherwise the shared list is replaced in place. Unlike
     * addDomainBlackList, no duplicate or empty check is made, so whatever the argument holds is
     * kept.
     */
    public void setDomainBlackList(List<String> list) {
        if (list != null) {
            this.domainBlackList.clear();
            this.domainBlackList.addAll(list);
        }
    }

    /**
     * Null is ignored; otherwise the shared hot list is emptied and refilled with the argument's
     * entries, duplicates included.
     */
    public void setHotNameList(List<String> list) {
        if (list != null) {
            this.domainHotList.clear();
            this.domainHotList.addAll(list);
        }
    }

    @Override
    public String toString() {
        return "DnsOptions{" +
                "isUseLazyLoad=" + isUseLazyLoad +
                ", isRefreshHotDomainCache=" + isRefreshHotDomainCache +
                ", isOpenScope=" + isOpenScope +
                ", userDefinedTTL=" + userDefinedTTL +
                ", domainBlackList=" + domainBlackList +
                ", domainHotList=" + domainHotList +
                ", httpTimeOut=" + httpTimeOut +
                ", sp=" + sp +
                ", httpRequest=" + httpRequest +
                ", requestWaitTime=" + requestWaitTime +
                ", requestRetryCount=" + requestRetryCount +
                ", isOpenMutiRequest=" + isOpenMutiRequest +
                ", openScore=" + openScore +
                ", customSort=" + customSort +
                ", isMergeLocalDNS=" + isMergeLocalDNS +
                ", mergeLocalRegexValue='" + mergeLocalRegexValue + '\'' +
                ", isOpenIpv6Request=" + isOpenIpv6Request +
                ", isFilterBlackListWithRegular=" + isFilterBlackListWithRegular +
                ", blackListRegexValueSet=" + blackListRegexValueSet +
                ", blackListPatternSet=" + blackListPatternSet +
                ", isRefreshExpiringCache=" + isRefreshExpiringCache +
                '}';
    }

    /**
     * DnsOptions 构建类
     */
    public static class Builder {


        /**
         * These defaults are what createSimpler() and a plain new Builder() produce. Lists and the
         * regex set start empty, never null, so the add methods can use them without checks.
         */
        private int httpTimeOut = DEFAULT_TIME_OUT;
        private boolean isUseLazyLoad = false;
        private boolean isOpenScope = false;
        private boolean isRefreshHotDomainCache = false;
        private long userDefinedTTL = NOT_DEPLOY_TLL;
        private List<String> domainBlackList = new ArrayList<>(
                INIT_LIST_SIZE);
        private List<String> domainHotList = new ArrayList<>(
                INIT_LIST_SIZE);
        private ICustomerSp sp;
        private IHttpRequest httpRequest;
        private int requestWaitTime = DEFAULT_REQUEST_WAIT_TIME;
        private int requestRetryCount = DEFAULT_REQUEST_RETRY_COUNT;
        private boolean isOpenMutiRequest = false;
        private boolean openScore = false;
        private ISort sort;
        private boolean isMergeLocalDNS = false;
        private String mergeLocalRegexValue;
        private boolean isOpenIpv6Request = false;
        private boolean isFilterBlackListWithRegular = false;
        private Set<String> blackListRegexValueSet = new HashSet<>(INIT_LIST_SIZE);
        /**
         * Public, unlike the other fields, and defaults to true; it is the only flag here that
         * starts enabled.
         */
        public boolean isRefreshExpiringCache = true;

        public Builder() {
        }

        /**
         * Copies the scalars and takes the collections by reference, so mutating this builder's
         * lists or regex set also mutates dnsOptions.
         */
        public Builder(DnsOptions dnsOptions) {
            this.isUseLazyLoad = dnsOptions.isUseLazyLoad;
            this.isRefreshHotDomainCache = dnsOptions.isRefreshHotDomainCache;
            this.isOpenScope = dnsOptions.isOpenScope;
            this.userDefinedTTL = dnsOptions.userDefinedTTL;
            this.domainBlackList = dnsOptions.domainBlackList;
            this.domainHotList = dnsOptions.domainHotList;
            this.httpTimeOut = dnsOptions.httpTimeOut;
            this.sp = dnsOptions.sp;
            this.httpRequest = dnsOptions.httpRequest;
            this.requestWaitTime = dnsOptions.requestWaitTime;
            this.requestRetryCount = dnsOptions.requestRetryCount;
            this.isOpenMutiRequest = dnsOptions.isOpenMutiRequest;
            this.openScore = dnsOptions.openScore;
            this.sort = dnsOptions.customSort;
            this.isMergeLocalDNS = dnsOptions.isMergeLocalDNS;
            this.mergeLocalRegexValue = dnsOptions.mergeLocalRegexValue;
            this.isOpenIpv6Request = dnsOptions.isOpenIpv6Request;
            this.isFilterBlackListWithRegular = dnsOptions.isFilterBlackListWithRegular;
            this.blackListRegexValueSet = dnsOptions.blackListRegexValueSet;
            this.isRefreshExpiringCache = dnsOptions.isRefreshExpiringCache;
        }

        /**
         * Builds options with every default: no regex filtering, no local DNS merge, and a TTL of
         * NOT_DEPLOY_TLL.
         */
        public static DnsOptions createSimpler() {
            return new Builder().build();
        }

        /**
         * Null or empty input is ignored, and the set drops duplicate strings. Unlike
         * addFilterBlackListRegexValue, empty strings inside values are kept.
         */
        public Builder addBlackListRegexValueSet(List<String> values) {
            if (values != null && !values.isEmpty()) {
                this.blackListRegexValueSet.addAll(values);
            }
            return this;
        }

        /**
         * add blackName
         *
         * @param hostname the blackName to add
         * @return this
         */
        public Builder addBlackNameList(String hostname) {
            if (!TextUtils.isEmpty(hostname) && !domainBlackList.contains(hostname)) {
                this.domainBlackList.add(hostname);
            }
            return this;
        }

        /**
         * Null or empty strings are skipped. The value affects filtering only once
         * setFilterBlackListWithRegular(true) is also called and build() compiles it.
         */
        public Builder addFilterBlackListRegexValue(String blackDomain) {
            if (!TextUtils.isEmpty(blackDomain)) {
                this.blackListRegexValueSet.add(blackDomain);
            }
            return this;
        }

        /**
         * add hostName
         *
         * @param hostname the hotName to add
         * @return this
         */
        public Builder addHotNameList(String hostname) {
            if (!TextUtils.isEmpty(hostname) && !domainHotList.contains(hostname)) {
                this.domainHotList.add(hostname);
            }
            return this;
        }

        /**
         * build
         *
         * @return DnsOptions
         */
        public DnsOptions build() {
            // Each call compiles a new pattern set from the current regex values, but every result
            // shares this builder's lists and regex set.
            return new DnsOptions(this);
        }

        /**
         * Clears the set in place. Options this builder was made from share the set, so their raw
         * regex values empty too, though their compiled patterns remain.
         */
        public Builder clearBlackListRegexValueSet() {
            this.blackListRegexValueSet.clear();
            return this;
        }

        /**
         * Only turns merging on; without setMergeLocalDNSRegex, every host name qualifies.
         */
        public Builder isOpenMergeLocalDNS(boolean open) {
            this.isMergeLocalDNS = open;
            return this;
        }

        /**
         * set whether scope is open
         *
         * @param isOpen is open scope
         * @return this
         */
        @Deprecated
        public Builder isOpenScope(boolean isOpen) {
            this.isOpenScope = isOpen;
            return this;
        }

        /**
         * optional customer shared preference
         *
         * @param sp customer shared preference
         * @return this
         */
        @Deprecated
        public Builder setCustomerSharedPreference(ICustomerSp sp) {
            this.sp = sp;
            return this;
        }

        /**
         * set black domain list
         *
         * @param list black domain list
         * @return this
         */
        public Builder setDomainBlackList(List<String> list) {
            // A null list is ignored; otherwise the shared list is emptied and refilled, with no
            // duplicate or empty check.
            if (list != null) {
                this.domainBlackList.clear();
                this.domainBlackList.addAll(list);
            }
            return this;
        }

        /**
         * 设置域名黑名单是否为正则表达式
         *
         * @param isUseRegular 是否使用正则
         * @return this
         */
        public Builder setFilterBlackListWithRegular(boolean isUseRegular) {
            this.isFilterBlackListWithRegular = isUseRegular;
            return this;
        }

        /**
         * set hot domain list
         *
         * @param list hot domain list
         * @return this
         */
        public Builder setHotNameList(List<String> list) {
            if (list != null) {
                this.domainHotList.clear();
                this.domainHotList.addAll(list);
            }
            return this;
        }

        /**
         * set custom http client
         *
         * @param httpRequest http client
         * @return this
         */
        public Builder setHttpRequest(IHttpRequest httpRequest) {
            this.httpRequest = httpRequest;
            return this;
        }

        /**
         * Sets the http timeout.
         *
         * @param httpTimeOut time out to set
         * @return this
         */
        public Builder setHttpTimeOut(int httpTimeOut) {
            this.httpTimeOut = httpTimeOut;
            return this;
        }

        /**
         * A null or empty regex makes merging cover all hosts. The regex is not checked here; a
         * malformed one is logged and counts as no match on each query.
         */
        public Builder setMergeLocalDNSRegex(String regex) {
            this.mergeLocalRegexValue = regex;
            return this;
        }


        public Builder setOpenIpv6Request(boolean isOpen) {
            this.isOpenIpv6Request = isOpen;
            return this;
        }

        public Builder setOpenMutiRequest(boolean mutiRequest) {
            this.isOpenMutiRequest = mutiRequest;
            return this;
        }

        public Builder setOpenScore(boolean open) {
            this.openScore = open;
            return this;
        }

        public Builder setRefreshExpiringCache(boolean isRefreshExpiringCache) {
            this.isRefreshExpiringCache = isRefreshExpiringCache;
            return this;
        }

        /**
         * set hot domains is update or not
         *
         * @param isUpdate whether hot domains is updated or not
         * @return this
         */
        @Deprecated
        public Builder setRefreshHotDomainCache(boolean isUpdate) {
            this.isRefreshHotDomainCache = isUpdate;
            return this;
        }

        /**
         * Stored as given with no range check, so zero or negative counts reach the consumer
         * unchanged.
         */
        public Builder setRequestRetryCount(int count) {
            this.requestRetryCount = count;
            return this;
        }

        /**
         * Stored as given with no range check; the default is DEFAULT_REQUEST_WAIT_TIME.
         */
        public Builder setRequestWaitTime(int timeWait) {
            this.requestWaitTime = timeWait;
            return this;
        }


        public Builder setSort(ISort sort) {
            this.sort = sort;
            return this;
        }

        /**
         * set use lazy load or not
         *
         * @param lazy whether use lazy load or not
         * @return this
         */
        @Deprecated
        public Builder setUseLazyLoad(boolean lazy) {
            this.isUseLazyLoad = lazy;
            return this;
        }

        /**
         * set a user defined ttl
         *
         * @param ttl ttl, default NOT_DEPLOY_TLL
         * @return this
         */
        public Builder setUserDefinedTTL(long ttl) {
            // Any long is accepted, including the NOT_USE_TTL and NOT_DEPLOY_TLL sentinels.
            this.userDefinedTTL = ttl;
            return this;
        }

    }

}
