package com.netease.gl.global.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.app.GLAppProfileImp;
import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.servicenet.GLClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The start's NOS task hands the upload manager the app's token provider: an upload then asks the api for its
 * token (here a local server, which answers with none, so the upload reports a failure) instead of failing at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class NosServiceTaskTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        GLClient.changeQuickRedirect = null;
        server.shutdown();
    }

    @Test
    public void anUploadAsksTheApiForItsToken() throws Exception {
        server.start();
        server.enqueue(new MockResponse().setBody("{}"));
        // the program's hot-fix hook points the api url at this machine
        GLClient.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:117071");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return server.url("/nos").toString();
            }
        };
        // the repos task gives the profile its client; its sign-in tables' SQL is hidden, so the test hands it in
        Field client = GLAppProfileImp.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(GLAppProfile.get(), new GLClient());
        MainProcessTask.INSTANCE.getNosService().run();
        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        CountDownLatch failed = new CountDownLatch(1);
        UploadListener listener = new UploadListener() {
            @Override public void onStart() { }
            @Override public void onProgress(long current, long total) { }
            @Override public void onSuccess(String url) { }
            @Override public void onFailure(NosTokenResult result) { failed.countDown(); }
            @Override public void onCanceled() { }
        };

        int taskId = FileUploadManager.getInstance().uploadFile(new UploadInfo(file.getPath(), "image/jpeg"), listener);

        assertTrue(taskId >= 0);
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/nos", request.getPath());
        for (int i = 0; i < 250 && failed.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, failed.getCount());
        file.delete();
    }
}
