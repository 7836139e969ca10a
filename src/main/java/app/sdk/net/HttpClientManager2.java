/*
 * Holds one lazily created, shared OkHttpClient and derives HTTPS clients from it. getClientFor
 * picks by URL: plain URLs get the shared client, while URLs starting with "https" get a fresh
 * copy. That copy's TLS uses trustManagers, which hand server checks to the platform's default
 * trust store, plus NonEmptyHostVerifier.
 */
package app.sdk.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

/**
 * Description : 封装了一个单例网络框架
 * <p>
 */

public class HttpClientManager2 {

    public OkHttpClient client;
    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * manager.
     */
    public volatile static HttpClientManager2 instance;

    public HttpClientManager2(){
        // Connect and read waits give up after 10 seconds; the pool keeps at most 5 idle
        // connections and evicts each after 10 idle seconds.
        client = new OkHttpClient().newBuilder()
                .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 10, java.util.concurrent.TimeUnit.SECONDS))
                .build();
    }

    public static HttpClientManager2 getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two racing
        // threads from both constructing it.
        if(instance == null){
            synchronized (HttpClientManager2.class){
                if(instance == null){
                    instance = new HttpClientManager2();
                }
            }
        }
        return instance;
    }
    
    public static OkHttpClient getClientFor(String url){
        HttpClientManager2 inst = getInstance();
        // Case-sensitive prefix test; a null url throws NullPointerException before any client is
        // chosen.
        if (url.startsWith("https")) {
            return inst.buildSslClient();
        }
        return inst.client;
    }

    /**
     * 1. 配置 trustManagers 中的 X509TrustManager
     * 2. 配置hostnameVerifier (主机名非空且由系统默认校验器校验)
     */
    public OkHttpClient buildSslClient(){
        // Starts from the shared client; if TLS setup throws, that unmodified client is returned.
        OkHttpClient sslClient = client;
        try {
            HostnameVerifier nonEmptyVerifier = new NonEmptyHostVerifier(this);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            // newBuilder keeps the shared client's timeouts and connection pool, changing only
            // hostname verification and the socket factory.
            sslClient = sslClient.newBuilder()
                    .hostnameVerifier(nonEmptyVerifier)
                    .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                    .build();
        } catch (Exception e){
            e.printStackTrace();
        }
        return sslClient;
    }

    /**
     * Takes the first X509TrustManager from the default TrustManagerFactory initialised with a
     * null KeyStore, which means the platform's default trust store; failures surface as
     * CertificateException.
     */
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No system X509TrustManager");
    }


    /**
     * 服务端证书交由系统默认的信任库校验
     */
    public static TrustManager[] trustManagers = new TrustManager[] {
            new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType)  {
                    throw new IllegalStateException("Should never be called");
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                                String authType) throws CertificateException {
                    // The system trust manager is looked up again on every server check, and any
                    // failure propagates and rejects the handshake.
                    systemTrustManager().checkServerTrusted(chain, authType);
                }
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }
    };

}
