package danmaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DanmakuOutcomeTest {

    private final DanmakuLikeRequest like = new DanmakuLikeRequest("feed-1", "uid-1", "dm-1", true);
    private final DanmakuDeleteRequest delete = new DanmakuDeleteRequest("feed-1", "uid-1", "dm-1");

    @Test
    public void likeSucceedsOnlyWith200AndAnAnswer() {
        assertTrue(new DanmakuLikeOutcome(like, true, 200, "").isSuccess());
        // changed == false is still an answer: the like was already in that state.
        assertTrue(new DanmakuLikeOutcome(like, false, 200, "").isSuccess());
        assertFalse(new DanmakuLikeOutcome(like, null, 200, "").isSuccess());
        assertFalse(new DanmakuLikeOutcome(like, true, 500, "busy").isSuccess());
    }

    @Test
    public void deleteSucceedsOnlyWith200AndAnAnswer() {
        assertTrue(new DanmakuDeleteOutcome(delete, true, 200, "").isSuccess());
        assertTrue(new DanmakuDeleteOutcome(delete, false, 200, "").isSuccess());
        assertFalse(new DanmakuDeleteOutcome(delete, null, 200, "").isSuccess());
        assertFalse(new DanmakuDeleteOutcome(delete, true, 403, "not yours").isSuccess());
    }

    /** A send counts only with 200 and a danmaku id; the server's text wins over the typed one. */
    @Test
    public void sendCountsOnlyWith200AndAnId() {
        DanmakuSendRequest send = new DanmakuSendRequest("feed-1", "uid-1", "hello", 1000L,
                null, null, null, DanmakuSendValidator.MAX_CODE_POINTS);
        DanmakuSendOutcome sent = new DanmakuSendOutcome(send, "dm-9", 1L, "h***o", 200, "");
        assertTrue(sent.isSent());
        assertEquals("h***o", sent.getDisplayText());
        assertEquals("hello", new DanmakuSendOutcome(send, "dm-9", 1L, null, 200, "").getDisplayText());
        assertFalse(new DanmakuSendOutcome(send, " ", 1L, null, 200, "").isSent());
        assertFalse(new DanmakuSendOutcome(send, "dm-9", 1L, null, 40029, "busy").isSent());
    }
}
