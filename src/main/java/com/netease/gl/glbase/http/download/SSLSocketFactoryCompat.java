/*
 * SSL socket factory that wraps one built from an SSLContext with an optional trust manager. Every
 * socket it creates has its enabled protocols restricted to a list computed once, when the class
 * loads. That list holds the protocols the platform's default SSL socket supports, minus those
 * whose upper-cased name contains a filtered marker. Each createSocket overload passes the same
 * arguments to the wrapped factory and applies the list only when the result is an SSLSocket. The
 * cipher suite getters return the static cipherSuites field.
 */
package com.netease.gl.glbase.http.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public class SSLSocketFactoryCompat extends SSLSocketFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The static initializer fills this. It stays null if the default factory returns no socket,
     * in which case created sockets keep their own protocol settings.
     */
    static String[] protocols = null;
    static String[] cipherSuites = null;

    public SSLSocketFactoryCompat(X509TrustManager tm) {
        try {
            SSLContext context = SSLContext.getInstance(Util.d(""));
            // A null tm leaves the trust managers null, so SSLContext.init falls back to the
            // installed providers' default trust managers.
            context.init(null, tm == null ? null : new X509TrustManager[]{tm}, null);
            defaultFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing algorithm or a failing init becomes an AssertionError, so a constructed
            // instance always has defaultFactory set.
            throw new AssertionError();
        }
    }

    static {
        try {
            // This unconnected socket is only a probe, used to read which protocols the platform
            // supports.
            Socket socket = SSLSocketFactory.getDefault().createSocket();
            if (socket != null) {
                List<String> protocolsList = new LinkedList<String>();
                for (String protocol : ((SSLSocket) socket).getSupportedProtocols()) {
                    // Each name is upper-cased before the contains check, so the marker is
                    // compared against the upper-case form of every protocol name.
                    if (!protocol.toUpperCase().contains(StringDecrept.de(""))) {
                        protocolsList.add(protocol);
                    }
                }
                protocols = protocolsList.toArray(new String[protocolsList.size()]);
            }
        } catch (IOException e) {
            // Rethrowing makes class initialisation fail with ExceptionInInitializerError, after
            // which the class cannot be used in this process.
            throw new RuntimeException(e);
        }
    }

    /**
     * Set once by the constructor; every createSocket overload delegates to it.
     */
    private SSLSocketFactory defaultFactory;

    private void upgradeTLS(SSLSocket ssl) {
        if (PatchProxy.proxy(new Object[]{ssl}, this, changeQuickRedirect, false, 73287, new Class[]{SSLSocket.class}, Void.TYPE).isSupported) {
            return;
        }
        String[] protocols = SSLSocketFactoryCompat.protocols;
        // Enable the filtered set of supported protocols
        if (protocols != null) ssl.setEnabledProtocols(protocols);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return SSLSocketFactoryCompat.cipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return SSLSocketFactoryCompat.cipherSuites;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The boolean goes to the patch call boxed as a Byte of 1 or 0, while the signature array
        // still declares it as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s, host, new Integer(port), new Byte(autoClose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 73288, new Class[]{Socket.class, String.class, Integer.TYPE, Boolean.TYPE}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        // TLS is layered over the already connected socket s; with autoClose true, closing the
        // returned socket also closes s.
        Socket ssl = defaultFactory.createSocket(s, host, port, autoClose);
        // Results that are not SSLSockets are returned as they are, with no protocol restriction.
        if (ssl instanceof SSLSocket)
            upgradeTLS((SSLSocket) ssl);
        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, new Integer(port)}, this, changeQuickRedirect, false, 73289, new Class[]{String.class, Integer.TYPE}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        Socket ssl = defaultFactory.createSocket(host, port);
        if (ssl instanceof SSLSocket)
            upgradeTLS((SSLSocket) ssl);
        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, new Integer(port), localHost, new Integer(localPort)}, this, changeQuickRedirect, false, 73290, new Class[]{String.class, Integer.TYPE, InetAddress.class, Integer.TYPE}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        // The wrapped factory binds to localHost and localPort before connecting to host and port.
        Socket ssl = defaultFactory.createSocket(host, port, localHost, localPort);
        if (ssl instanceof SSLSocket)
            upgradeTLS((SSLSocket) ssl);
        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host, new Integer(port)}, this, changeQuickRedirect, false, 73291, new Class[]{InetAddress.class, Integer.TYPE}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        Socket ssl = defaultFactory.createSocket(host, port);
        if (ssl instanceof SSLSocket)
            upgradeTLS((SSLSocket) ssl);
        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{address, new Integer(port), localAddress, new Integer(localPort)}, this, changeQuickRedirect, false, 73292, new Class[]{InetAddress.class, Integer.TYPE, InetAddress.class, Integer.TYPE}, Socket.class);
        if (result.isSupported) {
            return (Socket) result.result;
        }
        Socket ssl = defaultFactory.createSocket(address, port, localAddress, localPort);
        if (ssl instanceof SSLSocket)
            upgradeTLS((SSLSocket) ssl);
        return ssl;
    }
}
