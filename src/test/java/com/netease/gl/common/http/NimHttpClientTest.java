package com.netease.gl.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class NimHttpClientTest {
    private MockWebServer server;

    /** What the callback was given. */
    static class Answer implements NimHttpClient.NimHttpCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String response;
        int code;
        Throwable exception;

        @Override
        public void onResponse(String response, int code, Throwable exception) {
            this.response = response;
            this.code = code;
            this.exception = exception;
            done.countDown();
        }

        Answer await() throws InterruptedException {
            assertEquals(true, done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    // A body goes out as a POST with the given headers, none as a GET; the answer's body and status come back.
    @Test
    public void postsTheBodyOrGetsAndHandsBackTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("{\"teamId\":3}"));
        Answer post = new Answer();
        NimHttpClient.getInstance().execute(server.url("/team").toString(),
                Collections.singletonMap("X-Token", "t1"), "{\"game\":\"g\"}", post);
        post.await();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("t1", request.getHeader("X-Token"));
        assertEquals("{\"game\":\"g\"}", request.getBody().readUtf8());
        assertEquals("{\"teamId\":3}", post.response);
        assertEquals(201, post.code);
        assertNull(post.exception);

        server.enqueue(new MockResponse().setResponseCode(404).setBody("no"));
        Answer get = new Answer();
        NimHttpClient.getInstance().execute(server.url("/team?id=3").toString(), null, null, get);
        get.await();
        assertEquals("GET", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        assertEquals(404, get.code);
        assertEquals("no", get.response);
    }

    // An unusable URL or a failed connection gives the error and no status.
    @Test
    public void badUrlsAndFailedConnectionsGiveTheError() throws Exception {
        Answer bad = new Answer();
        NimHttpClient.getInstance().execute("not a url", null, null, bad);
        assertNotNull(bad.await().exception);
        assertEquals(0, bad.code);

        String url = server.url("/gone").toString();
        server.shutdown();
        Answer failed = new Answer();
        NimHttpClient.getInstance().execute(url, null, "{}", failed);
        assertNotNull(failed.await().exception);
        assertNull(failed.response);
        assertEquals(0, failed.code);
    }

    // A body cut off part way gives the status and the error.
    @Test
    public void aBodyCutOffPartWayGivesTheError() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"teamId\":3,\"name\":\"team three\"}")
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        Answer cut = new Answer();
        NimHttpClient.getInstance().execute(server.url("/team").toString(), null, null, cut);
        assertNotNull(cut.await().exception);
        assertNull(cut.response);
        assertEquals(200, cut.code);
    }
}
