package app.aichat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ai.assistant.model.AskToolSelection;
import ai.assistant.model.AskUserCard;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo;
import com.netease.gl.compfeed.aiassistant.model.AskUserBizType;
import com.netease.gl.compfeed.aiassistant.model.AskUserStatus;
import com.netease.gl.compfeed.aiassistant.model.CardItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The answer to an ask-user card: what the chat view model sends when the user picks options or a role. */
public class AskToolChooseRequestTest {

    private static AiRoleInfo ids(String... ids) {
        return new AiRoleInfo(null, null, null, null, null, null, Arrays.asList(ids), null);
    }

    @Test
    public void choiceCardSendsTheChosenOptionsInTheOrderPicked() {
        AskUserCard card = new AskUserCard("tool-1", AskUserBizType.MULTI_CHOICE, AskUserStatus.INIT, null,
                Arrays.asList(new CardItem("a", "Apple"), new CardItem("b", "Banana")), null);
        AskToolChooseRequest request = new AskToolChooseRequest("trace-2", "trace-1", " ", "sq-1", null, "",
                new AskToolSelection(card, ids("b", "x", "a")), AskToolChooseRequest.SCENE_DEFAULT);
        JsonObject params = request.packParams().getAsJsonObject();

        assertEquals("tool-1", params.get("askToolId").getAsString());
        assertEquals("ds_ai_chat", params.get("scene").getAsString());
        assertFalse(params.has("sessionId"));
        assertEquals("{\"squareId\":\"sq-1\"}", params.get("sessionParams").toString());
        JsonObject confirm = params.getAsJsonObject("confirmInfo");
        assertEquals("multiChoice", confirm.get("bizType").getAsString());
        assertEquals("[{\"id\":\"b\",\"label\":\"Banana\"},{\"id\":\"a\",\"label\":\"Apple\"}]",
                confirm.getAsJsonObject("bizParams").getAsJsonArray("choices").toString());

        request.unpackResults(JsonParser.parseString("{\"messageId\":\"m-1\",\"sessionId\":\"s-9\"}").getAsJsonObject());
        assertEquals("m-1", request.getMessageId());
        assertEquals("s-9", request.getResultSessionId());
        assertEquals("", request.getTraceId());
    }

    @Test
    public void bindRoleCardSendsTheCardsDefaultRoleUnderItsOwnScene() {
        AiRoleInfo role = new AiRoleInfo("app-1", "r-1", "srv-1", "Hero", "", null, null, null);
        AskUserCard card = new AskUserCard("tool-2", AskUserBizType.BIND_ROLE, AskUserStatus.INIT, "game_scene",
                Collections.emptyList(), role);
        JsonObject params = new AskToolChooseRequest("trace-2", "trace-1", "s-1", null, "Title", null,
                new AskToolSelection(card, null), AskToolChooseRequest.SCENE_DEFAULT).packParams().getAsJsonObject();

        assertEquals("game_scene", params.get("scene").getAsString());
        assertEquals("s-1", params.get("sessionId").getAsString());
        assertEquals("{\"session_title\":\"Title\"}", params.get("sessionParams").toString());
        assertEquals("{\"appKey\":\"app-1\",\"roleId\":\"r-1\",\"serverId\":\"srv-1\",\"roleName\":\"Hero\"}",
                params.getAsJsonObject("confirmInfo").get("bizParams").toString());
    }
}
