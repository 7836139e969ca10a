package com.netease.gl.session.fenlaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.business.fenlaren.model.CreateGameTeamRequestModel;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import org.junit.Test;

import java.util.List;

/**
 * The team-up request that FenlaRenRepoImp sends for each operation: it sends its request model
 * as the body, emits the answer's data when the server says success and ends with the server's
 * result as the error otherwise. The executor stands for the network and answers as told.
 */
public class FenlaRenOperateProtoTest {

    /** Answers every proto with the given result and data, as GLBaseProto.execute would. */
    static class AnsweringExecutor extends GLProtoExecutor {
        final GLProtoResult result;
        final JsonObject data;

        AnsweringExecutor(GLProtoResult result, JsonObject data) {
            super(null, null, null);
            this.result = result;
            this.data = data;
        }

        @Override
        public <T extends GLBaseProto> T executeSynchronous(T proto) {
            proto.setResult(result);
            ((FenlaRenOperateProto) proto).unpackResults(data);
            return proto;
        }
    }

    @Test
    public void sendsItsModelAndEmitsTheAnswerOrTheServersError() {
        CreateGameTeamRequestModel model = new CreateGameTeamRequestModel("g1", true, "r-1", null, "s-1", "msg", null, null, "team");
        JsonElement body = new FenlaRenOperateProto(model, "create").packParams();
        assertEquals("g1", body.getAsJsonObject().get("appKey").getAsString());
        assertEquals("r-1", body.getAsJsonObject().get("roleId").getAsString());
        assertTrue(body.getAsJsonObject().get("privateTeam").getAsBoolean());

        JsonObject data = JsonParser.parseString("{\"teamId\":\"t-9\"}").getAsJsonObject();
        List<JsonElement> answered = new FenlaRenOperateProto(model, "create")
                .start(new AnsweringExecutor(GLProtoResult.SUCCESS, data)).toList().blockingGet();
        assertEquals(1, answered.size());
        assertEquals("t-9", answered.get(0).getAsJsonObject().get("teamId").getAsString());

        GLProtoResult refused = new GLProtoResult(4001, "team full");
        Throwable error = new FenlaRenOperateProto(model, "create")
                .start(new AnsweringExecutor(refused, data)).ignoreElements().blockingGet();
        assertTrue(error instanceof FenlaRenOperateProto.GLResultError);
        assertSame(refused, ((FenlaRenOperateProto.GLResultError) error).getResult());
        assertEquals("team full", error.getMessage());
    }
}
