/*
 * Singleton that drives two flows. For domain resolution it picks IPv4 or IPv6 for a
 * DomainRequestTask from the cached stack type, the IPv6 preference and the FreezeManager
 * downgrade state, then hands the task to HttpDnsRequestUtil. For the server list it probes IPv4
 * and IPv6 reachability in parallel on the thread pool and waits for both. It then reports the
 * detected stack type, fetches the list over the matching family, and stores and publishes the
 * result only if the run's session ID is still the latest one. The connectivity flags, success
 * flag and session ID are instance state shared across these calls and reset at the start of each
 * server-list run.
 */
package com.netease.httpdns.request;

import android.text.TextUtils;

import com.netease.android.extension.func.NFunc0;
import com.netease.httpdns.HttpDnsService;
import com.netease.httpdns.cache.IpStackTypeListener;
import com.netease.httpdns.cache.ServerCacheManager;
import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.configuration.ThreadPool;
import com.netease.httpdns.http.FreezeManager;
import com.netease.httpdns.ipc.ResultNotifyService;
import com.netease.httpdns.listener.RequestStatusListener;
import com.netease.httpdns.module.IpStackType;
import com.netease.httpdns.module.NAHttpEntity;
import com.netease.httpdns.provider.dal.manager.DNSServerManager;
import com.netease.httpdns.provider.dal.model.DNSServer;
import com.netease.httpdns.score.speedtest.impl.Socket80SpeedTest;
import com.netease.httpdns.util.NetworkUtil;
import com.netease.httpdns.util.S;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class HttpDnsRequestManager {

    private static final String TAG = "[" + HttpDnsRequestManager.class.getSimpleName() + "]";

    /**
     * Set to true by the probe tasks or the IPv4-only path in handleServerRequest, and cleared by
     * resetStatus before each run.
     */
    private boolean isIpv4Connect = false;
    private boolean isIpv6Connect = false;

    private IpStackTypeListener ipStackTypeListener;

    private static final int DELAY_CHANGE_NETWORK = 500;

    private static final int DELAY_ZERO = 0;

    /**
     * Set by serverRequestSuccess and cleared by resetStatus, so it reflects only the current
     * server-list run.
     */
    private boolean isServerRequestSuccess = false;

    private static volatile HttpDnsRequestManager instance = null;

    /**
     * Speed-test result that is treated as a failed probe.
     */
    private static final int ERROR = -1;

    /**
     * Replaced with a fresh UUID at each handlerServerListRequest. serverRequest stores a response
     * only if its own session ID still equals this one, so an older run that finishes after a
     * newer one has started is dropped.
     */
    private String mSessionID = "";

    private HttpDnsRequestManager() {

    }

    /**
     * Double-checked locking on a volatile field, so at most one instance is created even when
     * several threads call this at once.
     */
    public static HttpDnsRequestManager getInstance() {
        if (instance == null) {
            synchronized (HttpDnsRequestManager.class) {
                if (instance == null) {
                    instance = new HttpDnsRequestManager();
                }
            }
        }
        return instance;
    }

    public void setIpStackTypeListener(IpStackTypeListener listener) {
        this.ipStackTypeListener = listener;
    }

    public void removeIpStackTypeListener() {
        this.ipStackTypeListener = null;
    }

    /**
     * 获取dns解析结果，这里是真正的发起网络获取dns解析的地方
     * @param domainRequestTask httpdns的域名请求数据结构
     * @return httpdns的网络请求结果
     */
    public NAHttpEntity getDomainResult(DomainRequestTask domainRequestTask) {
        if (domainRequestTask == null) {
            if (S.LOG.showLog()) {
                S.LOG.i(TAG + "getDomainResult, domainRequestTask is null !");
            }
            return null;
        }

        // Every branch of the switch below either assigns this or returns, so the initial value is
        // never what gets used.
        boolean isIpv6Request = true;

        // 根据网络状态，选择ipv6的优先情况和网络环境的情况决定使用的网络请求
        switch (ServerCacheManager.getInstance().getCurrentIpStackType()) {
            // On an IPv6-only network without IPv6 preference, no request is made and the caller
            // gets null.
            case NETWORK_IPV6:
                if (ServerCacheManager.getInstance().isIpv6Prefer()) {
                    isIpv6Request = true;
                } else {
                    return null;
                }
                break;
            // On a dual-stack network, IPv6 is used only when it is preferred and no downgrade is
            // active. For example, preferred with a downgrade active gives an IPv4 request.
            case NETWORK_IPV4_AND_IPV6:
                if (ServerCacheManager.getInstance().isIpv6Prefer()) {
                    // 判断降级策略
                    if (FreezeManager.getInstance().isDowngrade()) {
                        // 如果触发了降级，应该使用ipv4的请求
                        isIpv6Request = false;
                    } else {
                        // 没有触发降级，请求ipv6
                        isIpv6Request = true;
                    }
                } else {
                    isIpv6Request = false;
                }
                break;
            case NETWORK_IPV4:
            // NETWORK_IPV4 and any other stack type fall back to IPv4.
            default:
                isIpv6Request = false;
                break;
        }

        // Must be set before executing the request, because building the URL reads this flag to
        // choose which server family to use.
        domainRequestTask.setIpv6Request(isIpv6Request);

        // 最终发起域名请求
        return HttpDnsRequestUtil.executeDomainRequest(domainRequestTask);
    }

    /**
     * 处理一下请求server的请求处理流程
     * @param listener 请求监听
     * @param sessionID 本次server请求的会话ID
     */
    public void handleServerRequest(final RequestStatusListener listener, final String sessionID) {
        // 重置缓存和状态
        resetStatus();

        DnsOptions dnsOptions = HttpDnsService.getInstance().getOptions();
        // With no options or IPv6 disabled, probing is skipped: only IPv4 is marked connected, the
        // IPv4 list is requested, and ipStackTypeListener is not notified.
        if (dnsOptions == null || !dnsOptions.isOpenIpv6Request()) {
            // 如果没开ipv6模式，选择ipv4模式请求
            isIpv4Connect = true;
            serverRequest(listener, sessionID, IpStackType.NETWORK_IPV4);
        } else {
            final String ipv4Url = ServerCacheManager.getInstance().getSurveyUrl(false);
            final String ipv6Url = ServerCacheManager.getInstance().getSurveyUrl(true);
            // The count of two matches the two probe tasks, and each task counts down once. The
            // await below blocks the calling thread until both probes have finished.
            final CountDownLatch countDownLatch = new CountDownLatch(2);
            final Socket80SpeedTest speedTest = new Socket80SpeedTest();
            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    int ipv4Result = speedTest.speedTest(ipv4Url);
                    // A probe counts as connected only if it did not return ERROR and its result
                    // does not exceed the speed test's timeout. A result of -1, or any result
                    // above getTimeout(), leaves the flag false.
                    if (ipv4Result != ERROR && ipv4Result <= speedTest.getTimeout()) {
                        isIpv4Connect = true;
                    }
                    countDownLatch.countDown();
                }
            });

            ThreadPool.submit(new Runnable() {
                @Override
                public void run() {
                    int ipv6Result = speedTest.speedTest(ipv6Url);

                    if (ipv6Result != ERROR && ipv6Result <= speedTest.getTimeout()) {
                        isIpv6Connect = true;
                    }
                    countDownLatch.countDown();
                }
            });
            try {
                countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // When both probes fail, none of the branches runs, so neither the listener nor a
            // server-list request is triggered.
            if (isIpv6Connect && isIpv4Connect) {
                if (ipStackTypeListener != null) {
                    ipStackTypeListener.onIpStackTypeChange(IpStackType.NETWORK_IPV4_AND_IPV6);
                }
                serverRequest(listener, sessionID, IpStackType.NETWORK_IPV4_AND_IPV6);
            } else if (isIpv6Connect) {
                if (ipStackTypeListener != null) {
                    ipStackTypeListener.onIpStackTypeChange(IpStackType.NETWORK_IPV6);
                }
                serverRequest(listener, sessionID, IpStackType.NETWORK_IPV6);
            } else if (isIpv4Connect) {
                if (ipStackTypeListener != null) {
                    ipStackTypeListener.onIpStackTypeChange(IpStackType.NETWORK_IPV4);
                }
                serverRequest(listener, sessionID, IpStackType.NETWORK_IPV4);
            }
        }
    }

    /**
     * 服务器地址请求结果
     * @param listener 请求监听
     * @param sessionID 本次server请求的会话ID
     * @param ipStackType 测速得到的网络类型
     */
    private void serverRequest(RequestStatusListener listener, String sessionID, IpStackType ipStackType) {
        // NETWORK_IPV6 falls through to NETWORK_IPV4_AND_IPV6, so both request the IPv6 server
        // list and only NETWORK_IPV4 requests the IPv4 one.
        NAHttpEntity naHttpEntity = null;
        switch (ipStackType) {
            case NETWORK_IPV4:
                // 请求server，获取服务器列表，请求IPv4类型
                naHttpEntity = HttpDnsRequestUtil.executeServerRequest(false, listener);
                break;

            case NETWORK_IPV6:
                // 请求server，获取服务器列表，请求IPv6类型
            case NETWORK_IPV4_AND_IPV6:
                // 请求server，获取服务器列表，请求IPv4和IPv6类型
                naHttpEntity = HttpDnsRequestUtil.executeServerRequest(true, listener);
                break;
        }

        // 如果请求成功
        if (naHttpEntity != null && TextUtils.equals(sessionID, mSessionID)) {

            // Reached only when a response arrived and this run's session ID is still current.
            if (S.LOG.showLog()) {
                S.LOG.i("server response: " + naHttpEntity.getResponse());
            }

            // 存储到数据库
            DNSServer dnsServer = new DNSServer(NetworkUtil.getNetworkType(), naHttpEntity.getResponse(), ipStackType);
            // The stored record combines the current network type, the raw response body and the
            // stack type chosen by probing. It is written to the database before the result is
            // broadcast.
            DNSServerManager.getInstance().createOrUpdate(dnsServer);

            // 通知服务器列表的请求结果
            ResultNotifyService.getInstance().notifyServerResult(dnsServer);
        }
    }

    /***************************** 对于请求的最高层的操作 ************************************************/

    /**
     * 尝试去请求服务器列表
     */
    public void initServerRequest() {
        final DnsOptions options = HttpDnsService.getInstance().getOptions();
        // Falls back to a 12000 timeout when no options are set. Of the two callbacks given to
        // ResultNotifyService, the first clears the stored server table and starts a new
        // server-list run, and the second reloads the in-memory server cache from the database.
        int httpTimeOut = options == null ? 12000 : options.getHttpTimeOut();
        ResultNotifyService.getInstance().tryServerRequest(httpTimeOut,
                new NFunc0() {
                    @Override
                    public void call() {
                        DNSServerManager.getInstance().clearTable();
                        handlerServerListRequest();
                    }
                }, new NFunc0() {
                    @Override
                    public void call() {
                        // 从数据库更新本地服务器缓存
                        ServerCacheManager.getInstance().updateServerCacheFromDataBase();
                    }
                });
    }

    /**
     * 尝试去请求服务器列表
     * @param delay 延迟毫秒数
     */
    public void serverRequest(long delay) {
        // Runs after the given delay in milliseconds on the thread pool. Unlike initServerRequest,
        // its first callback does not clear the server table and its second callback does nothing.
        ThreadPool.schedule(new Runnable() {
            @Override
            public void run() {
                DnsOptions options = HttpDnsService.getInstance().getOptions();
                int httpTimeOut = options == null ? 12000 : options.getHttpTimeOut();
                ResultNotifyService.getInstance().tryServerRequest(httpTimeOut,
                        new NFunc0() {
                            @Override
                            public void call() {
                                handlerServerListRequest();
                            }
                        }, new NFunc0() {
                            @Override
                            public void call() {

                            }
                        });
            }
        }, delay);
    }


    /**
     * 重置所有的状态
     */
    private void resetStatus() {
        isIpv4Connect = false;
        isIpv6Connect = false;
        isServerRequestSuccess = false;
        // Also clears the status cache held by ServerCacheManager, not just this object's flags.
        ServerCacheManager.getInstance().resetAllStatusCache();
    }


    /**
     * 处理server的请求流程
     */
    private void handlerServerListRequest() {

        if (S.LOG.showLog()) {
            S.LOG.i(TAG + "handlerServerListRequest");
        }

        // The new ID is set before handleServerRequest runs, so responses from any earlier run no
        // longer match and are discarded.
        mSessionID = UUID.randomUUID().toString();

        // 请求server
        if (S.LOG.showLog()) {
            S.LOG.i(TAG + "server\u8bf7\u6c42");
        }
        // Runs on the current thread, which blocks on the probe latch inside handleServerRequest
        // when IPv6 requests are enabled.
        getInstance().handleServerRequest(HttpDnsService.getInstance().getRequestStatusListener(), mSessionID);
    }


    /**
     * server请求成功的处理：初始化降级策略并刷新预解析域名
     */
    public void serverRequestSuccess() {
        // The flag is set before the freeze setup and the pre-domain refresh, so
        // isServerRequestSuccess already reports true while those run.
        isServerRequestSuccess = true;
        // 初始化降级策略
        FreezeManager.getInstance().initFreeze();
        // 刷新预解析域名
        HttpDnsService.getInstance().refreshPreDomain();
    }


    public boolean isServerRequestSuccess() {
        return isServerRequestSuccess;
    }
}
