package com.netease.gl.glbase.http.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.NosTokenInfo;
import com.netease.gl.glbase.http.upload.nos.NosTokenProvider;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A file goes to its bucket with its token through FileUploadManager, and the listener hears the outcome. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUploadManagerTest {

    private final MockWebServer server = new MockWebServer();
    private File file;

    /** Hands out one token for bucket "bkt", object "obj". */
    private static class OneTokenProvider extends NosTokenProvider {
        @Override
        public Disposable pickNewApiToken(List<UploadInfo> uploadInfoList, NewApiAsyncTokenGetter getter, int count) {
            getter.onToken(uploadInfoList, getNewApiToken(uploadInfoList, count));
            return Disposables.empty();
        }

        @Override
        public List<NosTokenInfo> getNewApiToken(List<UploadInfo> uploadInfoList, int count) {
            NosTokenInfo info = new NosTokenInfo();
            info.setBucket("bkt");
            info.setName("obj");
            info.setToken("tk");
            return Collections.singletonList(info);
        }

        @Override
        public String toNosUrl(NosTokenInfo info) {
            return "https://files.example/" + info.getBucket() + "/" + info.getName();
        }
    }

    private static class Recorder implements UploadListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String url;
        volatile NosTokenResult failure;

        @Override public void onStart() { }
        @Override public void onProgress(long current, long total) { }
        @Override public void onSuccess(String url) { this.url = url; done.countDown(); }
        @Override public void onFailure(NosTokenResult result) { failure = result; done.countDown(); }
        @Override public void onCanceled() { done.countDown(); }
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        String base = server.url("/").toString();
        System.setProperty("nos.upload.server", base.substring(0, base.length() - 1));
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        FileUploadManager.getInstance().init(new OneTokenProvider());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("nos.upload.server");
        server.shutdown();
        file.delete();
    }

    @Test
    public void uploadPutsTheFileAndReportsItsUrl() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(200));
        Recorder listener = new Recorder();

        int taskId = FileUploadManager.getInstance().uploadFile(new UploadInfo(file.getPath(), "text/plain"), listener);

        assertTrue(taskId >= 0);
        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals("https://files.example/bkt/obj", listener.url);
        RecordedRequest request = server.takeRequest();
        assertEquals("PUT", request.getMethod());
        assertEquals("/bkt/obj", request.getPath());
        assertEquals("tk", request.getHeader("x-nos-token"));
        assertEquals("hello", request.getBody().readUtf8());
    }

    @Test
    public void serverErrorReachesTheListenerWithItsCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("broken"));
        Recorder listener = new Recorder();

        FileUploadManager.getInstance().uploadFile(new UploadInfo(file.getPath(), "text/plain"), listener);

        assertTrue(listener.done.await(10, TimeUnit.SECONDS));
        assertEquals(500, listener.failure.getCode());
    }

    @Test
    public void missingFileStartsNoTask() {
        Recorder listener = new Recorder();

        int taskId = FileUploadManager.getInstance().uploadFile(new UploadInfo(file.getPath() + ".gone", "text/plain"), listener);

        assertEquals(-1, taskId);
        assertEquals(1, listener.done.getCount());
    }
}
