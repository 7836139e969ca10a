/*
 * Turns a pay-sign proto reply into a one-item Observable of GLResult holding its result and
 * Alipay order data, used through flatMap by getAppPaySign.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.proto.AppPaySignProto;

import io.reactivex.functions.Function;

public class AppPaySignMapper implements Function<AppPaySignProto, ObservableSource<GLResult<AliPayOrderData>>> {

    final WalletRepoImp repo;

    /*package*/ AppPaySignMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<AliPayOrderData>> apply(AppPaySignProto proto) throws Exception {
        // Emits once and completes, so each executed request produces exactly one GLResult.
        return Observable.just(new GLResult<>(proto.getResult(), proto.getAliPayData()));
    }

}
