/*
 * Declares the recharge and payment operations of the wallet module on top of UserRepo: game
 * lists, order creation, balance and history queries, game locking, phone verification, payment
 * through several channels, and password-free payment settings. Every result is wrapped in
 * GLResult. Methods that return LiveData suit UI code that observes state. Methods that return an
 * RxJava Observable suit code that chains or combines requests. The interface holds no state;
 * implementations decide how each call reaches the network.
 */
package com.netease.gl.servicewallet.repo;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.CbgWalletInfoResult;
import com.netease.gl.servicewallet.entity.EpayOrderResult;
import com.netease.gl.servicewallet.entity.RechargeEpayEntity;
import com.netease.gl.servicewallet.entity.RechargePayRule;
import com.netease.gl.servicewallet.entity.RechargePointData;
import com.netease.gl.servicewallet.entity.RechargePswFreeInfo;
import com.netease.gl.servicewallet.model.GameLockQueryResult;
import com.netease.gl.servicewallet.model.GetSpecPointGameListProtoResult;
import com.netease.gl.servicewallet.model.QueryBalanceProtoResult;
import com.netease.gl.servicewallet.model.QueryHistoryProtoResult;
import com.netease.gl.servicewallet.model.RechargeCreateOrderResult;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.gl.servicewallet.proto.VerifyBindPhoneProto;

import java.util.List;

public interface RechargeRepo extends UserRepo {

    LiveData<GLResult<List<GetSpecPointGameListProtoResult.Item>>> getSpecPointGameList();

    /**
     * This overload identifies the buyer by token, urs and uid and takes a pay type plus
     * auto-renewal and precision flags. The other overload identifies the buyer by app key and
     * role and carries a list of point entries.
     */
    LiveData<GLResult<RechargeCreateOrderResult>> createOrder(
            String token, String urs, String uid, int duration, int payType, String productId,
            boolean serviceAutoRenewal, boolean isPrecise, String gamePayExt, String extra);

    LiveData<GLResult<RechargeCreateOrderResult>> createOrder(
            String appKey, String appKeyToken, String roleId, int duration, String productId,
            List<RechargePointData> points, String gamePayExt, String extra);

    /**
     * Shares the productId, flags and extra of the first createOrder. It has no duration or pay
     * type and adds appKey and appKeyToken.
     */
    LiveData<GLResult<RechargeCreateOrderResult>> createOrderByQrCode(
            String token, String appKey, String appKeyToken, String productId,
            boolean serviceAutoRenewal, boolean isPrecise, String extra);

    LiveData<GLResult<QueryBalanceProtoResult>> queryBalance(String token,
            String appKey, String appKeyToken);

    /**
     * Same arguments as queryBalance. Only the return type differs, so callers choose between
     * observing LiveData and composing an Observable.
     */
    Observable<GLResult<QueryBalanceProtoResult>> queryBalanceObservable(String token,
            String appKey, String appKeyToken);

    LiveData<GLResult<QueryHistoryProtoResult>> queryHistory(
            String token, String appKey, String appKeyToken);

    /**
     * Returns a raw GLResult with no typed payload, so callers learn only success or failure.
     * offlineRole below works the same way.
     */
    LiveData<GLResult> lockGame(
            String token, String appKey, String appKeyToken, String gameId, int lockType);

    LiveData<GLResult> offlineRole(
            String token,
            String appKey, String appKeyToken, String gameId);

    LiveData<GLResult<GameLockQueryResult>> queryGameLockStatus(
            String token,
            String appKey, String appKeyToken, String gameId);

    /**
     * The Boolean payload is the only result. The name starts with a capital letter, and
     * implementations must match it exactly.
     */
    LiveData<GLResult<Boolean>> SendVerificationCode(
            String token,
            String appKey, String appKeyToken);

    /**
     * The serviceType argument takes the values marked by VerifyBindPhoneProto.ServiceType. This
     * overload passes a verification code as vc.
     */
    LiveData<GLResult<VerifyBindPhoneResult>> verifyBindPhone(
            String token, String appKey, String appKeyToken,
            @VerifyBindPhoneProto.ServiceType int serviceType,
            String vc);

    /**
     * Same as the overload above but with no verification code argument.
     */
    LiveData<GLResult<VerifyBindPhoneResult>> verifyBindPhone(
            String token, String appKey, String appKeyToken,
            @VerifyBindPhoneProto.ServiceType int serviceType);

    /**
     * VerifyBindPhoneProto encrypts its payload only when GetEcardPublicKeyProto holds a public
     * key. The Observable variant below takes the same empty argument list.
     */
    LiveData<GLResult<String>> getEcardPublicKey();

    Observable<GLResult<String>> getEcardPublicKeyObservable();


    LiveData<GLResult<String>> payOrderByAlipay(
            String token, String orderId, int payType);

    /**
     * Unlike the other pay methods, the second identifier is an int named payToken, and a sign
     * string is added.
     */
    LiveData<GLResult<String>> payOrderByWX(
            String token, String orderId, int payToken, String sign);

    LiveData<GLResult<String>> payOrderByUnion(String token, String orderId);

    /**
     * Returns an Observable of RechargeEpayEntity, while payOrderByEpayV2 below returns LiveData
     * of EpayOrderResult.
     */
    Observable<GLResult<RechargeEpayEntity>> queryEpayCashier(String token, String orderId);

    /**
     * proType is a boxed Integer, so callers can pass null, which an int parameter would not
     * allow.
     */
    LiveData<GLResult<EpayOrderResult>> payOrderByEpayV2(String token,
                                                         String orderId,
                                                         String gameOrderId,
                                                         String gameId,
                                                         String extOrderId,
                                                         Integer proType,
                                                         String sign,
                                                         String extra);

    LiveData<GLResult<String>> getGenerateOrderUrl(String token,
                                                   String appKey, String appKeyToken, int duration, int payType,
                                                   String productId);

    LiveData<GLResult<String>> getOrderByQrCodeUrl(String token,
                                                   String appKey, String appKeyToken, String qrCode);

    /**
     * Takes appKey but no appKeyToken, unlike most other methods here.
     */
    Observable<GLResult<RechargePayRule>> getRechargePayRule(String token, String appKey, String gameId, String logId);

    /**
     * Takes no token. The account is named by ursId and urs, alongside a payWay code and a
     * caller-supplied signature.
     */
    Observable<GLResult<CbgWalletInfoResult>> queryCbgWalletInfo(String gameId, String ursId, String urs, int payWay, String signature);

    Observable<GLResult<RechargePswFreeInfo>> getEpayPswFreeInfo();

    Observable<GLResult<String>> closeEpayPswFree(String ursId);

}
