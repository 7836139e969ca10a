package com.netease.gl.service.nertc.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.nertc.exception.GetVoiceRoomNimException;
import com.netease.gl.service.nertc.proto.VoiceRoomSearchProto;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The voice-room requests as the room screens use them: the NIM account lookup that every room chain of
 * NeRtcViewModel starts with fails as a GetVoiceRoomNimException (the error the screens toast), and a room
 * search hands the found cards to the screen's LiveData. The server is an executor that answers in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomRepoImpTest {
    private GLProtoResult answer = GLProtoResult.SUCCESS;

    private final GLProtoExecutor server = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null) {
        @Override
        public <T extends GLBaseProto> Single<T> rx2Execute(T proto) {
            proto.setResult(answer);
            return Single.just(proto);
        }

        @Override
        public <T extends GLBaseProto> Observable<T> rxExecute(T proto) {
            proto.setResult(answer);
            if (proto instanceof VoiceRoomSearchProto) {
                JsonObject card = new JsonObject();
                card.addProperty("recommendReason", "friends inside");
                JsonArray cards = new JsonArray();
                cards.add(card);
                proto.unpackResults(cards);
            }
            return Observable.just(proto);
        }
    };

    private VoiceRoomRepoImp repo;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UserRepos repos = (UserRepos) Proxy.newProxyInstance(UserRepos.class.getClassLoader(),
                new Class[]{UserRepos.class}, (proxy, method, args) -> null);
        repo = new VoiceRoomRepoImp(new UserRepoImp(RuntimeEnvironment.getApplication(), null, server, "u1", null), repos);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aFailedAccountLookupIsTheNimError() {
        answer = new GLProtoResult(500, "no account");
        repo.getVoiceAccount().test().assertError(GetVoiceRoomNimException.class);
    }

    @Test
    public void aSearchDeliversTheFoundRooms() {
        GLResult<List<VoiceRoomCardData>>[] seen = new GLResult[1];
        repo.searchRoom(1, "room", null).observeForever(result -> seen[0] = result);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(seen[0].isSuccess());
        assertEquals(1, seen[0].getSpecific().size());
        assertEquals("friends inside", seen[0].getSpecific().get(0).recommendReason);
    }
}
