/*
 * Records the phase timings and connection details of each OkHttp call into the shared data pool
 * from IDataPoolHandleImpl, and reports failed, non-200 or slow calls through NetLogHelper.
 * Entries are keyed by String.valueOf of the request tag. OkHttp drives the callbacks in call
 * order: callStart saves the URL, dnsEnd saves resolved addresses and the device's DNS servers,
 * connectStart saves the target IP, and each phase adds a timestamp to the call's trace bean.
 * responseBodyEnd stores the body length and builds the trace data. A call finishes in callEnd,
 * which runs the success checks, or in callFailed, which writes a disk log, reports the failure
 * and drops the feed entry. The listener only reads, links and removes pool entries and never
 * creates them, so a missing bean simply means nothing is recorded for that step.
 */
package com.netease.gl.servicenet.http;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.glbase.util.SystemServiceUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.servicedebug.disklog.DiskNetLogUtil;
import com.netease.gl.servicedebug.network.IDataPoolHandleImpl;
import com.netease.gl.servicedebug.network.NetworkFeedBean;
import com.netease.gl.servicedebug.network.NetworkTraceBean;
import com.netease.gl.servicenet.NetDebugInstance;
import com.netease.gl.servicenet.NetLogHelper;
import com.netease.gl.servicenet.http.dns.Task;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no instance fields; all per-call state lives in the data pool under the tag key, so the
 * listener itself carries nothing between callbacks.
 */
public class NetworkListener extends EventListener {

    private static final String TAG = NetworkListener.class.getSimpleName();

    // Hot-fix patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Supplies the factory that OkHttp asks for a listener on every new Call.
     */
    public static EventListener.Factory get() {

        // Every method here except getHttpStatusCategory starts with this hook. PatchProxy.proxy
        // gets the arguments, the receiver (null for statics), the hook field and a static flag.
        // When isSupported is true, the patched result replaces the body, so the original code
        // below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 117187, new Class[0], EventListener.Factory.class);
        if (result.isSupported) {
            return (EventListener.Factory) result.result;
        }
        return new Factory() {
            // The anonymous factory has its own hook field, separate from the outer class's, so
            // each can be patched on its own.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public EventListener create(Call call) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117218, new Class[]{Call.class}, EventListener.class);
                if (result.isSupported) {
                    return (EventListener) result.result;
                }
                // A new listener per Call; since the class holds no state, this costs only the
                // allocation.
                return new NetworkListener();
            }
        };
    }

    @Override
    public void callStart(Call call) {

        // The static hook field is read once into a local, so the check below sees one consistent
        // value even if the field is reassigned meanwhile.
        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117188, new Class[]{Call.class}, Void.TYPE).isSupported) {
            // The base EventListener methods in OkHttp do nothing, so each super call here has no
            // effect beyond keeping the override contract.
            super.callStart(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag() + Util.d("") + call.request().url().toString(), false);
            // The start timestamp is stored first, so the later phase times have a starting point.
            // The URL is stored on the same trace bean right after.
            saveEvent(NetworkTraceBean.CALL_START, call);
            saveUrl(call.request().url().toString(), call);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, domainName}, this, changeQuickRedirect, false, 117189, new Class[]{Call.class, String.class}, Void.TYPE).isSupported) {
            super.dnsStart(call, domainName);
            // Only logs; DNS_START is stored below so the DNS phase can be timed against DNS_END.
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.DNS_START, call);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, domainName, inetAddressList}, this, changeQuickRedirect, false, 117190, new Class[]{Call.class, String.class, List.class}, Void.TYPE).isSupported) {
            super.dnsEnd(call, domainName, inetAddressList);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.DNS_END, call);
            // The DNS server list is read from the device's link properties at the moment this
            // callback fires, alongside the addresses OkHttp resolved for domainName.
            saveDns(domainName, inetAddressList, call);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy}, this, changeQuickRedirect, false, 117191, new Class[]{Call.class, InetSocketAddress.class, Proxy.class}, Void.TYPE).isSupported) {
            super.connectStart(call, inetSocketAddress, proxy);
            // One tag value is fetched and reused for both log lines of this callback.
            String logTag = Util.d("");
            LogUtil.i(logTag, Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.CONNECT_START, call);
            // This runs for each connection attempt, so if OkHttp tries several routes the bean is
            // handed each attempt's IP in turn.
            String hostAddress = inetSocketAddress.getAddress().getHostAddress();
            LogUtil.i(logTag, Util.d("") + inetSocketAddress.getAddress().getHostName() + Util.d("") + hostAddress, false);
            saveConnectedIp(hostAddress, call);
        }
    }

    @Override
    public void secureConnectStart(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117192, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.secureConnectStart(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            // OkHttp fires the secure-connect callbacks only for TLS connections, so plain-HTTP
            // calls leave both of these events unset.
            saveEvent(NetworkTraceBean.SECURE_CONNECT_START, call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, handshake}, this, changeQuickRedirect, false, 117193, new Class[]{Call.class, Handshake.class}, Void.TYPE).isSupported) {
            super.secureConnectEnd(call, handshake);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            // The handshake argument is passed to the hook and super but not recorded.
            saveEvent(NetworkTraceBean.SECURE_CONNECT_END, call);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, false, 117194, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class}, Void.TYPE).isSupported) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol);
            String logTag = Util.d("");
            LogUtil.i(logTag, Util.d("") + call.request().tag(), false);
            // Host name and IP are only logged here; the IP was already stored in connectStart.
            LogUtil.i(logTag, Util.d("") + inetSocketAddress.getAddress().getHostName() + Util.d("") + inetSocketAddress.getAddress().getHostAddress(), false);
            saveEvent(NetworkTraceBean.CONNECT_END, call);
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol, ioe}, this, changeQuickRedirect, false, 117195, new Class[]{Call.class, InetSocketAddress.class, Proxy.class, Protocol.class, IOException.class}, Void.TYPE).isSupported) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
            String logTag = Util.d("");
            // No trace event is stored for a failed connect; the timings keep only the phases that
            // did happen.
            LogUtil.i(logTag, Util.d("") + call.request().tag());
            LogUtil.i(logTag, Util.d("") + inetSocketAddress.getAddress().getHostName() + Util.d("") + inetSocketAddress.getAddress().getHostAddress());
            // The failed address goes to Task.removeConnectFailIp on every failed route, before
            // OkHttp moves on to any other route it has.
            Task.removeConnectFailIp(inetSocketAddress);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117196, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.requestHeadersStart(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            // The four request-side callbacks below each store one timestamp; a body phase appears
            // only when the request has a body.
            saveEvent(NetworkTraceBean.REQUEST_HEADERS_START, call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, request}, this, changeQuickRedirect, false, 117197, new Class[]{Call.class, Request.class}, Void.TYPE).isSupported) {
            super.requestHeadersEnd(call, request);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.REQUEST_HEADERS_END, call);
        }
    }

    @Override
    public void requestBodyStart(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117198, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.requestBodyStart(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.REQUEST_BODY_START, call);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long bytesOut) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        // bytesOut is boxed into a Long only to fit the hook's Object[] argument list; the count
        // itself is not stored.
        if (!PatchProxy.proxy(new Object[]{call, new Long(bytesOut)}, this, changeQuickRedirect, false, 117199, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            super.requestBodyEnd(call, bytesOut);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.REQUEST_BODY_END, call);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117200, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.responseHeadersStart(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            // Response header and body phases are timed the same way as the request phases above.
            saveEvent(NetworkTraceBean.RESPONSE_HEADERS_START, call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 117201, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
            super.responseHeadersEnd(call, response);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.RESPONSE_HEADERS_END, call);
        }
    }

    @Override
    public void responseBodyStart(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117202, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.responseBodyStart(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.RESPONSE_BODY_START, call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long bytesIn) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, new Long(bytesIn)}, this, changeQuickRedirect, false, 117203, new Class[]{Call.class, Long.TYPE}, Void.TYPE).isSupported) {
            super.responseBodyEnd(call, bytesIn);
            // This is the only callback that logs a byte count.
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag() + Util.d("") + bytesIn, false);
            saveEvent(NetworkTraceBean.RESPONSE_BODY_END, call);
            // Same key form as every pool lookup in this class; a null tag becomes the text
            // "null", so untagged calls share one key.
            String feedId = String.valueOf(call.request().tag());
            NetworkFeedBean networkFeedBean = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(feedId);
            // Negative counts and a missing feed entry both leave the stored response length
            // untouched.
            if (networkFeedBean != null && bytesIn >= 0) {
                networkFeedBean.setResponseLength((int) bytesIn);
            }

            // The trace is built once the body has been read; the report checks in callEnd and
            // callFailed build it again before reporting.
            generateTraceData(call);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, ioe}, this, changeQuickRedirect, false, 117205, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
            super.callFailed(call, ioe);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag());
            // A failure also stores CALL_END, so the trace gets an end time whether the call
            // succeeds or fails.
            saveEvent(NetworkTraceBean.CALL_END, call);
            // Order matters: the disk log writes the URL into the feed bean, the report then reads
            // that bean, and the cache removal comes last so both earlier steps still find the
            // entry.
            saveToDiskWhenFail(call.request().url().toString(), ioe, call);
            //request failed

            checkAndReportOnFailure(call, ioe);
            // Success does not reach this removal; callEnd leaves the feed entry in the pool.
            removeCache(String.valueOf(call.request().tag()));
        }
    }

    @Override
    public void callEnd(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117204, new Class[]{Call.class}, Void.TYPE).isSupported) {
            super.callEnd(call);
            LogUtil.i(Util.d(""), Util.d("") + call.request().tag(), false);
            saveEvent(NetworkTraceBean.CALL_END, call);

            // Runs after CALL_END is stored, so the trace built inside the check includes the end
            // time.
            checkAndReportOnSuccess(call);
        }
    }

    /**
     * Stores SystemClock.elapsedRealtime(), which counts from boot and is not affected by
     * wall-clock changes, so differences between events give phase durations.
     */
    private void saveEvent(String name, Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{name, call}, this, changeQuickRedirect, false, 117207, new Class[]{String.class, Call.class}, Void.TYPE).isSupported) {
            NetworkTraceBean bean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(String.valueOf(call.request().tag()));
            // If no trace bean exists for the key, the event is dropped silently.
            if (bean != null) {
                bean.getNetworkEventsMap().put(name, SystemClock.elapsedRealtime());
            }
        }
    }

    /**
     * Uses the same lookup-then-set pattern as saveDns and saveConnectedIp, each touching only its
     * own fields of the trace bean.
     */
    private void saveUrl(String url, Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{url, call}, this, changeQuickRedirect, false, 117208, new Class[]{String.class, Call.class}, Void.TYPE).isSupported) {
            NetworkTraceBean bean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(String.valueOf(call.request().tag()));
            if (bean != null) {
                bean.setUrl(url);
            }
        }
    }

    private void saveDns(String domainName, List<InetAddress> inetAddressList, Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{domainName, inetAddressList, call}, this, changeQuickRedirect, false, 117209, new Class[]{String.class, List.class, Call.class}, Void.TYPE).isSupported) {
            NetworkTraceBean bean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(String.valueOf(call.request().tag()));
            if (bean != null) {
                bean.setDomainName(domainName);
                bean.setInetAddressList(inetAddressList);
                // The DNS server list is fetched only when a trace bean exists, so untracked calls
                // skip the system queries.
                bean.setDnsServerList(getDnsServerList());
            }
        }
    }

    private void saveConnectedIp(String ip, Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{ip, call}, this, changeQuickRedirect, false, 117210, new Class[]{String.class, Call.class}, Void.TYPE).isSupported) {
            NetworkTraceBean bean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(String.valueOf(call.request().tag()));
            if (bean != null) {
                bean.setConnectedIp(ip);
            }
        }
    }

    /**
     * Fills the feed bean with the failure context and writes it to the disk log and to logcat.
     */
    private void saveToDiskWhenFail(String url, IOException ioe, Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{url, ioe, call}, this, changeQuickRedirect, false, 117211, new Class[]{String.class, IOException.class, Call.class}, Void.TYPE).isSupported) {
            String feedId = String.valueOf(call.request().tag());
            NetworkFeedBean networkFeedBean = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(feedId);
            // The URL is set before the prefix lookup below, because that lookup reads it back
            // with getUrl().
            networkFeedBean.setUrl(url);
            networkFeedBean.setWifi(NetworkUtil.isWifi(AppProfile.getContext()));
            networkFeedBean.setForeground(AppUtils.isAppOnForegroundPrivacySafe());
            networkFeedBean.setException(ioe);

            // The device's local IP is captured only for socket timeouts; other failures leave it
            // unset.
            if (ioe instanceof SocketTimeoutException) {
                String localIp = DeviceUtils.getIpAddress(AppProfile.getContext());
                networkFeedBean.setLocalIp(localIp);
            }

            // associate the trace bean by URL prefix
            try {
                // Unlike ensureTraceBeanAssociated, this links whatever bean the lookup finds even
                // if one is already attached. A RuntimeException from the lookup is caught, so the
                // disk log below is still written.
                NetworkTraceBean bean = IDataPoolHandleImpl.getInstance().findTraceBeanByUrlPrefix(networkFeedBean.getUrl(), feedId);
                if (bean != null) {
                    networkFeedBean.setNetworkTraceBean(bean);
                    // Marks the trace bean as taken by a feed entry, as ensureTraceBeanAssociated
                    // also does.
                    bean.setFollowed(true);
                }
            }catch (RuntimeException e){
                e.printStackTrace();
            }

            DiskNetLogUtil.i(networkFeedBean.toString());
            LogUtil.i(Util.d(""), Util.d("") + networkFeedBean.toString());
        }
    }

    /**
     * Public and static so code outside a listener can drop a feed entry by request ID.
     */
    public static void removeCache(String requestId) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{requestId}, null, changeQuickRedirect, true, 117212, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The feed entry is removed only when no debug interface is registered or it reports
            // non-debug mode; in debug mode the entry stays in the pool.
            if (NetDebugInstance.INSTANCE.getINetDebug() == null || !NetDebugInstance.INSTANCE.getINetDebug().isDebug()) {
                IDataPoolHandleImpl.getInstance().removeNetworkFeedData(requestId);
            }
        }
    }

    /**
     * The lint suppression covers the ConnectivityManager calls, which need the network-state
     * permission.
     */
    @SuppressLint({"MissingPermission"})
    private static List<InetAddress> getDnsServerList() {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 117213, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList<InetAddress> inetAddressList = new ArrayList<>();
        try {
            ConnectivityManager connectivityManager = SystemServiceUtils.getConnectivityManager(AppProfile.getContext());
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Collects DNS servers from every network whose type matches the active one. For
            // example, two networks of the active type add both their server lists, so the result
            // can hold repeats.
            for (Network nw : connectivityManager.getAllNetworks()) {
                NetworkInfo nwInfo = connectivityManager.getNetworkInfo(nw);
                if (nwInfo.getType() == activeNetworkInfo.getType()) {
                    inetAddressList.addAll(connectivityManager.getLinkProperties(nw).getDnsServers());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inetAddressList;
    }

    /**
     * Reports a finished call only when logging is switched on and the URL passes NetLogHelper's
     * URL check. At most one report is sent: an abnormal status wins over slowness.
     */
    private void checkAndReportOnSuccess(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117214, new Class[]{Call.class}, Void.TYPE).isSupported) {
            try {
                if (!NetLogHelper.INSTANCE.isSwitchOn()) {
                    return;
                }
                String url = call.request().url().toString();

                // Verify the URL list
                if (!NetLogHelper.matchUrl(url)) {
                    return;
                }

                // If no feed bean exists for this ID, the first getter below throws. The catch at
                // the end logs it, and nothing is reported.
                String requestId = String.valueOf(call.request().tag());
                NetworkFeedBean feedBean = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(requestId);
                // The trace bean is linked and its trace built before the values are read, so any
                // report that includes feedBean carries the trace.
                ensureTraceBeanAssociated(feedBean, requestId);
                generateTraceData(call);

                long costTime = feedBean.getCostTime();
                int status = feedBean.getStatus();
                String method = feedBean.getMethod();
                String protocol = feedBean.getProtocol();

                String defaultMethod = Util.d("");
                String message;

                //Determine if it is an abnormal HTTP state
                if (status != 0 && status != 200) {
                    String category = getHttpStatusCategory(status);
                    message = String.format(
                            Util.d(""),
                            status,
                            category,
                            method != null ? method : defaultMethod,
                            getPathFromUrl(url)
                    );

                    // Level 3 marks an HTTP-status report; the return after it means a slow
                    // non-200 call gets only this report.
                    NetLogHelper.traceErrorEnhanced(
                            url,
                            3,
                            message,
                            NetLogHelper.getRequestParams(call.request()),
                            NetLogHelper.getNetworkType(),
                            null,
                            feedBean,
                            null  //No exception, pass null
                    );
                    LogUtil.i(Util.d(""), Util.d("") + url + Util.d("") + status, false);
                    return;
                }

                //Report slow requests
                if (costTime > 1000) {
                    message = String.format(
                            Util.d(""),
                            method != null ? method : defaultMethod,
                            getPathFromUrl(url),
                            costTime,
                            protocol != null ? protocol : Util.d("")
                    );

                    NetLogHelper.traceErrorEnhanced(
                            url,
                            1,
                            message,
                            NetLogHelper.getRequestParams(call.request()),
                            NetLogHelper.getNetworkType(),
                            null,
                            feedBean,
                            null
                    );
                    LogUtil.i(Util.d(""), Util.d("") + url + Util.d("") + costTime + Util.d(""), false);
                    return;
                }

            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d(""), e);
            }
        }
    }

    /**
     * Reports every failed call under the same switch and URL checks as the success path, always
     * at level 2 and with the exception attached.
     */
    private void checkAndReportOnFailure(Call call, IOException ioe) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call, ioe}, this, changeQuickRedirect, false, 117215, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
            try {
                if (!NetLogHelper.INSTANCE.isSwitchOn()) {
                    return;
                }
                String url = call.request().url().toString();

                // Verify the URL list
                if (!NetLogHelper.matchUrl(url)) {
                    return;
                }

                String requestId = String.valueOf(call.request().tag());
                NetworkFeedBean feedBean = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(requestId);
                ensureTraceBeanAssociated(feedBean, requestId);
                generateTraceData(call);

                String method = feedBean.getMethod();

                String errorType = ioe.getClass().getSimpleName();

                // When the exception's own message is empty, the cause's message is used instead.
                // If both are empty, the detail part of the message is left out.
                String originalExceptionMsg = ioe.getMessage();
                if (TextUtils.isEmpty(originalExceptionMsg) && ioe.getCause() != null) {
                    originalExceptionMsg = ioe.getCause().getMessage();
                }

                String category;
                String message;

                // Timeouts and other interrupted I/O get their own category labels; every other
                // IOException gets an empty category.
                if (ioe instanceof InterruptedIOException) {
                    category = (ioe instanceof SocketTimeoutException) ? Util.d("") : Util.d("");
                } else {
                    category = "";
                }

                message = String.format(
                        Util.d(""),
                        errorType,
                        category,
                        method != null ? method : Util.d(""),
                        getPathFromUrl(url),
                        !TextUtils.isEmpty(originalExceptionMsg) ? Util.d("") + originalExceptionMsg + Util.d("") : ""
                );

                NetLogHelper.traceErrorEnhanced(
                        url,
                        2,
                        message,
                        NetLogHelper.getRequestParams(call.request()),
                        NetLogHelper.getNetworkType(),
                        null,
                        feedBean,
                        ioe
                );
                LogUtil.i(Util.d(""), Util.d("") + url + Util.d("") + ioe.getClass().getSimpleName());

            } catch (Exception e) {
                LogUtil.e(Util.d(""), Util.d(""), e);
            }
        }
    }

    /**
     * Ranges are checked 4xx, 5xx, 3xx, 2xx, 1xx. Any code outside 100 to 599, including 0, gets
     * the final fallback label.
     */
    private String getHttpStatusCategory(int statusCode) {
        if (statusCode >= 400 && statusCode < 500) {
            return Util.d(""); //4xx
        } else if (statusCode >= 500 && statusCode < 600) {
            return Util.d(""); //5xx
        } else if (statusCode >= 300 && statusCode < 400) {
            return Util.d(""); //3xx
        } else if (statusCode >= 200 && statusCode < 300) {
            return Util.d(""); //2xx
        } else if (statusCode >= 100 && statusCode < 200) {
            return Util.d(""); //1xx
        }
        return Util.d("");
    }

    /**
     * Returns just the path part of a URL for report messages. Empty input gives an empty string,
     * and input without the first marker, or any parse error, gives the URL unchanged.
     */
    private String getPathFromUrl(String url) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 117217, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url)) return "";

        try {
            int protocolEnd = url.indexOf(Util.d(""));
            if (protocolEnd == -1) return url;

            //Find the starting position of the path (first slash)
            int pathStart = url.indexOf('/', protocolEnd + 3);
            // A URL with no slash after the host returns a fixed label instead of an empty path.
            if (pathStart == -1) return Util.d("");

            //Find the starting position of the parameters (question mark)
            int queryStart = url.indexOf('?', pathStart);
            if (queryStart != -1) {
                return url.substring(pathStart, queryStart);
            }

            //Find the starting position of the fragment (# symbol)
            int fragmentStart = url.indexOf('#', pathStart);
            if (fragmentStart != -1) {
                return url.substring(pathStart, fragmentStart);
            }

            return url.substring(pathStart);

        } catch (Exception e) {
            //If parsing fails, return the original URL
            LogUtil.e(Util.d(""), Util.d("") + url, e);
            // The only call here that could throw is the URL-string logging, so this path is
            // mainly defensive.
            return url;
        }
    }


    /**
     * Generate trace information
     */
    private void generateTraceData(Call call) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 117206, new Class[]{Call.class}, Void.TYPE).isSupported) {
            // Builds the trace only when a trace bean exists for the call's key; otherwise this
            // does nothing.
            NetworkTraceBean bean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(String.valueOf(call.request().tag()));
            if (bean != null) {
                bean.generateTraceData();
            }
        }
    }

    /**
     * Links a trace bean to the feed bean only once. A feed bean that already has a trace keeps
     * it, which makes repeated calls from the report checks harmless.
     */
    private void ensureTraceBeanAssociated(NetworkFeedBean feedBean, String requestId) {

        final ChangeQuickRedirect changeQuickRedirect = NetworkListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{feedBean, requestId}, this, changeQuickRedirect, false, 117216, new Class[]{NetworkFeedBean.class, String.class}, Void.TYPE).isSupported) {
            if (feedBean == null || feedBean.getNetworkTraceBean() != null) {
                return;
            }
            try {
                // The lookup uses the feed bean's stored URL, so it can match only when that URL
                // has already been set on the feed bean.
                NetworkTraceBean traceBean = IDataPoolHandleImpl.getInstance().findTraceBeanByUrlPrefix(feedBean.getUrl(), requestId);
                if (traceBean != null) {
                    feedBean.setNetworkTraceBean(traceBean);
                    // Marks the trace bean as taken by a feed entry, matching the linking done in
                    // saveToDiskWhenFail; a RuntimeException from the lookup is logged and leaves
                    // the feed bean unlinked.
                    traceBean.setFollowed(true);
                    LogUtil.i(Util.d(""), Util.d("") + requestId, false);
                }
            } catch (RuntimeException e) {
                LogUtil.e(Util.d(""), Util.d(""), e);
            }
        }
    }
}
