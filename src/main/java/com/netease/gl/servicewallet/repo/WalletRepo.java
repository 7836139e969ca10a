/*
 * Declares wallet account operations on top of UserRepo: certification binding and setup, app
 * payment signatures for several channels, account and auth queries, order status, Alipay binding,
 * and signatures for the epay SDK. All methods but resetPublicKey return RxJava Observables of
 * GLResult, so callers compose them into Rx chains. resetPublicKey is void and returns no result.
 */
package com.netease.gl.servicewallet.repo;

import io.reactivex.Observable;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.entity.EpaySdkSignData;
import com.netease.gl.servicewallet.entity.PasswdFreePayParam;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.gl.servicewallet.model.CertifyInitializeResult;

public interface WalletRepo extends UserRepo {

    Observable<GLResult<BindCertifyResult>> bindCertify(String token);

    Observable<GLResult<CertifyInitializeResult>> certifyInit(
            String token, String platformUserId);

    /**
     * productId is an int here. The other signature methods take it as a String.
     */
    Observable<GLResult<AliPayOrderData>> getAppPaySign(
            String token, String token1,
            String roleId, int productId,
            String gameExtension);


    /**
     * The last parameter is named null_str and is passed through as a String like the others.
     */
    Observable<GLResult<AliPayOrderData>> getAppPaySignForSquare(String token,
                                                          String gameId,
                                                          String roleId,
                                                          String productId,
                                                          String roleName,
                                                          int type,
                                                          String serverId,
                                                          String null_str);

    Observable<GLResult<AliPayOrderData>> getAppPaySignForChannel(
            String token, String gameId,
            int duration, String sign, String extra,
            String channel, String productId);


    Observable<GLResult<WalletAccount>> getAccountInfo();

    Observable<GLResult<String>> getAuthInfo();

    Observable<GLResult<String>> queryAliPayOrderStatus(String orderId);

    /**
     * The only method that returns nothing. Callers get no result or error from it.
     */
    void resetPublicKey();

    Observable<GLResult<String>> bindAlipay(String token);

    Observable<GLResult<EpaySdkSignData>> getEpaySdkSign(String token,
                                                  String token1,
                                                  String productId,
                                                  String gamePayExt);

    /**
     * Same leading arguments as getEpaySdkSign. A PasswdFreePayParam object replaces the
     * gamePayExt string.
     */
    Observable<GLResult<EpaySdkSignData>> getEpaySdkPswFreeSign(String token,
                                                         String token1,
                                                         String productId,
                                                         PasswdFreePayParam param);
}
