package com.netease.gl.servicefeed.feed.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLProtoExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import danmaku.DanmakuDeleteOutcome;
import danmaku.DanmakuDeleteRequest;
import danmaku.DanmakuLikeOutcome;
import danmaku.DanmakuLikeRequest;
import io.reactivex.observers.TestObserver;

/**
 * The danmaku calls of the feed repository: a request of another account than the repository's is
 * answered on the device with 40033 and never sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRepoDanmakuTest {

    private static <T> T await(TestObserver<T> observer) throws InterruptedException {
        for (int i = 0; i < 100 && observer.valueCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        observer.assertNoErrors();
        observer.assertValueCount(1);
        return observer.values().get(0);
    }

    @Test
    public void anotherAccountsLikeAndDeleteAreRefusedLocally() throws Exception {
        GLProtoExecutor executor = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null);
        FeedRepoImp repo = new FeedRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, executor, "u1", null), null);

        DanmakuLikeOutcome like = await(repo.likeDanmaku(new DanmakuLikeRequest("c1", "u2", "d1", true)).test());
        DanmakuDeleteOutcome delete = await(repo.deleteDanmaku(new DanmakuDeleteRequest("c1", "u2", "d1")).test());

        assertEquals(40033, like.getErrorCode());
        assertNull(like.getChanged());
        assertEquals(40033, delete.getErrorCode());
    }
}
