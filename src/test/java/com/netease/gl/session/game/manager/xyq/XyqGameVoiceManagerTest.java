package com.netease.gl.session.game.manager.xyq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.AppConfigManagerSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.game.interfaces.DownloadVoiceCallback;
import com.netease.gl.serviceim.business.game.model.RecordBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Proxy;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * A game voice is fetched from the voice service that config 3 names, decrypted with its ekey and kept in
 * its record file, where the audio player reads it; an answer that is no voice leaves no file.
 */
@RunWith(RobolectricTestRunner.class)
public class XyqGameVoiceManagerTest {
    private static final String EKEY = "0123456789abcdefghijklmnopqrstuvwxyz";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        AppProfile.context = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start();
        AppConfigEntity voiceService = new AppConfigEntity();
        voiceService.value = server.url("/voice/").toString();
        AppConfigManagerSdk configManager = (AppConfigManagerSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AppConfigManagerSdk.class}, (p, m, a) ->
                        m.getName().equals("getConfigEntity") && Integer.valueOf(3).equals(a[1]) ? voiceService : null);
        Sdks.setServiceConfigSdk((ServiceConfigSdk) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ServiceConfigSdk.class}, (p, m, a) -> m.getName().equals("configManager") ? configManager : null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static RecordBean voice(String id) {
        RecordBean bean = new RecordBean();
        bean.voiceId = id;
        bean.eKey = EKEY;
        return bean;
    }

    private static final DownloadVoiceCallback IGNORED = new DownloadVoiceCallback() {
        @Override
        public void onSuccess(RecordBean bean) {
        }

        @Override
        public void onFailure(String error) {
        }
    };

    @Test
    public void theVoiceIsDecryptedIntoItsRecordFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        XyqGameVoiceManager manager = new XyqGameVoiceManager();
        byte[] audio = "#!AMR\n voice frames".getBytes("UTF-8");
        byte[] sent = audio.clone();
        XyqGameVoiceManager.encrypt(sent, 0, sent.length, EKEY);
        server.enqueue(new MockResponse().setBody(new Buffer().write(sent)));
        server.enqueue(new MockResponse().setResponseCode(404));

        RecordBean kept = voice("v1");
        File keptFile = manager.getRecordFile(context, kept);
        keptFile.delete();
        manager.downloadVoice(context, kept, "server", "role", IGNORED);
        assertEquals("/voice/v1", server.takeRequest().getPath());
        for (int i = 0; i < 250 && keptFile.length() < audio.length; i++) {
            Thread.sleep(20);
        }
        assertArrayEquals(audio, FileUtil.fileToByte(keptFile.getPath()));

        RecordBean expired = voice("v2");
        File expiredFile = manager.getRecordFile(context, expired);
        expiredFile.delete();
        manager.downloadVoice(context, expired, "server", "role", IGNORED);
        assertEquals("/voice/v2", server.takeRequest().getPath());
        Thread.sleep(300);
        assertFalse(expiredFile.exists());
    }
}
