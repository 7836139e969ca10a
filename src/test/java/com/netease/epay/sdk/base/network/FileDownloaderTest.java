package com.netease.epay.sdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A download the server answers with an error status fails; the error page is no file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileDownloaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anErrorStatusIsAFailureNotTheFile() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        server.start();
        try {
            final String[] outcome = new String[1];
            final CountDownLatch done = new CountDownLatch(1);
            // No looper: the listener is called on the download thread.
            new FileDownloader(1024).start(server.url("/pkg.zip").toString(), new File(tmp.getRoot(), "pkg.zip"),
                    new FileDownloader.DownloadListener() {
                        @Override
                        public void onSuccess(File file) {
                            outcome[0] = "success";
                            done.countDown();
                        }

                        @Override
                        public void onFailed(String msg) {
                            outcome[0] = "failed";
                            done.countDown();
                        }
                    }, null);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals("failed", outcome[0]);
        } finally {
            server.shutdown();
        }
    }
}
