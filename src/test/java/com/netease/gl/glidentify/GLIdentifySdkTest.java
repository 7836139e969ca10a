package com.netease.gl.glidentify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.netease.gl.glidentify.activity.IdentifySdkEntryActivity;
import com.netease.gl.glidentify.bean.IdentifyData;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GLIdentifySdkTest {

    private static IdentifyData.Builder data(String token) {
        return new IdentifyData.Builder().setToken(token).setAppKey("app-key").setAccount("user@example.com")
                .setBusinessType(BusinessType.LOGIN_LIMIT).setSource(Source.GOD).setTimestamp(1700000000L);
    }

    /** As the anti-addiction route does it: init, then startIdentify with a complete request. */
    @Test
    public void completeRequestOpensTheEntryPageForResultAndAnIncompleteOneDoesNot() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GLIdentifyProfile.IdentifyResultExtCallBack callBack = (module, success, ext) -> { };
        GLIdentifySdk.init(host);

        GLIdentifySdk.startIdentify(host, data("").build(), callBack, 7);
        assertNull(shadowOf(host).getNextStartedActivity());

        GLIdentifySdk.startIdentify(host, data("token-1").build(), callBack, 7);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(IdentifySdkEntryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        assertEquals("token-1", GLIdentifyProfile.getToken());
    }
}
