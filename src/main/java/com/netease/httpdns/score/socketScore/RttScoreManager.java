/*
 * Measures connection delay to IPs through RttScoreTask and ranks them fastest first. sort builds
 * one IpDetectModel per address of a cached domain, choosing the address family from the current
 * stack type and adding a handicap to IPv4 when IPv6 is preferred. executeRttScoreTask then runs
 * the probes on a shared ten-thread pool. Each success rewrites the domain's available IPs in
 * DomainCacheManager with the best order so far, and the final callback clears the pending flag
 * and notifies ResultNotifyService and the registered listener. detectIps probes caller-supplied
 * IPs without touching the cache, and finishCurrentScore swaps the pool under the same lock that
 * guards task submission.
 */
package com.netease.httpdns.score.socketScore;

import android.text.TextUtils;

import com.netease.httpdns.cache.DomainCacheManager;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.module.DomainInfo;
import com.netease.httpdns.module.IpStackType;
import com.netease.httpdns.util.CollectionUtil;
import com.netease.httpdns.util.S;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 测速管理类
 */
public class RttScoreManager {

    private static final String TAG = RttScoreManager.class.getSimpleName();
    /**
     * volatile is required for the double-checked locking in getInstance, so that another thread
     * never sees a partly built instance.
     */
    private static volatile RttScoreManager instance;
    /**
     * Guards building and submitting a task against finishCurrentScore swapping the pool, so a
     * submit never reaches a pool that was just shut down.
     */
    private static final byte[] lock = new byte[1];
    private static final int MAX_SOCKET_NUM = 10;
    private ExecutorService socketThreadPool = Executors.newFixedThreadPool(MAX_SOCKET_NUM);
    private static final int DELAY_ZERO = 0;

    /**
     * Read when an internal run finishes, not when it starts, so setting or removing it changes
     * which listener hears about runs already in flight.
     */
    private DetectIpsListener detectIpsListener;

    private RttScoreManager() {
    }

    public static RttScoreManager getInstance() {

        if (instance == null) {
            synchronized (RttScoreManager.class) {
                if (instance == null) {
                    instance = new RttScoreManager();
                }
            }
        }
        return instance;
    }

    /**
     * 探测业务方传入的 ips
     *
     * @param ips               待检测的ip列表
     * @param detectIpsListener 检测结果监听
     */
    public void detectIps(List<String> ips, final DetectIpsListener detectIpsListener) {
        // An empty or null list reports at once with an empty host and an empty result, because a
        // task with no entries would never call its finish callback.
        if (CollectionUtil.isEmpty(ips)) {
            if (detectIpsListener != null) {
                detectIpsListener.onDetectIpsFinish("", new ArrayList<IpDetectModel>());
            }
            return;
        }

        if (S.LOG.showLog()) {
            S.LOG.i("[" + TAG + "]业务方主动跑马开始, ips: " + ips);
        }
        List<IpDetectModel> rttModels = new ArrayList<IpDetectModel>();
        for (String ip : ips) {
            IpDetectModel rttModel = new IpDetectModel();
            rttModel.setIp(ip);
            rttModels.add(rttModel);
        }
        synchronized (lock) {
            RttScoreTask socketRttTask = new RttScoreTask(rttModels, socketThreadPool, new RttScoreTask.RttScoreListener() {

                @Override
                public void onRttScoreSuccess(IpDetectModel rttModel, List<IpDetectModel> rttModelList) {
                }

                @Override
                public void onRttScoreFail(IpDetectModel rttModel) {
                }

                @Override
                public void onRttScoreFinish(List<IpDetectModel> rttModelFinalList) {
                    if (S.LOG.showLog()) {
                        S.LOG.i("[" + TAG + "]业务方主动跑马结束, result: " + rttModelFinalList);
                    }
                    // Here detectIpsListener is the parameter, which shadows the field, so the
                    // caller's own listener gets the result and the domain cache is left alone.
                    if (detectIpsListener != null) {
                        detectIpsListener.onDetectIpsFinish("", rttModelFinalList);
                    }
                }
            });
            socketRttTask.execute();
        }
    }

    /**
     * Returns null for a null or empty list, otherwise the IPs in list order with null models
     * skipped. The success callback always passes a non-empty sorted list, so it never gets null
     * back.
     */
    private List<String> getIPs(List<IpDetectModel> ipDetectModels) {
        if (ipDetectModels == null || ipDetectModels.isEmpty()) {
            return null;
        }
        List<String> ips = new ArrayList<String>();
        for (int i = 0; i < ipDetectModels.size(); i++) {
            IpDetectModel ipModel = ipDetectModels.get(i);
            if (ipModel != null)
                ips.add(ipModel.getIp());
        }
        return ips;
    }

    public void setDetectIpsListener(final DetectIpsListener detectIpsListener) {
        this.detectIpsListener = detectIpsListener;
    }

    public void removeDetectIpsListener() {
        this.detectIpsListener = null;
    }

    /**
     * Adds one model per address, each carrying the given handicap; a null address list adds
     * nothing.
     */
    private void addIpToDetectList(List<IpDetectModel> ipDetectModelList, String hostName, List<String> ips, int delay) {
        if (ipDetectModelList == null || ips == null) return;
        for (String ipv4 : ips) {
            ipDetectModelList.add(new IpDetectModel(hostName, ipv4, delay));
        }
    }

    /**
     * 开始测速任务
     *
     * @param serverHostName 测速任务对应的服务器地址
     * @param ipDetectList   待检测的ip信息列表
     */
    private void executeRttScoreTask(final String serverHostName, List<IpDetectModel> ipDetectList) {

        // Returning here runs no finish callback, so the pending flag is not cleared and no
        // notification is sent, while the scoreCount already set by sort remains.
        if (CollectionUtil.isEmpty(ipDetectList)) {
            if (S.LOG.showLog()) {
                S.LOG.i("[" + TAG + "]待探测 ip 数组为空");
            }

            return;
        }

        synchronized (lock) {
            RttScoreTask socketRttTask = new RttScoreTask(ipDetectList, socketThreadPool, new RttScoreTask.RttScoreListener() {

                @Override
                public void onRttScoreSuccess(IpDetectModel rttModel, List<IpDetectModel> rttModelList) {
                    // Each success re-reads the cache and replaces the available IPs with the
                    // successful ones sorted so far, so the cache holds the best order seen while
                    // probing continues. A domain that is no longer cached is skipped.
                    String hostName = rttModel.getDomain();
                    DomainInfo domainInfo = DomainCacheManager.getDomainCache(hostName);
                    if (domainInfo != null) {
                        //有探测结果，先放进去探测好的
                        List<String> validIPs = getIPs(rttModelList);
                        domainInfo.setAvailableIps(validIPs);
                        DomainCacheManager.addDomainCache(hostName, domainInfo);
                    }
                }

                @Override
                public void onRttScoreFail(IpDetectModel rttModel) {
                }

                @Override
                public void onRttScoreFinish(List<IpDetectModel> rttModelFinalList) {
                    if (S.LOG.showLog()) {
                        S.LOG.i("[" + TAG + "]SDK 内部跑马结束, domain  " + serverHostName + "; result : " + rttModelFinalList);
                    }
                    // 全部任务结束，更新 score 状态
                    DomainInfo domainInfo = DomainCacheManager.getDomainCache(serverHostName);
                    if (domainInfo != null) {
                        domainInfo.setPending(false);
                        DomainCacheManager.addDomainCache(serverHostName, domainInfo);
                        ResultNotifyService.getInstance().notifyDomainResult(domainInfo);
                    }
                    if (detectIpsListener != null) {
                        detectIpsListener.onDetectIpsFinish(serverHostName, rttModelFinalList);
                    }
                }
            });
            socketRttTask.execute();
        }
    }

    /**
     * ExecutorService.shutdown stops new submissions but lets queued and running probes finish, so
     * their callbacks can still update the cache; the fresh pool takes later tasks. Holding the
     * lock keeps a concurrent submit away from the pool between shutdown and replacement.
     */
    public void finishCurrentScore(String hostname) {
        synchronized (lock) {
            DomainCacheManager.finishCurrentDomainScore(hostname);
            if (socketThreadPool != null) {
                socketThreadPool.shutdown();
                socketThreadPool = Executors.newFixedThreadPool(MAX_SOCKET_NUM);
            }
        }
    }

    /**
     * score域名下的IP
     * 按 socket 打分规则，按 rtt 延时快慢排个序，延时快的放前面
     * 排序需要根据当前的网络环境，然后按照当前的网络栈尝试返回
     * 对于双栈打分，同时需要按照配置的 scorePrefer 对不同的网络栈区别处理打分时的 delay
     *
     * @param domainInfo 需要更新延时打分列表的 domainInfo
     */
    public void sort(DomainInfo domainInfo) {
        if (domainInfo == null) {
            return;
        }
        String host = domainInfo.getHost();
        List<String> ipv4s = domainInfo.getIps();
        List<String> ipv6s = domainInfo.getIpv6s();
        int ipv4Count = ipv4s == null ? 0 : ipv4s.size();
        int ipv6Count = ipv6s == null ? 0 : ipv6s.size();
        // 测速结果
        List<IpDetectModel> ipDetectList = new ArrayList<IpDetectModel>();
        if (S.LOG.showLog()) {
            S.LOG.i("[" + TAG + "]SDK 内部跑马开始, domain  " + host + "; ipv4s: " + ipv4s + "; ipv6s: " + ipv6s);
        }

        IpStackType network = ServerCacheManager.getInstance().getCurrentIpStackType();

        // Only the three cases shown add addresses; any other stack type leaves the list empty.
        switch (network) {
            case NETWORK_IPV4:
                domainInfo.setScoreCount(ipv4Count);
                addIpToDetectList(ipDetectList, host, ipv4s, DELAY_ZERO);
                break;
            case NETWORK_IPV6:
                domainInfo.setScoreCount(ipv6Count);
                addIpToDetectList(ipDetectList, host, ipv6s, DELAY_ZERO);
                break;
            case NETWORK_IPV4_AND_IPV6:
                String scorePrefer = domainInfo.getScorePrefer();
                int ipv4ScoreDelay = domainInfo.getIpv4ScoreDelay();
                // Dual stack counts both families, while the single-stack cases count only the
                // family that is probed.
                domainInfo.setScoreCount(ipv4Count + ipv6Count);
                // IPv6 goes first with no handicap. When IPv6 is preferred and present, IPv4 times
                // are raised by the configured delay: an IPv4 address measured at 30 ms with delay
                // 50 ranks as 80 and falls behind an IPv6 address at 60 ms.
                addIpToDetectList(ipDetectList, host, ipv6s, DELAY_ZERO);
                if (TextUtils.equals(scorePrefer, "ipv6") && ipv6Count > 0)
                    addIpToDetectList(ipDetectList, host, ipv4s, ipv4ScoreDelay);
                else addIpToDetectList(ipDetectList, host, ipv4s, DELAY_ZERO);
                break;
        }

        executeRttScoreTask(host, ipDetectList);
    }
}
