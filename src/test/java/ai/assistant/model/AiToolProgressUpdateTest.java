package ai.assistant.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

public class AiToolProgressUpdateTest {

    private static AiToolProgressUpdate update(String sessionId) {
        return new AiToolProgressUpdate(sessionId, "trace-1", "msg-1",
                Collections.singletonList(new ToolProgressItem("p-1", "搜索", "skill-1", "...")));
    }

    @Test
    public void progressBelongsOnlyToItsOwnSession() {
        assertTrue(update("s-1").isSameSession("s-1"));
        assertFalse(update("s-2").isSameSession("s-1"));
        // A page with no session yet takes only progress that has none either.
        assertTrue(update("").isSameSession(" "));
        assertFalse(update("s-1").isSameSession(""));
    }
}
