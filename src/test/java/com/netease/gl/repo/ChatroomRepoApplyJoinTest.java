package com.netease.gl.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.netease.gl.R;
import com.netease.gl.business.chatroom.proto.ChatroomApplyJoinProto;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Asking to join a chatroom (ChatroomApplyJoinDialog through the chatroom repo): the request names the room,
 * a success answers true, a refusal answers false and shows the server's reason.
 * The server is stood in for by an executor that answers each request with the next result.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatroomRepoApplyJoinTest {
    private final List<GLBaseProto> sent = new ArrayList<>();
    private final List<GLProtoResult> answers = new ArrayList<>();

    private final GLProtoExecutor server = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null) {
        @Override
        public <T extends GLBaseProto> Observable<T> rxExecute(T proto) {
            sent.add(proto);
            proto.setResult(answers.remove(0));
            proto.unpackResults(new JsonObject());
            return Observable.just(proto);
        }
    };

    @Test
    public void aJoinRequestAnswersTheServersVerdictAndShowsARefusal() {
        UserRepos repos = (UserRepos) Proxy.newProxyInstance(UserRepos.class.getClassLoader(),
                new Class[]{UserRepos.class}, (p, m, a) -> null);
        ChatroomRepoImp repo = new ChatroomRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, server, "u1", null), repos);
        answers.add(GLProtoResult.SUCCESS);
        answers.add(new GLProtoResult(403, "room is full"));

        assertTrue(repo.applyJoinChatroom("s-1", "hello").blockingFirst());
        assertEquals("s-1", ((ChatroomApplyJoinProto) sent.get(0)).getServerId());

        assertFalse(repo.applyJoinChatroom("s-2", "hi").blockingFirst());
        ShadowLooper.shadowMainLooper().idle();
        assertTrue(ShadowToast.showedCustomToast("room is full", R.id.tvToastContent));
    }
}
