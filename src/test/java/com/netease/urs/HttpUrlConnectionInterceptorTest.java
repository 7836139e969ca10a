package com.netease.urs;

import static org.junit.Assert.assertTrue;

import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpClient2;
import com.netease.urs.ext.http.HttpRequest2;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** How the URS SDK sends a request over HTTPS, here to a domain's cached IP address. */
@RunWith(RobolectricTestRunner.class)
public class HttpUrlConnectionInterceptorTest {

    // A request to the IP cached for cached.login.test is refused when the server's certificate names another host.
    @Test
    public void cachedIpNeedsTheDomainsCertificate() throws Exception {
        KeyPair kp = KeyPairGenerator.getInstance("EC").generateKeyPair();
        X500Name name = new X500Name("CN=other.test");
        long now = System.currentTimeMillis();
        Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                name, BigInteger.ONE, new Date(now - 3600_000), new Date(now + 3600_000), name, kp.getPublic())
                .addExtension(Extension.subjectAlternativeName, false,
                        new GeneralNames(new GeneralName(GeneralName.dNSName, "other.test")))
                .build(new JcaContentSignerBuilder("SHA256withECDSA").build(kp.getPrivate())));
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        ks.load(null, null);
        ks.setKeyEntry("k", kp.getPrivate(), new char[0], new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, new char[0]);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        MockWebServer server = new MockWebServer();
        server.useHttps(tls.getSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("{}"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SSLSocketFactory oldFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        try {
            HostIpResolver.cacheHostIp("cached.login.test", "127.0.0.1");
            CompletableFuture<Object> answer = new CompletableFuture<>();
            new HttpInterceptorChain(new HttpClient2(1, new ThreadPoolExecutor.AbortPolicy())).send(
                    new HttpRequest2().url("https://127.0.0.1:" + server.getPort() + "/uns/sdk/tk/v1/check"),
                    new TypedCallback<Object>(Object.class) {
                        @Override
                        public void onSuccess(int code, Object result) {
                            answer.complete("sent");
                        }

                        @Override
                        public void onFailure(URSException err) {
                            answer.complete(err);
                        }
                    });
            Object result = answer.get(20, TimeUnit.SECONDS);
            assertTrue("expected a failure, got " + result, result instanceof URSException);
            assertTrue(server.getRequestCount() == 0);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(oldFactory);
            server.shutdown();
        }
    }
}
