/*
 * Turns a bind-Alipay proto reply into a one-item Observable of GLResult, used by bindAlipay
 * through flatMap.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.BindAlipayProto;

import io.reactivex.functions.Function;

public class BindAlipayMapper implements Function<BindAlipayProto, ObservableSource<GLResult<String>>> {

    final WalletRepoImp repo;

    /*package*/ BindAlipayMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<String>> apply(BindAlipayProto proto) throws Exception {
        // Only the proto's result is passed on; the single-argument constructor takes no payload
        // from the reply.
        return Observable.just(new GLResult<>(proto.getResult()));
    }

}
