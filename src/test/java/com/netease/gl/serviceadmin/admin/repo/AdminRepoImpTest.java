package com.netease.gl.serviceadmin.admin.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceadmin.admin.proto.AdminDeleteFeedProto;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * An admin's feed deletion as AdminViewModel.feedDelete runs it: the repo sends the deletion request with the
 * feed's id, and the server's answer, success or a refusal with its code, comes back to the screen.
 * The server is stood in for by an executor that answers each request with the next result.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminRepoImpTest {
    private final List<GLBaseProto> sent = new ArrayList<>();
    private final List<JsonObject> bodies = new ArrayList<>();
    private final List<GLProtoResult> answers = new ArrayList<>();

    private final GLProtoExecutor server = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null) {
        @Override
        public <T extends GLBaseProto> Observable<T> rxExecute(T proto) {
            sent.add(proto);
            bodies.add(proto.packParams().getAsJsonObject());
            proto.setResult(answers.remove(0));
            proto.unpackResults(new JsonObject());
            return Observable.just(proto);
        }
    };

    @Test
    public void feedDeleteSendsTheFeedAndHandsBackTheServersAnswer() {
        AdminRepo repo = new AdminRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, server, "admin-1", null), null);
        answers.add(GLProtoResult.SUCCESS);
        answers.add(new GLProtoResult(403, "no right"));

        GLResult done = repo.feedDelete("feed-7").blockingFirst();
        assertTrue(done.isSuccess());
        assertTrue(sent.get(0) instanceof AdminDeleteFeedProto);
        assertTrue(bodies.get(0).toString().contains("\"feed-7\""));

        GLResult refused = repo.feedDelete("feed-8").blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals(403, refused.getResult().getCode());
        assertTrue(bodies.get(1).toString().contains("\"feed-8\""));
    }
}
