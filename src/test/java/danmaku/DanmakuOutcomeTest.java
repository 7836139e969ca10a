package danmaku;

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
}
