package com.netease.gl.business.bot.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceim.business.chatroom.event.ChatRoomBotUpdateEvent;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.session.chatroom.fragment.ChatRoomMessageFragment;
import com.netease.xcrash.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The bot quick-instruction panel of a chat room: a bot-list update for every server refreshes the shown bot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickInstructionContainerTest {

    @Test
    public void anUpdateOfAllServersWithNoBotShownChangesNothing() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuickInstructionContainer container = new QuickInstructionContainer(activity);
        container.setHostFragment(new ChatRoomMessageFragment() {
            {
                messageSession = new MessageSession("s1", SessionTypeEnum.Chatroom);
            }
        });

        // the update the chat-room helper posts for every server when the connection is made again
        container.onEvent(new ChatRoomBotUpdateEvent(Util.d("")));

        assertFalse(container.isShow());
    }
}
