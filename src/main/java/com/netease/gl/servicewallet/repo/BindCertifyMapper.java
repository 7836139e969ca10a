package com.netease.gl.servicewallet.repo;

import be.m_2;
import be.p_2;

import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.gl.servicewallet.proto.BindCertProto;

import ee.k_2;

/**
 * Turns a certificate bind reply into a GLResult that pairs its result code with the
 * BindCertifyResult payload.
 */
public class BindCertifyMapper implements k_2<BindCertProto, p_2<GLResult<BindCertifyResult>>> {

    final WalletRepoImp repo;

    /*package*/ BindCertifyMapper(WalletRepoImp repo) {
        this.repo = repo;
    }

    @Override
    public p_2<GLResult<BindCertifyResult>> apply(BindCertProto proto) throws Exception {
        return m_2.w0(new GLResult<>(proto.getResult(), proto.getBindCertifyResult()));
    }

}
