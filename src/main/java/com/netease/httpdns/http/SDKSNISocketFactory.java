package com.netease.httpdns.http;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Connections to an HTTPDNS server go to its IP; this factory names the service host in the TLS
 * handshake (SNI) so that the server presents the service's certificate.
 */
public class SDKSNISocketFactory extends SSLSocketFactory {
    private final String host;
    private final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    public SDKSNISocketFactory(String host) {
        this.host = host;
    }

    private Socket withSni(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            SSLParameters parameters = sslSocket.getSSLParameters();
            parameters.setServerNames(Collections.singletonList(new SNIHostName(host)));
            sslSocket.setSSLParameters(parameters);
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String ignoredHost, int port, boolean autoClose) throws IOException {
        return withSni(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String h, int port) throws IOException {
        return withSni(delegate.createSocket(h, port));
    }

    @Override
    public Socket createSocket(String h, int port, InetAddress localHost, int localPort) throws IOException {
        return withSni(delegate.createSocket(h, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress address, int port) throws IOException {
        return withSni(delegate.createSocket(address, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return withSni(delegate.createSocket(address, port, localAddress, localPort));
    }
}
