package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.proto.AppPaySignProto;

import ee.k_2;

/**
 * Same mapping as AppPaySignMapper over the same proto. Both give equal results for the same
 * reply.
 */
public class AppPaySignAltMapper implements k_2<AppPaySignProto, p_2<GLResult<AliPayOrderData>>> {

    final WalletRepoImp repo;

    /*package*/ AppPaySignAltMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<AliPayOrderData>> apply(AppPaySignProto proto) throws Exception {
        return m_2.w0(new GLResult<>(proto.getResult(), proto.getAliPayData()));
    }

}
