package com.netease.gl.libmediabase.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.netease.gl.libmediabase.glide.process.ProcessInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The image download that YXFGlideConfig registers for every GlideUrl: the loader built by its factory over the
 * app's client (with the progress interceptor) fetches the picture's bytes; a failed answer reaches the request as
 * an error.
 */
@RunWith(RobolectricTestRunner.class)
public class GlOkHttpUrlLoaderTest {

    private static Object fetch(ModelLoader<GlideUrl, InputStream> loader, String url) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Object[] result = new Object[1];
        loader.buildLoadData(new GlideUrl(url), 100, 100, new Options()).fetcher
                .loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                    @Override
                    public void onDataReady(InputStream data) {
                        try {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] b = new byte[1024];
                            for (int n; (n = data.read(b)) > 0; ) out.write(b, 0, n);
                            result[0] = out.toByteArray();
                        } catch (Exception e) {
                            result[0] = e;
                        }
                        done.countDown();
                    }

                    @Override
                    public void onLoadFailed(Exception e) {
                        result[0] = e;
                        done.countDown();
                    }
                });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void picturesAreFetchedAndFailuresReported() throws Exception {
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody(new Buffer().write(picture)));
            server.enqueue(new MockResponse().setResponseCode(404));
            server.start();
            ModelLoader<GlideUrl, InputStream> loader = new GlOkHttpUrlLoader.Factory(
                    new OkHttpClient.Builder().addInterceptor(new ProcessInterceptor()).build()).build(null);

            assertArrayEquals(picture, (byte[]) fetch(loader, server.url("/pic/a.png").toString()));
            assertEquals("/pic/a.png", server.takeRequest().getPath());
            assertTrue(fetch(loader, server.url("/pic/missing.png").toString()) instanceof Exception);
        }
    }
}
