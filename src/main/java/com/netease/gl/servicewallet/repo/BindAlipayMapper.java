package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.BindAlipayProto;

import ee.k_2;

/**
 * Keeps only the result code. The GLResult carries no data, so callers judge the bind by its code
 * alone.
 */
public class BindAlipayMapper implements k_2<BindAlipayProto, p_2<GLResult<String>>> {

    final WalletRepoImp repo;

    /*package*/ BindAlipayMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<String>> apply(BindAlipayProto proto) throws Exception {
        return m_2.w0(new GLResult<>(proto.getResult()));
    }

}
