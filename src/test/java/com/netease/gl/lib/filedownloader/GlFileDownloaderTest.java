package com.netease.gl.lib.filedownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;

/** A file is fetched through the app's downloader set up as the app sets it up, and a failed fetch is told apart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlFileDownloaderTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        GlFileDownloader.initForApp(app, 1, false, null, null);
        // the downloader's service (its own process in the app) answers in this one
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static <T> T offMainThread(Callable<T> call) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        worker.start();
        long end = System.currentTimeMillis() + 20000;
        while (worker.isAlive() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(10);
        }
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    @Test
    public void aFileIsFetchedToItsPathAndAMissingOneFails() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return request.getPath().equals("/a.txt") ? new MockResponse().setBody("hello nos") : new MockResponse().setResponseCode(404);
            }
        });
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File target = new File(dir, "a.txt");

        assertTrue(offMainThread(() -> GlFileDownloader.startSync(server.url("/a.txt").toString(), target.getPath())));
        assertEquals("hello nos", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        File missing = new File(dir, "b.txt");
        assertFalse(offMainThread(() -> GlFileDownloader.startSync(server.url("/b.txt").toString(), missing.getPath())));
        assertFalse(missing.exists());
    }
}
