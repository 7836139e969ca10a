package ai.assistant.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.netease.gl.coreim.chat.common.attach.MessageStatus;

import org.junit.Test;

public class AiSegmentPlaybackControllerTest {

    /** Only the first content moves a pending answer on; the end keeps what the answer carried. */
    @Test
    public void pendingStreamsOnFirstContentAndEndKeepsPayload() {
        AiSegmentPlaybackController typing = AiSegmentPlaybackController.Companion.initial();
        assertSame(MessageStatus.Pending.INSTANCE, typing.markHasContent(false).getStatus());
        assertSame(MessageStatus.Streaming.INSTANCE, typing.markHasContent(true).getStatus());

        typing.updateStatus(new MessageStatus.Partial(7).withPayload("seg-1"));
        assertSame(typing.getStatus(), typing.markHasContent(true).getStatus());
        MessageStatus end = typing.markInterrupted().getStatus();
        assertTrue(end instanceof MessageStatus.Interrupted);
        assertEquals("seg-1", end.getPayload());
    }
}
