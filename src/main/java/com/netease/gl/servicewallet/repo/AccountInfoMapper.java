package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.proto.AccountInfoProto;

import ee.k_2;

/**
 * Maps an account info reply to a GLResult that pairs its result code with the WalletAccount
 * payload.
 */
public class AccountInfoMapper implements k_2<AccountInfoProto, p_2<GLResult<WalletAccount>>> {

    final WalletRepoImp repo;

    /*package*/ AccountInfoMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<WalletAccount>> apply(AccountInfoProto proto) throws Exception {
        return m_2.w0(new GLResult<>(proto.getResult(), proto.getWalletAccount()));
    }

}
