package com.netease.loginapi.ursuiwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.gl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void startShowsTheTitleLoadsTheUrlAndBackCloses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.start(host, "https://account.example/help", "Help");
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        assertEquals("Help", ((TextView) activity.findViewById(R.id.qr_text_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.urs_webview);
        assertEquals("https://account.example/help", Shadows.shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.layout_titlebar_menu_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anSmsLinkWithNoSmsAppLeavesThePageOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        intent.putExtra("url", "https://account.example/help");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        activity.usePhone("sms:", Uri.parse("sms:10690000"));
        assertFalse(activity.isFinishing());
    }
}
