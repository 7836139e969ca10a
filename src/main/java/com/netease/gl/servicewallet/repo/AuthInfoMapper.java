package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.GetAlipayAuthInfoProto;

import ee.k_2;

/**
 * Maps the Alipay auth-info reply to a GLResult holding its result code and auth info string.
 */
public class AuthInfoMapper implements k_2<GetAlipayAuthInfoProto, p_2<GLResult<String>>> {

    final WalletRepoImp repo;

    /*package*/ AuthInfoMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<String>> apply(GetAlipayAuthInfoProto proto) throws Exception {
        return m_2.w0(new GLResult<>(proto.getResult(), proto.getAuthInfo()));
    }

}
