/*
 * Turns an Alipay order-status proto reply into a one-item Observable of GLResult, used by
 * queryAliPayOrderStatus through flatMap.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.QueryAlipayOrderStatusProto;

import io.reactivex.functions.Function;

public class QueryAlipayOrderStatusMapper implements Function<QueryAlipayOrderStatusProto,
        ObservableSource<GLResult<String>>> {

    final WalletRepoImp repo;

    /*package*/ QueryAlipayOrderStatusMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<String>> apply(QueryAlipayOrderStatusProto proto) throws Exception {
        // Only the reply's result carries the status; the string payload is a fixed literal and is
        // not read from the proto.
        return Observable.just(new GLResult<>(proto.getResult(), ""));
    }

}
