package com.bilibili.lib.accountoauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.lang.reflect.Method;

import oauth.OauthManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The sign-in page: it opens the authorisation URL, and the page's "authorizeCode" call hands the code on and sets RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class OauthWebActivityTest {

    @After
    public void tearDown() {
        OauthManager.INSTANCE.release();
    }

    @Test
    public void pageCallHandsTheCodeOnAndSetsOk() throws Exception {
        OauthManager.INSTANCE.setClientId("c1");
        OauthManager.INSTANCE.setSessionId("s1");
        String[] got = new String[2];
        OauthManager.INSTANCE.setOauthCallback((code, sessionId) -> {
            got[0] = code;
            got[1] = sessionId;
        });

        OauthWebActivity activity = Robolectric.buildActivity(OauthWebActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview));
        assertEquals("https://passport.bilibili.com/register/oauth2.html#/auth?client_id=c1&session_id=s1",
                web.getLastLoadedUrl());

        Object auth = web.getJavascriptInterface("BiliJsBridgeCallHandlerAuth");
        assertNotNull(auth);
        Method invoke = auth.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(auth, "authorizeCode", "{\"code\":\"abc\"}", "7");

        assertEquals("abc", got[0]);
        assertEquals("s1", got[1]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
