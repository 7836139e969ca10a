package com.netease.gl.servicewallet.repo;

import be.m_2;

import com.netease.gl.servicenet.executor.UserExecuteRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.entity.EpaySdkSignData;
import com.netease.gl.servicewallet.entity.PasswdFreePayParam;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.gl.servicewallet.model.CertifyInitializeResult;

public interface WalletRepo extends UserExecuteRepo {

    m_2<GLResult<BindCertifyResult>> bindCertify(String token);

    m_2<GLResult<CertifyInitializeResult>> certifyInit(
            String token, String platformUserId);

    m_2<GLResult<AliPayOrderData>> getAppPaySign(
            String token, String token1,
            String roleId, int productId,
            String gameExtension);


    m_2<GLResult<AliPayOrderData>> getAppPaySignForSquare(String token,
                                                          String gameId,
                                                          String roleId,
                                                          String productId,
                                                          String roleName,
                                                          int type,
                                                          String serverId,
                                                          String null_str);

    m_2<GLResult<AliPayOrderData>> getAppPaySignForChannel(
            String token, String gameId,
            int duration, String sign, String extra,
            String channel, String productId);


    m_2<GLResult<WalletAccount>> getAccountInfo();

    m_2<GLResult<String>> getAuthInfo();

    m_2<GLResult<String>> queryAliPayOrderStatus(String orderId);

    void resetPublicKey();

    m_2<GLResult<String>> bindAlipay(String token);

    m_2<GLResult<EpaySdkSignData>> getEpaySdkSign(String token,
                                                  String token1,
                                                  String productId,
                                                  String gamePayExt);

    m_2<GLResult<EpaySdkSignData>> getEpaySdkPswFreeSign(String token,
                                                         String token1,
                                                         String productId,
                                                         PasswdFreePayParam param);
}
