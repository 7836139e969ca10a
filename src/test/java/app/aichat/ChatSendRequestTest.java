package app.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ai.assistant.model.AiImageInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.Arrays;

public class ChatSendRequestTest {

    /** A question goes out with its session's game and only the usable images, each once. */
    @Test
    public void packsQuestionSessionAndUsableImages() {
        JsonObject params = new ChatSendRequest("how to win", "trace-1", "", "sq-1", " ",
                ChatSendRequest.ROLE_ID_DEFAULT, ChatSendRequest.SCENE_DEFAULT, Arrays.asList(
                new AiImageInfo("https://img/1.png", 10, 20),
                new AiImageInfo("https://img/1.png", 10, 20),
                new AiImageInfo("file:///sdcard/2.png", 10, 20),
                new AiImageInfo("https://img/3.png", 0, 20))).packParams().getAsJsonObject();

        assertEquals("how to win", params.get("question").getAsString());
        assertEquals("trace-1", params.get("traceId").getAsString());
        assertFalse(params.has("sessionId"));
        JsonObject session = params.getAsJsonObject("sessionParams");
        assertEquals("sq-1", session.get("squareId").getAsString());
        assertFalse(session.has("schedulerId"));
        JsonArray images = params.getAsJsonArray("images");
        assertEquals(1, images.size());
        assertEquals(20, images.get(0).getAsJsonObject().get("h").getAsInt());
    }

    @Test
    public void readsTheAnswerIds() {
        ChatSendRequest request = new ChatSendRequest("q", "trace-1", null, null, null,
                ChatSendRequest.ROLE_ID_DEFAULT, ChatSendRequest.SCENE_DEFAULT, java.util.Collections.emptyList());
        request.unpackResults(JsonParser.parseString(
                "{\"messageId\":\"m-1\",\"sessionId\":\"s-2\",\"traceId\":\"t-3\",\"abtestResults\":{}}").getAsJsonObject());
        assertEquals("m-1", request.getMessageId());
        assertEquals("s-2", request.getResultSessionId());
        assertEquals("t-3", request.getTraceId());
        assertEquals("[]", request.getAbtestResultsJson());
    }
}
