package com.netease.gl.sandbox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.netease.gl.sandbox.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page a sandboxed game's web link opens in: it loads the link and hands other schemes to an app. */
@RunWith(RobolectricTestRunner.class)
public class VAWebViewActivityTest {

    @Test
    public void loadsTheLinkAndSendsOtherSchemesOut() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VAWebViewActivity.class)
                .putExtra("url", "https://game.example/news");
        VAWebViewActivity activity = Robolectric.buildActivity(VAWebViewActivity.class, start).setup().get();
        WebView web = activity.findViewById(R.id.wv_web);
        assertEquals("https://game.example/news", web.getUrl());

        VAWebViewActivity.CustomWebViewClient client = activity.new CustomWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://game.example/next"));
        assertFalse(activity.isFinishing());

        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/business"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("weixin://dl/business"), out.getData());
        assertTrue(activity.isFinishing());
    }
}
