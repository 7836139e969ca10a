/*
 * Turns a bind-certificate proto reply into a one-item Observable of GLResult holding its result
 * and BindCertifyResult, used by bindCertify through flatMap.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.gl.servicewallet.proto.BindCertProto;

import io.reactivex.functions.Function;

public class BindCertifyMapper implements Function<BindCertProto, ObservableSource<GLResult<BindCertifyResult>>> {

    final WalletRepoImp repo;

    /*package*/ BindCertifyMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<BindCertifyResult>> apply(BindCertProto proto) throws Exception {
        // Result and payload come from the same reply, so callers receive both in one emitted
        // item.
        return Observable.just(new GLResult<>(proto.getResult(), proto.getBindCertifyResult()));
    }

}
