package com.netease.epay.sdk.h5c.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.netease.epay.sdk.h5c.msg.H5cRequestMsg;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A page's h5cAjax request with method PUT goes out with its body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilTest {

    @Test
    public void aPutRequestIsSentWithItsBody() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("ok"));
        server.start();
        try {
            JSONObject msg = new JSONObject()
                    .put("url", server.url("/api/item").toString())
                    .put("method", "put")
                    .put("body", "a=1");
            HttpUtil.request(null, new H5cRequestMsg(msg), null);

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertNotNull(request);
            assertEquals("PUT", request.getMethod());
            assertEquals("a=1", request.getBody().readUtf8());
        } finally {
            server.shutdown();
        }
    }
}
