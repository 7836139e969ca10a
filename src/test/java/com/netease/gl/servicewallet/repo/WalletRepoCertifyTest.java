package com.netease.gl.servicewallet.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.DefaultExecutors;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.CertifyInitializeResult;
import com.netease.gl.servicewallet.proto.CertifyInitializeProto;
import com.netease.gl.servicewallet.proto.GetRSAPublicKeyProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Real-name certification as WalletViewModel.certifyInit starts it: the server's RSA key is fetched once and
 * kept; a reply saying the key is no longer valid (92000) drops it, fetches a new one and asks again.
 * The server is stood in for by an executor that answers each request in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRepoCertifyTest {
    private final List<String> sent = new ArrayList<>();
    private int keys;
    private int certifies;

    private final GLProtoExecutor server = new GLProtoExecutor(new GLClient(), DefaultExecutors.getInstance(), null) {
        @Override
        public <T extends GLBaseProto> Observable<T> rxExecute(T proto) {
            sent.add(proto.getClass().getSimpleName());
            if (proto instanceof GetRSAPublicKeyProto) {
                proto.setResult(GLProtoResult.SUCCESS);
                proto.unpackResults(new JsonPrimitive("key" + (++keys)));
            } else if (proto instanceof CertifyInitializeProto) {
                proto.setResult(++certifies == 1 ? new GLProtoResult(92000, "key invalid") : GLProtoResult.SUCCESS);
                proto.unpackResults(new JsonObject());
            }
            return Observable.just(proto);
        }
    };

    @Test
    public void anInvalidKeyIsFetchedAgainAndAKeptKeyIsReused() {
        WalletRepoImp repo = new WalletRepoImp(
                new UserRepoImp(RuntimeEnvironment.getApplication(), null, server, "u1", null), null);

        GLResult<CertifyInitializeResult> first = repo.certifyInit("name", "id").blockingFirst();
        assertTrue(first.isSuccess());
        assertNotNull(first.getSpecific());
        assertEquals(List.of("GetRSAPublicKeyProto", "CertifyInitializeProto",
                "GetRSAPublicKeyProto", "CertifyInitializeProto"), sent);

        sent.clear();
        assertTrue(repo.certifyInit("name", "id").blockingFirst().isSuccess());
        assertEquals(List.of("CertifyInitializeProto"), sent);
    }
}
