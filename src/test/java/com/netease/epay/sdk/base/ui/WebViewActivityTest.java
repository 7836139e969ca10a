package com.netease.epay.sdk.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's web page screen: it opens the url it is launched with in its web page, and a launch
 * with neither url nor form data shows the invalid-link message instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    private WebViewActivity start(String url) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewActivity.launch(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheLaunchedUrl() {
        WebViewActivity activity = start("https://pay.example.test/bind.htm");
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("WebViewFragment");
        WebView webView = page.getView().findViewById(com.netease.epay.sdk.base.R.id.webView);
        assertTrue(webView.isAttachedToWindow());
        assertEquals("https://pay.example.test/bind.htm", shadowOf(webView).getLastLoadedUrl());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("error_url"));
    }

    @Test
    public void emptyLinkShowsTheInvalidLinkMessage() {
        WebViewActivity activity = start(null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("error_url"));
    }
}
