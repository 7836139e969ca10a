package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.proto.AppPaySignProto;

import ee.k_2;

/**
 * Maps an app pay sign reply to a GLResult that pairs its result code with the Alipay order data.
 */
public class AppPaySignMapper implements k_2<AppPaySignProto, p_2<GLResult<AliPayOrderData>>> {

    final WalletRepoImp repo;

    /*package*/ AppPaySignMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<AliPayOrderData>> apply(AppPaySignProto proto) throws Exception {
        return m_2.w0(new GLResult<>(proto.getResult(), proto.getAliPayData()));
    }

}
