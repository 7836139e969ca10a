package com.netease.epay.sdk.h5c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.controller.RegisterCenter;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The h5c business: its web screen opens the business url with the scene added, and closing the
 * last page without a result from the page ends the business as the user's quit (FC0000).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5CControllerTest {

    @After
    public void tearDown() {
        ControllerRouter.clearAllControllers();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void opensTheBusinessPageAndClosingQuits() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ControllerRouter.initCtrlManifest(RegisterCenter.getEpaySdkCtrlList());
        final AtomicReference<ControllerResult> result = new AtomicReference<>();
        ControllerRouter.route("h5c", host,
                new JSONObject("{\"h5cUrl\":\"https://pay.example.test/h5c/index.html?a=1\",\"h5cScene\":\"bind\"}"),
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult r) {
                        result.set(r);
                    }
                });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(H5CWebViewActivity.class.getName(), started.getComponent().getClassName());

        H5CWebViewActivity screen = Robolectric.buildActivity(H5CWebViewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("H5CWebViewFragment");
        WebView webView = findWebView(page.getView());
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("/h5c/index.html", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("a"));
        assertEquals("bind", loaded.getQueryParameter("h5cScene"));
        assertNull(result.get());

        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FC0000", result.get().code);
        assertTrue(screen.isFinishing());
    }
}
