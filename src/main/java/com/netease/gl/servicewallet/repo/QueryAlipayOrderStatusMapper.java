package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.proto.QueryAlipayOrderStatusProto;

import ee.k_2;

public class QueryAlipayOrderStatusMapper implements k_2<QueryAlipayOrderStatusProto,
        p_2<GLResult<String>>> {

    final WalletRepoImp repo;

    /*package*/ QueryAlipayOrderStatusMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<String>> apply(QueryAlipayOrderStatusProto proto) throws Exception {
        // Data is always the empty string and never the reply's content, so the order status is
        // known only from the result code.
        return m_2.w0(new GLResult<>(proto.getResult(), ""));
    }

}
