/*
 * Wallet repository that turns each wallet call into a proto request run through protoExecutor,
 * then repackages the reply as a GLResult holding its result and payload. Most calls do this
 * through flatMap with a mapper class or a static wrap helper, while the square sign call uses map
 * with a plain conversion. Certification init is the one stateful flow. It needs an RSA public
 * key, which is kept in publicKey once fetched. When the server answers with the key-invalid code,
 * the flow starts again with a freshly fetched key.
 */
package com.netease.gl.servicewallet.repo;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.entity.AliPayOrderData;
import com.netease.gl.servicewallet.entity.EpaySdkSignData;
import com.netease.gl.servicewallet.entity.PasswdFreePayParam;
import com.netease.gl.servicewallet.entity.WalletAccount;
import com.netease.gl.servicewallet.model.BindCertifyResult;
import com.netease.gl.servicewallet.model.CertifyInitializeResult;
import com.netease.gl.servicewallet.proto.AccountInfoProto;
import com.netease.gl.servicewallet.proto.AppPaySignProto;
import com.netease.gl.servicewallet.proto.BindAlipayProto;
import com.netease.gl.servicewallet.proto.BindCertProto;
import com.netease.gl.servicewallet.proto.CertifyInitializeProto;
import com.netease.gl.servicewallet.proto.EpaySdkSignProto;
import com.netease.gl.servicewallet.proto.GetAlipayAuthInfoProto;
import com.netease.gl.servicewallet.proto.GetRSAPublicKeyProto;
import com.netease.gl.servicewallet.proto.QueryAlipayOrderStatusProto;
import com.netease.gl.servicewallet.proto.SquarePacketAppPaySignProto;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class WalletRepoImp extends UserRepoImp implements WalletRepo {

    /**
     * This is the result code that retryCertifyInitOnKeyInvalid treats as a rejected public key.
     * On this code it clears the cache and runs certifyInit again.
     */
    private static final int CODE_PUBLIC_KEY_INVALID = 92000;

    /**
     * Holds the key from the last successful GetRSAPublicKeyProto reply. When it is null or empty,
     * getPublicKey fetches a new one, and resetPublicKey sets it back to null.
     */
    private String publicKey;

    /**
     * Passes both collaborators straight to UserRepoImp. publicKey starts as null, so the first
     * certifyInit always fetches a key.
     */
    public WalletRepoImp(UserRepoImp userRepoImp, UserRepos userRepos) {
        super(userRepoImp, userRepos);
    }

    /**
     * Each call here builds a new proto and a new mapper, and the mapper only repackages that one
     * reply.
     */
    @Override
    public Observable<GLResult<String>> getAuthInfo() {
        return protoExecutor.rxExecute(new GetAlipayAuthInfoProto()).flatMap(new AuthInfoMapper(this));
    }

    @Override
    public Observable<GLResult<String>> bindAlipay(String authCode) {
        return protoExecutor.rxExecute(new BindAlipayProto(authCode)).flatMap(new BindAlipayMapper(this));
    }

    @Override
    public Observable<GLResult<BindCertifyResult>> bindCertify(String token) {
        return protoExecutor.rxExecute(new BindCertProto(token)).flatMap(new BindCertifyMapper(this));
    }

    @Override
    public Observable<GLResult<WalletAccount>> getAccountInfo() {
        return protoExecutor.rxExecute(new AccountInfoProto()).flatMap(new AccountInfoMapper(this));
    }

    @Override
    public Observable<GLResult<AliPayOrderData>> getAppPaySign(String packetId, String channelId, String
            amount, int count, String wish) {
        // Callers pass (amount, cgid, cover, quantity, text) in these positions.
        return protoExecutor.rxExecute(new AppPaySignProto(packetId, channelId, amount, count, wish))
                .flatMap(new AppPaySignMapper(this));
    }

    /**
     * Unlike the other sign calls, this uses map with resolveAppPaySignForSquare, which returns
     * the GLResult directly rather than an inner Observable. Subscribers still receive one
     * GLResult per reply.
     */
    @Override
    public Observable<GLResult<AliPayOrderData>> getAppPaySignForSquare(String packetId, String channelId,
                                                                        String amount, String subject, String
            body, int payType, String productId, String postType) {
        // Callers pass (squareId, appKey, roleId, server, amount, quantity, text, cgid).
        return protoExecutor.rxExecute(new SquarePacketAppPaySignProto(packetId, channelId, amount, subject, body,
                payType, productId, postType)).map(WalletRepoImp::resolveAppPaySignForSquare);
    }

    /**
     * This uses the eight-argument AppPaySignProto constructor, so businessType lands in the third
     * position, where getAppPaySign passes amount.
     */
    @Override
    public Observable<GLResult<AliPayOrderData>> getAppPaySignForChannel(String businessId, String businessType,
                                                                         int payType, String subject, String
            body, String productId, String postType) {
        // Callers pass (amount, cover, quantity, text, serverId, channelId, squareId); a channel
        // packet has no cgid.
        return protoExecutor.rxExecute(new AppPaySignProto(businessId, null, businessType, payType, subject, body,
                productId, postType)).flatMap(new AppPaySignAltMapper(this));
    }

    @Override
    public Observable<GLResult<String>> queryAliPayOrderStatus(String orderId) {
        return protoExecutor.rxExecute(new QueryAlipayOrderStatusProto(orderId)).flatMap(new QueryAlipayOrderStatusMapper(this));
    }

    @Override
    public Observable<GLResult<EpaySdkSignData>> getEpaySdkSign(String amount, String payBizType, String
            channelId, String payChannel) {
        // Callers pass (business, id, loginType, token).
        return protoExecutor.rxExecute(new EpaySdkSignProto(amount, payBizType, channelId, payChannel))
                .flatMap(WalletRepoImp::wrapEpaySdkSign);
    }

    @Override
    public Observable<GLResult<EpaySdkSignData>> getEpaySdkPswFreeSign(String amount, String payBizType, String
            channelId, PasswdFreePayParam param) {
        // Callers pass (id, loginType, token, param); the business code is the repo's own.
        EpaySdkSignProto proto = new EpaySdkSignProto(Util.d(""), amount, payBizType, channelId);
        // The param is set on the proto before rxExecute receives it, so the request carries it.
        proto.setPasswdFreePayParam(param);
        return protoExecutor.rxExecute(proto).flatMap(WalletRepoImp::wrapEpaySdkPswFreeSign);
    }

    /**
     * Chains key lookup and then initialization. getPublicKey emits one GLResult, and
     * continueCertifyInit either proceeds with that key or ends the flow with the lookup's result.
     */
    @Override
    public Observable<GLResult<CertifyInitializeResult>> certifyInit(String userName, String idNumber) {
        return getPublicKey().flatMap(publicKeyResult -> continueCertifyInit(userName, idNumber, publicKeyResult));
    }

    @Override
    public void resetPublicKey() {
        // Clearing the key makes the next getPublicKey go to the server.
        // retryCertifyInitOnKeyInvalid also calls this when the server reports code 92000.
        publicKey = null;
    }

    /**
     * A cached key is wrapped with GLProtoResult.SUCCESS, so continueCertifyInit treats it exactly
     * like a successful fetch.
     */
    private Observable<GLResult<String>> getPublicKey() {
        // A key already fetched is used again until resetPublicKey clears it.
        return TextUtils.isEmpty(publicKey) ? getPublicKeyInner()
                : Observable.just(publicKey).flatMap(WalletRepoImp::wrapPublicKey);
    }

    private void cachePublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    private Observable<GLResult<String>> getPublicKeyInner() {
        // handlePublicKeyResult stores the key before emitting, so the cache is filled only from a
        // successful reply.
        return protoExecutor.rxExecute(new GetRSAPublicKeyProto()).flatMap(this::handlePublicKeyResult);
    }

    private Observable<GLResult<CertifyInitializeResult>> certifyInitInner(String userName, String idNumber,
                                                                           String publicKey) {
        // Runs in two steps: it wraps the reply into a GLResult, then checks its code for the
        // key-invalid case, which may restart the whole flow.
        return protoExecutor.rxExecute(new CertifyInitializeProto(userName, idNumber, publicKey))
                .flatMap(WalletRepoImp::wrapCertifyInitResult)
                .flatMap(certifyResult -> retryCertifyInitOnKeyInvalid(userName, idNumber, certifyResult));
    }

    /**
     * Unlike the wrap helpers, this returns the GLResult itself instead of passing it through
     * Observable.w0.
     */
    private static GLResult<AliPayOrderData> resolveAppPaySignForSquare(
            SquarePacketAppPaySignProto body) {
        return new GLResult<AliPayOrderData>(body.getResult(), body.getAliPayData());
    }

    private ObservableSource<? extends GLResult<CertifyInitializeResult>> retryCertifyInitOnKeyInvalid(String userName,
                                                                                          String idNumber,
                                                                                          GLResult<CertifyInitializeResult>
                                                                                                  certifyResult) {
        // Example: on the first call publicKey is null, so the key fetch succeeds with key K and
        // caches it, and the init request with K replies 92000. The cache is then cleared, and
        // certifyInit fetches a key again before a second init. This repeats each time the server
        // answers 92000.
        if (certifyResult.getResult().getCode() == CODE_PUBLIC_KEY_INVALID) { // 公钥失效，重新获取公钥
            resetPublicKey();
            // Returns the new certifyInit stream in place of the failed result, so the subscriber
            // sees only the outcome of the retried flow.
            return certifyInit(userName, idNumber);
        } else {
            // Any other code, whether success or failure, is passed through unchanged.
            return Observable.just(certifyResult);
        }
    }

    /**
     * The body matches wrapEpaySdkSign; getEpaySdkPswFreeSign is the call that passes this one to
     * flatMap.
     */
    private static ObservableSource<? extends GLResult<EpaySdkSignData>> wrapEpaySdkPswFreeSign(EpaySdkSignProto body) {
        return Observable.just(new GLResult<>(body.getResult(), body.getEpaySdkSign()));
    }

    private static ObservableSource<? extends GLResult<EpaySdkSignData>> wrapEpaySdkSign(EpaySdkSignProto body) {
        return Observable.just(new GLResult<>(body.getResult(), body.getEpaySdkSign()));
    }

    private static ObservableSource<? extends GLResult<String>> wrapPublicKey(String publicKey) {
        // The status is fixed to SUCCESS because the key came from the cache rather than from a
        // fresh reply.
        return Observable.just(new GLResult<>(GLProtoResult.SUCCESS, publicKey));
    }

    private static ObservableSource<? extends GLResult<CertifyInitializeResult>> wrapCertifyInitResult(
            CertifyInitializeProto body) {

        return Observable.just(new GLResult<>(body.getResult(), body.getInitializeResult()));
    }

    private ObservableSource<? extends GLResult<CertifyInitializeResult>> continueCertifyInit(String userName, String
            idNumber, GLResult<String> publicKeyResult) {
        // A successful reply with an empty key also fails this test. The caller then gets that
        // success result with a null payload, and no init request is sent.
        if (publicKeyResult.isSuccess() && !TextUtils.isEmpty(publicKeyResult.getSpecific())) {
            return certifyInitInner(userName, idNumber, publicKeyResult.getSpecific());
        } else {
            // Passes the key lookup's result through as the init result, so a failed fetch code
            // reaches the caller unchanged.
            return Observable.just(new GLResult<CertifyInitializeResult>(publicKeyResult.getResult(), null));
        }
    }

    private ObservableSource<? extends GLResult<String>> handlePublicKeyResult(GetRSAPublicKeyProto proto) {
        // A failed reply leaves publicKey as it was, so the next certifyInit fetches again.
        if (proto.getResult().isSuccess()) {
            cachePublicKey(proto.getPublicKey());
        }
        // The reply's key is emitted even on failure; continueCertifyInit checks isSuccess before
        // using it.
        return Observable.just(new GLResult<>(proto.getResult(), proto.getPublicKey()));
    }
}
