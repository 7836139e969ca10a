package com.netease.gl.repo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.runtime.ServiceCacheSdkImpl;
import com.netease.gl.serviceim.business.botp2p.helper.ActionType;
import com.netease.gl.serviceim.sdk.Sdks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class BotP2PRepoRequestFilterTest {

    // A chat bot greeting of one kind is sent once a day per user (the time BotP2PRepoImp stores after a
    // sent greeting is the one the check reads); the dialog greeting is always allowed.
    @Test
    public void aGreetingKindIsTriggeredOnceADayPerUser() throws InterruptedException {
        Sdks.serviceCacheSdk = new ServiceCacheSdkImpl();
        assertTrue(BotP2PRepoRequestFilter.INSTANCE.allowTrigger("u1", ActionType.OPEN_DS));

        BotP2PRepoRequestFilter.INSTANCE.updateTriggerTime("u1", ActionType.OPEN_DS.getText());
        // the time is written in the background
        for (int i = 0; i < 50 && BotP2PRepoRequestFilter.INSTANCE.allowTrigger("u1", ActionType.OPEN_DS); i++) {
            Thread.sleep(100);
        }

        assertFalse(BotP2PRepoRequestFilter.INSTANCE.allowTrigger("u1", ActionType.OPEN_DS));
        assertTrue(BotP2PRepoRequestFilter.INSTANCE.allowTrigger("u1", ActionType.MSG_TAB));
        assertTrue(BotP2PRepoRequestFilter.INSTANCE.allowTrigger("u2", ActionType.OPEN_DS));
        BotP2PRepoRequestFilter.INSTANCE.updateTriggerTime("u1", ActionType.DIALOG.getText());
        assertTrue(BotP2PRepoRequestFilter.INSTANCE.allowTrigger("u1", ActionType.DIALOG));
    }
}
