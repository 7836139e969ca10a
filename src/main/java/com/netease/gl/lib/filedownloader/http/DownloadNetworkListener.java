/*
 * Feeds OkHttp call lifecycle events into a per-call NetworkTrace held by NetworkTraceManager, and
 * logs each event. callStart picks the trace, either one passed in as the request tag or one
 * obtained from the manager by URL. DNS and connect callbacks then report timings to it, and
 * callEnd or callFailed finish it. connectionAcquired, connectStart and connectionReleased share
 * two fields. requestHeadersEnd uses them to report connect events even when a pooled connection
 * skipped the real connect phase.
 */
package com.netease.gl.lib.filedownloader.http;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadNetworkListener extends EventListener {

    /**
     * Each call gets its own listener instance, so the fields below describe one call and are
     * never shared between concurrent calls.
     */
    public static EventListener.Factory factory() {
        return new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                return new DownloadNetworkListener();
            }
        };
    }

    private static final String TAG = "DownloadNetworkListener";
    /**
     * The request URL, used as the key for obtaining a trace and as the fallback log key.
     */
    private String mRequestId;
    /**
     * Socket address of the connection in use; null before a connection is acquired and after it
     * is released.
     */
    private InetSocketAddress mAcquiredAddress;
    /**
     * True once connectStart fired for the current connection, meaning the trace already has real
     * connect events.
     */
    private boolean mConnectReported;
    /**
     * Trace for this call; it may belong to the caller (request tag) or to this listener (obtained
     * in callStart).
     */
    private NetworkTrace mTrace;

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // A trace supplied through the request tag is left open for its owner to finish; only a
        // trace obtained in callStart is finished here.
        if (mTrace != null && !(call.request().tag() instanceof NetworkTrace)) {
            NetworkTraceManager.INSTANCE.finishTrace(mTrace);
        }
        Log.i(TAG, "callEnd");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Same ownership rule as callEnd: a failed call also closes a trace obtained by this
        // listener.
        if (mTrace != null && !(call.request().tag() instanceof NetworkTrace)) {
            NetworkTraceManager.INSTANCE.finishTrace(mTrace);
        }
        Log.i(TAG, "callFailed");
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        mRequestId = call.request().url().toString();
        // Cleared at call start so requestHeadersEnd cannot reuse an address left by an earlier
        // connection.
        mAcquiredAddress = null;
        Object tag = call.request().tag();
        // A caller can attach its own NetworkTrace as the request tag so several calls report into
        // one trace; otherwise a trace is looked up by URL.
        if (tag instanceof NetworkTrace) {
            mTrace = (NetworkTrace) tag;
        } else {
            mTrace = NetworkTraceManager.INSTANCE.obtainTrace(mRequestId);
        }
        Log.i(TAG, "mRequestId: " + mRequestId);
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // The host name comes from the resolved address, so InetAddress.getHostName may need a
        // reverse lookup when no name is attached.
        NetworkTraceManager.INSTANCE.onConnectEnd(mTrace, inetSocketAddress.getAddress().getHostName(), inetSocketAddress);
        Log.i(TAG, "connectEnd");
        Log.i(TAG, "connectEnd: host:" + inetSocketAddress.getAddress().getHostName() + " ip:" + inetSocketAddress.getAddress().getHostAddress());
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        // A failed attempt still ends the connect interval in the trace, so a retry on the next
        // route starts a new one.
        NetworkTraceManager.INSTANCE.onConnectEnd(mTrace, inetSocketAddress.getAddress().getHostName(), inetSocketAddress);
        Log.i(TAG, "connectFailed");
        Log.i(TAG, "connectFailed: host:" + inetSocketAddress.getAddress().getHostName() + " ip:" + inetSocketAddress.getAddress().getHostAddress());
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // Set before reporting, so requestHeadersEnd sees that real connect timing exists and does
        // not add synthetic events.
        mConnectReported = true;
        NetworkTraceManager.INSTANCE.onConnectStart(mTrace, inetSocketAddress.getAddress().getHostName(), inetSocketAddress);
        Log.i(TAG, "connectStart");
        Log.i(TAG, "connectStart: host:" + inetSocketAddress.getAddress().getHostName() + " ip:" + inetSocketAddress.getAddress().getHostAddress());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        super.connectionAcquired(call, connection);
        // Stored for requestHeadersEnd, which needs an address when a pooled connection fires no
        // connectStart.
        mAcquiredAddress = connection.route().socketAddress();

        if (FileDownloadLog.NEED_LOG) {
            // Prefers the trace's URL key so related requests share a log key, and falls back to
            // the request URL.
            String urlKey = mTrace != null && mTrace.getUrlKey() != null ? mTrace.getUrlKey() : mRequestId;
            // The key is logged as a hex hash to keep lines short; identity hashes of the
            // connection and socket show whether range requests reuse one socket.
            Object[] objects = {Integer.toHexString(urlKey.hashCode()), call.request().header("Range"), connection.protocol(), System.identityHashCode(connection), System.identityHashCode(connection.socket()), connection.socket().getLocalPort(), connection.socket().getRemoteSocketAddress()};
            FileDownloadLog.d(DownloadNetworkListener.class, "transport urlKey=%s range=%s protocol=%s connection=%x socket=%x localPort=%d remote=%s", objects);
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        super.connectionReleased(call, connection);
        // Both flags reset, so the next connection acquired by a follow-up request is judged on
        // its own.
        mAcquiredAddress = null;
        mConnectReported = false;
    }

    @Override
    public void dnsEnd(Call call, String domainName, List inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // DNS start and end are forwarded with the same domain so the trace can pair them into one
        // lookup interval.
        NetworkTraceManager.INSTANCE.onDnsEnd(mTrace, domainName, inetAddressList);
        Log.i(TAG, "dnsEnd domain:" + domainName + " ips:" + Arrays.toString(inetAddressList.toArray()));
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetworkTraceManager.INSTANCE.onDnsStart(mTrace, domainName);
        Log.i(TAG, "dnsStart domain:" + domainName);
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        Log.i(TAG, "requestBodyEnd");
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        Log.i(TAG, "requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        InetSocketAddress address = mAcquiredAddress;
        // A reused connection reports no connect events, so record them here
        if (mTrace != null && address != null && !mConnectReported) {
            // Uses the request's host instead of the address's name, so no reverse lookup is
            // needed on this path.
            String host = request.url().host();
            NetworkTraceManager.INSTANCE.onConnectStart(mTrace, host, address);
            NetworkTraceManager.INSTANCE.onConnectEnd(mTrace, host, address);
        }
        Log.i(TAG, "requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        Log.i(TAG, "requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        Log.i(TAG, "responseBodyEnd");
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        Log.i(TAG, "responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        Log.i(TAG, "responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        Log.i(TAG, "responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        // Handshake details are only logged; TLS timing is not forwarded to the trace.
        super.secureConnectEnd(call, handshake);
        Log.i(TAG, "secureConnectEnd");
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        Log.i(TAG, "secureConnectStart");
    }
}
