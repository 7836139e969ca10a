/*
 * Turns an account-info proto reply into an Observable of one GLResult holding the reply's result
 * and wallet account, used by getAccountInfo through flatMap.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.proto.AccountInfoProto;

import io.reactivex.functions.Function;

public class AccountInfoMapper implements Function<AccountInfoProto, ObservableSource<GLResult<WalletAccount>>> {

    final WalletRepoImp repo;

    /*package*/ AccountInfoMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public ObservableSource<GLResult<WalletAccount>> apply(AccountInfoProto proto) throws Exception {
        // Observable.just emits this single item and completes, so each reply yields exactly one
        // GLResult downstream.
        return Observable.just(new GLResult<>(proto.getResult(), proto.getWalletAccount()));
    }

}
