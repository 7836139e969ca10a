package com.netease.gl.compfeed.aiassistant.viewmodel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ChatItemMergerTest {

    /** A tool step still shows while a voice question is being recognised; the voice bubble goes last. */
    @Test
    public void toolThinkingStaysBesideVoiceBubble() {
        ChatItem tool = new ChatItem.ThinkingItem("trace-1", ThinkingKind.TOOL, "searching");
        ChatItem voice = new ChatItem.VoiceAsrLoadingItem("voice-1", 1000L);
        List<ChatItem> shown = ChatItemMergerKt.normalizeChatItems(Arrays.asList(voice, tool));
        assertEquals(Arrays.asList(tool, voice), shown);
    }
}
