package com.netease.mkey.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.service.base.base.component.ServiceBaseSdkImp;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The key's HTTP client, which its API calls go through: form body, query string, headers and the 200 rule. */
@RunWith(RobolectricTestRunner.class)
public class FetchUrlTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // what Sdks.init does at the start: the key's API settings read the build's flags through it
        Sdks.setServiceBaseSdk(new ServiceBaseSdkImp());
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static ArrayList<DataStructure.NameValuePair> pairs() {
        ArrayList<DataStructure.NameValuePair> data = new ArrayList<>();
        data.add(new DataStructure.NameValuePair("sn", "a b"));
        data.add(new DataStructure.NameValuePair("urs", "x@163.com"));
        return data;
    }

    @Test
    public void postSendsFormBodyAndHeadersAndReadsBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200}"));
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Netease MKey 1.0");

        String body = FetchUrl.fetchUrl200(FetchUrl.FetchUrlMethod.POST, server.url("/api").toString(),
                headers, pairs(), 3000, 3000);

        assertEquals("{\"code\":200}", body);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api", request.getPath());
        assertEquals("Netease MKey 1.0", request.getHeader("User-Agent"));
        assertEquals("sn=a+b&urs=x%40163.com", request.getBody().readUtf8());
    }

    @Test
    public void getPutsPairsInQueryAndRejectsASecondQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        assertEquals("ok", FetchUrl.fetchUrl200(FetchUrl.FetchUrlMethod.GET, server.url("/cfg").toString(),
                null, pairs(), 3000, 3000));
        assertEquals("/cfg?sn=a+b&urs=x%40163.com", server.takeRequest().getPath());

        try {
            FetchUrl.fetchUrl(FetchUrl.FetchUrlMethod.GET, server.url("/cfg?v=1").toString(), null, pairs(), 3000, 3000);
            fail();
        } catch (FetchUrlException e) {
            assertEquals(5, e.getCode());
        }
    }

    @Test
    public void fileUploadSendsFieldValuesAsUtf8AndKeepsFilenameQuoted() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        ArrayList<DataStructure.NameValuePair> fields = new ArrayList<>();
        fields.add(new DataStructure.NameValuePair("desc", "截图"));

        FetchUrl.fileUpload(server.url("/up").toString(), fields, null, "file", "a\"b.png", new byte[]{1, 2, 3}, null);

        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("\r\n\r\n截图\r\n"));
        assertTrue(body.contains("; filename=\"a%22b.png\"\r\n"));
    }

    @Test
    public void onlyStatus200CountsAsSuccess() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(202).setBody("later"));
        try {
            FetchUrl.fetchUrl200(FetchUrl.FetchUrlMethod.GET, server.url("/x").toString(), null, null, 3000, 3000);
            fail();
        } catch (FetchUrlException e) {
            assertEquals(2, e.getCode());
        }
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            FetchUrl.fetchUrl200(FetchUrl.FetchUrlMethod.GET, server.url("/x").toString(), null, null, 3000, 3000);
            fail();
        } catch (FetchUrlException e) {
            assertEquals(3, e.getCode());
        }
    }
}
