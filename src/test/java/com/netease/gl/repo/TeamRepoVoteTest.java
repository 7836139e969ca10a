package com.netease.gl.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceim.business.team.model.TeamVoteEntity;
import com.netease.gl.serviceim.net.team.TeamVoteVoteProto;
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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * A vote in a team's poll (TeamVoteViewModel / VoteMessageHelper through the team repo): the request carries the
 * poll and the chosen options, and the poll as the server answers it comes back; a refusal brings no poll.
 * The server is stood in for by an executor that answers each request with the next result and body.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamRepoVoteTest {
    private final List<GLBaseProto> sent = new ArrayList<>();
    private final List<GLProtoResult> answers = new ArrayList<>();
    private final List<String> bodies = new ArrayList<>();

    private final GLProtoExecutor server = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null) {
        @Override
        public <T extends GLBaseProto> Observable<T> rxExecute(T proto) {
            sent.add(proto);
            GLProtoResult result = answers.remove(0);
            proto.setResult(result);
            String body = bodies.remove(0);
            proto.unpackResults(body == null ? null : JsonParser.parseString(body).getAsJsonObject());
            return Observable.just(proto);
        }
    };

    @Test
    public void aVoteSendsItsChoicesAndBringsBackThePoll() {
        UserRepos repos = (UserRepos) Proxy.newProxyInstance(UserRepos.class.getClassLoader(),
                new Class[]{UserRepos.class}, (p, m, a) -> null);
        TeamRepoImp repo = new TeamRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, server, "u1", null), repos);
        answers.add(GLProtoResult.SUCCESS);
        bodies.add("{\"id\":\"v-1\",\"chosen\":true,\"voteNumber\":3,\"end\":false}");
        answers.add(new GLProtoResult(403, "poll ended"));
        bodies.add(null);

        GLResult<TeamVoteEntity> voted = repo.voteTeamVote(List.of(0, 2), "v-1").blockingFirst();
        TeamVoteVoteProto request = (TeamVoteVoteProto) sent.get(0);
        assertEquals("v-1", request.getVoteId());
        assertEquals(List.of(0, 2), request.getOptionIds());
        assertTrue(voted.isSuccess());
        assertEquals("v-1", voted.getSpecific().getId());
        assertEquals(Integer.valueOf(3), voted.getSpecific().getVoteNumber());
        assertTrue(voted.getSpecific().getChosen());

        GLResult<TeamVoteEntity> refused = repo.voteTeamVote(List.of(1), "v-2").blockingFirst();
        assertFalse(refused.isSuccess());
        assertEquals(403, refused.getResult().getCode());
        assertNull(refused.getSpecific());
    }
}
