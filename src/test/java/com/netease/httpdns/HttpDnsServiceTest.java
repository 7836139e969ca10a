package com.netease.httpdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;


import com.netease.httpdns.configuration.DnsOptions;
import com.netease.httpdns.listener.SingleHttpDnsListener;
import com.netease.httpdns.module.NAHttpEntity;
import com.netease.httpdns.request.HttpDnsRequestManager;
import com.netease.httpdns.util.NetworkUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpDnsServiceTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        HttpDnsService.getInstance().uninit();
        server.shutdown();
    }

    /** The app's own HTTP client hook: every HTTPDNS request goes to the local server. */
    private DnsOptions optionsThroughLocalServer() {
        final OkHttpClient client = new OkHttpClient();
        return new DnsOptions.Builder().setHttpRequest((url, headers) -> {
            try {
                URL asked = new URL(url);
                Request.Builder request = new Request.Builder().url(server.url(asked.getFile()));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }
                try (Response response = client.newCall(request.build()).execute()) {
                    return new NAHttpEntity(url, response.body().string(), response.code());
                }
            } catch (Exception e) {
                return null;
            }
        }).build();
    }

    @Test
    public void resolvesThroughTheServerAndCachesForTheTtl() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/httpdns/v2/s")) {
                    return new MockResponse().setBody("{\"prefer\":\"ipv4\",\"servers\":[{\"host\":\"127.0.0.1\",\"port\":\"443\"}]}");
                }
                if (path.startsWith("/httpdns/v2/d?domain=game.example")) {
                    return new MockResponse().setBody("{\"data\":{\"game.example\":{\"ip\":[\"10.0.0.1\",\"10.0.0.2\"],\"ttl\":2}}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        HttpDnsService service = HttpDnsService.getInstance();
        service.init(context, optionsThroughLocalServer());
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        long end = System.currentTimeMillis() + 10000;
        while ((!HttpDnsRequestManager.getInstance().isServerRequestSuccess() || NetworkUtil.isWeakNetwork())
                && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("server list fetched", HttpDnsRequestManager.getInstance().isServerRequestSuccess());
        assertEquals("X-SDK-VERSION sent", "1.4.1.1", server.takeRequest().getHeader("X-SDK-VERSION"));

        final CountDownLatch parsed = new CountDownLatch(1);
        final List<String>[] ips = new List[1];
        SingleHttpDnsListener listener = new SingleHttpDnsListener() {
            @Override
            public void onIpsParsed(List<String> list) {
                ips[0] = list;
                parsed.countDown();
            }

            @Override
            public void onIpParsed(String ip) {
            }
        };
        assertNull("nothing cached yet", service.getSingleIpByAsync("game.example", listener));
        assertTrue(parsed.await(10, TimeUnit.SECONDS));
        assertEquals("[10.0.0.1, 10.0.0.2]", String.valueOf(ips[0]));
        int requests = server.getRequestCount();

        assertEquals("answered from the cache", "10.0.0.1", service.getSingleIpByAsync("game.example", null));
        assertEquals(requests, server.getRequestCount());

        Thread.sleep(2100);
        final CountDownLatch again = new CountDownLatch(1);
        assertNull("expired with its ttl", service.getSingleIpByAsync("game.example", new SingleHttpDnsListener() {
            @Override
            public void onIpsParsed(List<String> list) {
                again.countDown();
            }

            @Override
            public void onIpParsed(String ip) {
            }
        }));
        assertTrue(again.await(10, TimeUnit.SECONDS));
        assertEquals(requests + 1, server.getRequestCount());
    }
}
