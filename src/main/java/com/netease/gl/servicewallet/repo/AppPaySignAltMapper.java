/*
 * Turns a pay-sign proto reply into a one-item Observable of GLResult holding its result and
 * Alipay order data; getAppPaySignForChannel passes it to flatMap.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.proto.AppPaySignProto;

import io.reactivex.functions.Function;

public class AppPaySignAltMapper implements Function<AppPaySignProto, ObservableSource<GLResult<AliPayOrderData>>> {

    final WalletRepoImp repo;

    /*package*/ AppPaySignAltMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<AliPayOrderData>> apply(AppPaySignProto proto) throws Exception {
        // The body matches AppPaySignMapper exactly; only the caller differs, since getAppPaySign
        // uses the other mapper.
        return Observable.just(new GLResult<>(proto.getResult(), proto.getAliPayData()));
    }

}
