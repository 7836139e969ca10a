package com.netease.gl.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The long-text page opens on a text message with content, and on nothing else.
 * (The page itself is a GLActivity and can't start here: GlobalRepos is null.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextMessageActivityStartTest {

    private static IMMessageImpl message(MsgTypeEnum type, String content) {
        MessageEntity entity = new MessageEntity();
        entity.setId("peer-1");
        entity.setSessionType(SessionTypeEnum.P2P.getValue());
        entity.setMsgType(type.getValue());
        entity.setContent(content);
        return new IMMessageImpl(entity);
    }

    @Test
    public void onlyATextMessageWithContentOpensTheLongTextPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        TextMessageActivity.start(activity, message(MsgTypeEnum.image, "x"));
        TextMessageActivity.start(activity, message(MsgTypeEnum.text, ""));
        assertNull(shadowOf(activity).getNextStartedActivity());

        TextMessageActivity.start(activity, message(MsgTypeEnum.text, "a long text"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TextMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a long text", TextMessageActivity.getTextContent(
                (IMMessageImpl) started.getSerializableExtra("")));
    }
}
