/*
 * Turns an Alipay auth-info proto reply into a one-item Observable of GLResult holding its result
 * and auth-info string, used by getAuthInfo through flatMap.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.GetAlipayAuthInfoProto;

import io.reactivex.functions.Function;

public class AuthInfoMapper implements Function<GetAlipayAuthInfoProto, ObservableSource<GLResult<String>>> {

    final WalletRepoImp repo;

    /*package*/ AuthInfoMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<String>> apply(GetAlipayAuthInfoProto proto) throws Exception {
        // Emits one item per reply, with the string taken from getAuthInfo as is.
        return Observable.just(new GLResult<>(proto.getResult(), proto.getAuthInfo()));
    }

}
