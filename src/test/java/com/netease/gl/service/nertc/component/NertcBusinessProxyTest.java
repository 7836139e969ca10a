package com.netease.gl.service.nertc.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.business.contact.activity.ChatroomSelectActivity;
import com.netease.gl.serviceim.business.voiceroom.attach.VoiceRoomAttachment;
import com.netease.gl.servicenertc.NertcBusinessProxy;
import com.netease.gl.ui.activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The voice room reaches the host's screens through the business proxy that the app's start hands in: sharing the
 * room to a chat room opens the chat room picker for a result, and reporting a member opens the voice-room report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class NertcBusinessProxyTest {

    @Test
    public void theStartHandsInTheProxyThatOpensTheHostScreens() {
        NertcBusinessProxy proxy = Sdks.getNertcBusinessProxy();
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        proxy.startChatroomSelectActivity(room, new VoiceRoomAttachment(), 41);
        ShadowActivity.IntentForResult picker = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(ChatroomSelectActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(41, picker.requestCode);

        proxy.startReportedForVoice(room, "u7", "ch9");
        Intent report = shadowOf(room).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("voice_room", report.getStringExtra("report_type"));
        assertEquals("u7", report.getStringExtra("uid"));
        assertEquals("ch9", report.getStringExtra("voice_channel_id"));
    }
}
