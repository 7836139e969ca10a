/*
 * Records which OkHttp lifecycle stages ran for the calls it is attached to, as a single string.
 * Each callback appends its event's name plus ">" when it fires, so the log reads in firing order.
 * None of the events' arguments are kept.
 */
package app.sdk.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按顺序记录请求各阶段的事件
 **/
public class HttpEventLogger extends EventListener {

    /**
     * Never cleared, so a listener reused across calls keeps appending. A fresh successful HTTPS
     * call gives roughly
     * callStart>dnsStart>dnsEnd>connectStart>secureConnectStart>secureConnectEnd>connectEnd>connectionAcquired>...>callEnd>.
     */
    public final StringBuilder log = new StringBuilder();

    @Override public void callStart(Call call) {
        log.append("callStart>");
    }

    @Override public void dnsStart(Call call, String domainName) {
        log.append("dnsStart>");
    }

    @Override public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        log.append("dnsEnd>");
    }

    @Override public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        log.append("connectStart>");
    }

    /**
     * Fires only for TLS connections, between connectStart and connectEnd.
     */
    @Override public void secureConnectStart(Call call) {
        log.append("secureConnectStart>");
    }

    @Override public void secureConnectEnd(Call call, Handshake handshake) {
        log.append("secureConnectEnd>");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        log.append("connectEnd>");
    }

    /**
     * Fires when a route fails to connect; OkHttp may then try another route, so connectStart can
     * appear again.
     */
    @Override public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException e) {
        log.append("connectFailed>");
    }

    /**
     * Appears even when a pooled connection is reused, in which case the dns and connect events
     * are absent.
     */
    @Override public void connectionAcquired(Call call, Connection connection) {
        log.append("connectionAcquired>");
    }

    @Override public void connectionReleased(Call call, Connection connection) {
        log.append("connectionReleased>");
    }

    @Override public void requestHeadersStart(Call call) {
        log.append("requestHeadersStart>");
    }

    @Override public void requestHeadersEnd(Call call, Request request) {
        log.append("requestHeadersEnd>");
    }

    @Override public void requestBodyStart(Call call) {
        log.append("requestBodyStart>");
    }

    @Override public void requestBodyEnd(Call call, long byteCount) {
        log.append("requestBodyEnd>");
    }

    @Override public void responseHeadersStart(Call call) {
        log.append("responseHeadersStart>");
    }

    @Override public void responseHeadersEnd(Call call, Response response) {
        log.append("responseHeadersEnd>");
    }

    @Override public void responseBodyStart(Call call) {
        log.append("responseBodyStart>");
    }

    @Override public void responseBodyEnd(Call call, long byteCount) {
        log.append("responseBodyEnd>");
    }

    @Override public void callEnd(Call call) {
        log.append("callEnd>");
    }

    /**
     * Takes the place of callEnd when the call fails.
     */
    @Override public void callFailed(Call call, IOException ioe) {
        log.append("callFailed>");
    }
}
