package com.netease.gl.business.chatroom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The card switcher of a chat-room user card: its listener learns which card is selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatroomSwitchCardViewTest {

    @Test
    public void aListenerSetAfterBuildingLearnsTheFirstCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatroomSwitchCardView view = new ChatroomSwitchCardView(activity);
        List<ChatroomSwitchCardPagerAdapter.CardType> selected = new ArrayList<>();
        view.setCardChangeListener(new ChatroomSwitchCardView.OnCardListener() {
            @Override
            public void onClick(int clickType) {
            }

            @Override
            public void onCardSelected(int position, ChatroomSwitchCardPagerAdapter.CardType type) {
                selected.add(type);
            }
        });
        assertEquals(List.of(ChatroomSwitchCardPagerAdapter.CardType.ROLE), selected);
    }
}
