package app.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ai.assistant.model.AiHistoryMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.compfeed.aiassistant.model.AiMessageRole;

import org.junit.Test;

public class ChatHistoryRequestTest {

    /** The chat page pages older history: a blank cursor is left out and the size is kept in 1..100. */
    @Test
    public void packsSessionCursorAndClampedSize() {
        JsonObject first = new ChatHistoryRequest("s-1", " ", ChatHistoryRequest.DIRECTION_BEFORE, 500)
                .packParams().getAsJsonObject();
        assertEquals("s-1", first.get("sessionId").getAsString());
        assertFalse(first.has("cursorMessageId"));
        assertEquals("before", first.get("direction").getAsString());
        assertEquals(100, first.get("size").getAsInt());

        JsonObject next = new ChatHistoryRequest("s-1", "m-9", ChatHistoryRequest.DIRECTION_AFTER, 0)
                .packParams().getAsJsonObject();
        assertEquals("m-9", next.get("cursorMessageId").getAsString());
        assertEquals(1, next.get("size").getAsInt());
    }

    /** A finished answer shows its agent result; a user's images without an address are dropped. */
    @Test
    public void readsAPageOfMessages() {
        ChatHistoryRequest request = new ChatHistoryRequest("s-1", null, ChatHistoryRequest.DIRECTION_BEFORE, 20);
        request.unpackResults(JsonParser.parseString("{\"hasMore\":true,\"messages\":["
                + "{\"messageId\":\"m-1\",\"role\":\"user\",\"text\":\"hi\",\"timestamp\":5,"
                + "\"images\":[{\"url\":\"https://img/1.png\",\"w\":64,\"h\":32},{\"url\":\"\"}]},"
                + "{\"messageId\":\"m-2\",\"role\":\"assistant\",\"messageType\":\"done\",\"text\":\"partial\","
                + "\"agentResult\":\"full answer\",\"thunkId\":\"b-1\",\"timestamp\":6}]}").getAsJsonObject());

        assertTrue(request.getHasMore());
        AiHistoryMessage question = request.getMessages().get(0);
        assertEquals(AiMessageRole.USER, question.getRole());
        assertEquals("s-1", question.getSessionId());
        assertEquals(1, question.getImages().size());
        assertEquals(64, question.getImages().get(0).getWidth());
        AiHistoryMessage answer = request.getMessages().get(1);
        assertEquals(AiMessageRole.ASSISTANT, answer.getRole());
        assertEquals("full answer", answer.getContent());
        assertEquals("b-1", answer.getBatchId());
        assertEquals(6L, answer.getCreateTime());
    }
}
