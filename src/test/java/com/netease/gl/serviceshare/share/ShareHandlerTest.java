package com.netease.gl.serviceshare.share;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * The answer of a share platform, as Share.doShare hands it to ShareHandler: each outcome reaches the
 * listener on the main thread as postShare with its status (1 done, 2 failed, 3 cancelled), the
 * platform's name and the shared title and link; only a finished share runs the option's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHandlerTest {

    @Test
    public void eachOutcomeReachesTheListenerAndOnlySuccessRunsTheCallback() {
        List<String> heard = new ArrayList<>();
        ShareListener listener = new ShareListener() {
            @Override
            public void preShare(String platform, String title, String url) {
            }

            @Override
            public void postShare(Context context, int status, String platform, String title, String url) {
                heard.add(status + " " + platform + " " + title + " " + url);
            }

            @Override
            public void toast(Context context, String text) {
            }
        };
        ShareHandler handler = new ShareHandler(RuntimeEnvironment.getApplication(), "A title",
                "https://example.org/p/1", listener, result -> heard.add("callback"));
        Platform platform = ShareSDK.getPlatform("Wechat");

        handler.onComplete(platform, Platform.ACTION_SHARE, new HashMap<>());
        ShadowLooper.idleMainLooper();
        handler.onError(platform, Platform.ACTION_SHARE, new RuntimeException("refused"));
        handler.onCancel(platform, Platform.ACTION_SHARE);
        ShadowLooper.idleMainLooper();

        assertEquals("callback", heard.get(0));
        assertEquals("1 Wechat A title https://example.org/p/1", heard.get(1));
        assertEquals("2 Wechat A title https://example.org/p/1", heard.get(2));
        assertEquals("3 Wechat A title https://example.org/p/1", heard.get(3));
        assertEquals(4, heard.size());
    }
}
