/*
 * Implements each RechargeRepo wallet operation by building a new proto from the arguments and
 * running it through the inherited protoExecutor. Methods returning LiveData call execute,
 * register a RechargeRepoImp$N observer on the returned source with observeForever, and hand back
 * a new MutableLiveData that the observer fills with one GLResult before unregistering. Methods
 * returning Observable call rxExecute and map each emitted proto through a static to*Result
 * helper, which wraps a private create*Result that first defers to the changeQuickRedirect hook
 * and otherwise pairs proto.getResult() with the proto's payload. The class keeps no fields of its
 * own besides the static hook.
 */
package com.netease.gl.servicewallet.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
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
import com.netease.gl.servicewallet.proto.GameLockActionProto;
import com.netease.gl.servicewallet.proto.GameLockQueryProto;
import com.netease.gl.servicewallet.proto.GenerateOrderByQrCodeProto;
import com.netease.gl.servicewallet.proto.GenerateOrderProto;
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto;
import com.netease.gl.servicewallet.proto.GetSpecPointGameListProto;
import com.netease.gl.servicewallet.proto.KickRolesProto;
import com.netease.gl.servicewallet.proto.QueryBalanceProto;
import com.netease.gl.servicewallet.proto.QueryCbgWalletBalanceProto;
import com.netease.gl.servicewallet.proto.QueryHistoryProto;
import com.netease.gl.servicewallet.proto.RechargeCreateMultiAccountOrderProto;
import com.netease.gl.servicewallet.proto.RechargeCreateOrderByQrCodeProto;
import com.netease.gl.servicewallet.proto.RechargeCreateOrderProto;
import com.netease.gl.servicewallet.proto.RechargeGetEcardCashierProto;
import com.netease.gl.servicewallet.proto.RechargePayOrderByAlipayProto;
import com.netease.gl.servicewallet.proto.RechargePayOrderByEpayV2Proto;
import com.netease.gl.servicewallet.proto.RechargePayOrderByUnionProto;
import com.netease.gl.servicewallet.proto.RechargePayOrderByWxProto;
import com.netease.gl.servicewallet.proto.RechargePayRuleProto;
import com.netease.gl.servicewallet.proto.RechargePwdFreeColseProto;
import com.netease.gl.servicewallet.proto.RechargePwdFreeInfoProto;
import com.netease.gl.servicewallet.proto.SendVerificationCodeProto;
import com.netease.gl.servicewallet.proto.VerifyBindPhoneProto;

import java.util.List;

/**
 * Wallet recharge repository. The static to*Result helpers turn a finished proto into a GLResult;
 * the LiveData requests hand their proto to the one-shot observers RechargeRepoImp$N.
 */
@NeteaseJ2CProtect
public class RechargeRepoImp extends UserRepoImp implements RechargeRepo{

    /**
     * Static hook read only by the create*Result methods in this class; when a PatchProxy.proxy
     * call reports isSupported, that method returns the hook's result instead of building its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both collaborators go straight to UserRepoImp; this class adds no instance state of its own.
     */
    public RechargeRepoImp(UserRepoImp userRepoService, UserRepos userRepos) {
        super(userRepoService, userRepos);
    }

    /**
     * Lets queryCbgWalletInfo's map use createCbgWalletInfoResult without a throws clause:
     * whatever it throws, checked or not, is rethrown unchanged by rethrow rather than wrapped.
     */
    public static GLResult toCbgWalletInfoResult(QueryCbgWalletBalanceProto proto) {
        try {
            return createCbgWalletInfoResult(proto);
        } catch (Throwable throwable) {
            // Written as throw rethrow(...) so the compiler sees this path end; rethrow itself
            // never returns.
            throw rethrow(throwable);
        }
    }

    /**
     * Mapper for getRechargePayRule, delegating to createPayRuleResult with the same
     * rethrow-unchanged handling.
     */
    public static GLResult toPayRuleResult(RechargePayRuleProto proto) {
        try {
            return createPayRuleResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mapper for getEpayPswFreeInfo over createPswFreeInfoResult.
     */
    public static GLResult toPswFreeInfoResult(RechargePwdFreeInfoProto proto) {
        try {
            return createPswFreeInfoResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mapper for queryEpayCashier over createEpayCashierResult.
     */
    public static GLResult toEpayCashierResult(RechargeGetEcardCashierProto proto) {
        try {
            return createEpayCashierResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mapper for closeEpayPswFree over createClosePswFreeResult.
     */
    public static GLResult toClosePswFreeResult(RechargePwdFreeColseProto proto) {
        try {
            return createClosePswFreeResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mapper for getEcardPublicKeyObservable over createEcardPublicKeyResult.
     */
    public static GLResult toEcardPublicKeyResult(GetEcardPublicKeyProto proto) {
        try {
            return createEcardPublicKeyResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Mapper for queryBalanceObservable over createQueryBalanceResult.
     */
    public static GLResult toQueryBalanceResult(QueryBalanceProto proto) {
        try {
            return createQueryBalanceResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a status-only result: the one-argument GLResult constructor is given
     * proto.getResult() and no payload.
     */
    private static GLResult createClosePswFreeResult(RechargePwdFreeColseProto proto) throws Exception {
        // Each create*Result offers the call to the changeQuickRedirect hook first, passing the
        // proto as its only argument; when the hook reports isSupported, its result is cast to
        // GLResult and returned instead.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125649, new Class[]{RechargePwdFreeColseProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult());
    }

    /**
     * Pairs proto.getResult() with the public key string from
     * GetEcardPublicKeyProto.getPublicKey().
     */
    private static GLResult createEcardPublicKeyResult(GetEcardPublicKeyProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125655, new Class[]{GetEcardPublicKeyProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), GetEcardPublicKeyProto.getPublicKey());
    }

    /**
     * Pairs the result status with proto.getPswFreeInfo() as data.
     */
    private static GLResult createPswFreeInfoResult(RechargePwdFreeInfoProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125650, new Class[]{RechargePwdFreeInfoProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getPswFreeInfo());
    }

    /**
     * Pairs the result status with proto.getPayRule() as data.
     */
    private static GLResult createPayRuleResult(RechargePayRuleProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125651, new Class[]{RechargePayRuleProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getPayRule());
    }

    /**
     * Same pairing RechargeRepoImp$2 posts on the LiveData path: result status plus
     * getQueryBalanceProtoResult.
     */
    private static GLResult createQueryBalanceResult(QueryBalanceProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125654, new Class[]{QueryBalanceProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getQueryBalanceProtoResult());
    }

    /**
     * Pairs the result status with getWalletInfoResult.
     */
    private static GLResult createCbgWalletInfoResult(QueryCbgWalletBalanceProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125653, new Class[]{QueryCbgWalletBalanceProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getWalletInfoResult());
    }

    /**
     * Pairs the result status with getEpayCashierResult.
     */
    private static GLResult createEpayCashierResult(RechargeGetEcardCashierProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125652, new Class[]{RechargeGetEcardCashierProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getEpayCashierResult());
    }

    /**
     * Balance query delivered as LiveData. queryBalanceObservable takes the same arguments and
     * returns an Observable.
     */
    @Override
    public LiveData<GLResult<QueryBalanceProtoResult>> queryBalance(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId) {
        // Raw MutableLiveData so the observer can post GLResult values; callers receive it typed
        // as LiveData<GLResult<QueryBalanceProtoResult>>.
        MutableLiveData r = new MutableLiveData<>();
        // execute returns the request's own LiveData of the proto; it is not what the caller sees.
        LiveData<QueryBalanceProto> source = protoExecutor.execute(new QueryBalanceProto(gameId, serverId, roleId));
        // observeForever needs no LifecycleOwner, so the observer stays registered until
        // RechargeRepoImp$2 removes itself on the first emission; if source never emits, r never
        // receives a value. Every LiveData method below follows this same three-step pattern.
        source.observeForever(new RechargeRepoImp$2(this, source, r));
        // r is returned empty, before the request completes; its one value arrives later via
        // postValue.
        return r;
    }

    @Override
    public Observable<GLResult<QueryBalanceProtoResult>> queryBalanceObservable(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId) {
        // Each emitted proto passes through toQueryBalanceResult; an exception thrown there
        // reaches subscribers through RxJava's onError rather than escaping this call.
        return protoExecutor.rxExecute(new QueryBalanceProto(gameId, serverId, roleId)).map(RechargeRepoImp::toQueryBalanceResult);
    }

    @Override
    public Observable<GLResult<CbgWalletInfoResult>> queryCbgWalletInfo(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId, int militaryPort, @Nullable String militaryChannel) {
        // militaryPort and militaryChannel go to the proto unchanged; the data is the proto's
        // wallet info result.
        return protoExecutor.rxExecute(new QueryCbgWalletBalanceProto(gameId, serverId, roleId, militaryPort, militaryChannel)).map(RechargeRepoImp::toCbgWalletInfoResult);
    }


    @Override
    public Observable<GLResult<RechargeEpayEntity>> queryEpayCashier(@Nullable String gameId, @Nullable String serverId) {
        // Only gameId and serverId are sent; the mapped data is the cashier result.
        return protoExecutor.rxExecute(new RechargeGetEcardCashierProto(gameId, serverId)).map(RechargeRepoImp::toEpayCashierResult);
    }

    @Override
    public Observable<GLResult<RechargePswFreeInfo>> getEpayPswFreeInfo() {
        // Takes no arguments; builds an argument-less RechargePwdFreeInfoProto and maps it to the
        // password-free info.
        return protoExecutor.rxExecute(new RechargePwdFreeInfoProto()).map(RechargeRepoImp::toPswFreeInfoResult);
    }

    @Override
    public LiveData<GLResult<QueryHistoryProtoResult>> queryHistory(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<QueryHistoryProto> source = protoExecutor.execute(new QueryHistoryProto(gameId, serverId, roleId));
        // Same request pattern as queryBalance, with RechargeRepoImp$3 posting the history result
        // once.
        source.observeForever(new RechargeRepoImp$3(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<List<GetSpecPointGameListProtoResult.Item>>> getSpecPointGameList() {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<GetSpecPointGameListProto> source = protoExecutor.execute(new GetSpecPointGameListProto());
        // RechargeRepoImp$4 posts the proto's item list as data.
        source.observeForever(new RechargeRepoImp$4(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<String>> getGenerateOrderUrl(@Nullable String gameId, @Nullable String channel, @Nullable String cid, int amount, int payType, @Nullable String pToken) {
        MutableLiveData r = new MutableLiveData<>();
        // amount and payType go to the proto as given; no range or null checks happen in this
        // method.
        LiveData<GenerateOrderProto> source = protoExecutor.execute(new GenerateOrderProto(gameId, channel, cid, amount, payType, pToken));
        source.observeForever(new RechargeRepoImp$5(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<RechargeCreateOrderResult>> createOrder(@Nullable String gameId, @Nullable String channel, @Nullable String cid, int amount, int payType, String bankCode, boolean payPswFree, boolean accountPayFirst, @Nullable String pToken, @Nullable String signature) {
        MutableLiveData r = new MutableLiveData<>();
        // Callers pass (urs, ursId, ursToken, type, amount, appKey, firstLogin, firstCharge,
        // bioToken, scene) in these positions.
        LiveData<RechargeCreateOrderProto> source = protoExecutor.execute(new RechargeCreateOrderProto(payType, bankCode, amount, gameId, channel, cid, payPswFree, accountPayFirst, pToken, signature));
        // RechargeRepoImp$6 posts a RechargeCreateOrderResult only when the result is non-null and
        // successful; otherwise the data is null.
        source.observeForever(new RechargeRepoImp$6(this, source, r));
        return r;
    }

    /**
     * Overload chosen by its currencySymbol and pointDataList parameters; the point list is passed
     * to the proto as given.
     */
    @Override
    public LiveData<GLResult<RechargeCreateOrderResult>> createOrder(@Nullable String gameId, @Nullable String channel, @Nullable String cid, int amount, @Nullable String currencySymbol, List<RechargePointData> pointDataList, @Nullable String appName, @Nullable String pToken) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<RechargeCreateMultiAccountOrderProto> source = protoExecutor.execute(new RechargeCreateMultiAccountOrderProto(gameId, channel, cid, amount, currencySymbol, pointDataList, appName, pToken));
        // RechargeRepoImp$7 posts the order result on success, status-only otherwise.
        source.observeForever(new RechargeRepoImp$7(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<String>> getOrderByQrCodeUrl(@Nullable String gameId, @Nullable String channel, @Nullable String cid, @Nullable String pToken) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<GenerateOrderByQrCodeProto> source = protoExecutor.execute(new GenerateOrderByQrCodeProto(gameId, channel, cid, pToken));
        // RechargeRepoImp$8 posts the order URL string as data.
        source.observeForever(new RechargeRepoImp$8(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<RechargeCreateOrderResult>> createOrderByQrCode(@Nullable String qrCodeToken, @Nullable String gameId, @Nullable String channel, @Nullable String cid, boolean payPswFree, boolean accountPayFirst, @Nullable String pToken) {
        MutableLiveData r = new MutableLiveData<>();
        // qrCodeToken goes first to the proto, followed by game, channel, cid, the payPswFree and
        // accountPayFirst flags, and pToken.
        LiveData<RechargeCreateOrderByQrCodeProto> source = protoExecutor.execute(new RechargeCreateOrderByQrCodeProto(qrCodeToken, gameId, channel, cid, payPswFree, accountPayFirst, pToken));
        source.observeForever(new RechargeRepoImp$9(this, source, r));
        return r;
    }

    /**
     * The LiveData form of the public-key request. getEcardPublicKeyObservable returns the same
     * data as an Observable.
     */
    @Override
    public LiveData<GLResult<String>> getEcardPublicKey() {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<GetEcardPublicKeyProto> source = protoExecutor.execute(new GetEcardPublicKeyProto());
        // RechargeRepoImp$1 posts the public key, or UNKNOWN with null data when the proto is
        // null.
        source.observeForever(new RechargeRepoImp$1(this, source, r));
        return r;
    }

    @Override
    public Observable<GLResult<String>> getEcardPublicKeyObservable() {
        // Observable form: a fresh GetEcardPublicKeyProto per call, mapped by
        // toEcardPublicKeyResult.
        return protoExecutor.rxExecute(new GetEcardPublicKeyProto()).map(RechargeRepoImp::toEcardPublicKeyResult);
    }

    @Override
    public LiveData<GLResult<EpayOrderResult>> payOrderByEpayV2(@Nullable String billId, @Nullable String gameId, @Nullable String channel, @Nullable String cid, @Nullable String payPassword, @Nullable Integer payChannel, @Nullable String bankCode, @Nullable String payNumber) {
        MutableLiveData r = new MutableLiveData<>();
        // payChannel is a nullable Integer here, unlike the int payChannel of payOrderByAlipay and
        // payOrderByWX, and is passed on unchanged.
        LiveData<RechargePayOrderByEpayV2Proto> source = protoExecutor.execute(new RechargePayOrderByEpayV2Proto(billId, gameId, channel, cid, payPassword, payChannel, bankCode, payNumber));
        // RechargeRepoImp$11, not $10, handles this epay reply; $10 belongs to payOrderByAlipay.
        source.observeForever(new RechargeRepoImp$11(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<String>> payOrderByAlipay(@Nullable String billId, @Nullable String gameId, int payChannel) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<RechargePayOrderByAlipayProto> source = protoExecutor.execute(new RechargePayOrderByAlipayProto(billId, gameId, payChannel));
        // RechargeRepoImp$10 posts the order info string as data.
        source.observeForever(new RechargeRepoImp$10(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<String>> payOrderByWX(@Nullable String billId, @Nullable String gameId, int payChannel, @Nullable String bankCode) {
        MutableLiveData r = new MutableLiveData<>();
        // Callers pass (billId, urs, payMethod, openId) in these positions.
        LiveData<RechargePayOrderByWxProto> source = protoExecutor.execute(new RechargePayOrderByWxProto(billId, bankCode, payChannel, gameId));
        // RechargeRepoImp$13 posts the order info string as data.
        source.observeForever(new RechargeRepoImp$13(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<String>> payOrderByUnion(@Nullable String billId, @Nullable String gameId) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<RechargePayOrderByUnionProto> source = protoExecutor.execute(new RechargePayOrderByUnionProto(billId, gameId));
        // RechargeRepoImp$12 posts the order info string as data.
        source.observeForever(new RechargeRepoImp$12(this, source, r));
        return r;
    }

    @Override
    public Observable<GLResult<String>> closeEpayPswFree(@Nullable String pToken) {
        // The mapped GLResult has no payload, because createClosePswFreeResult uses the
        // one-argument constructor.
        return protoExecutor.rxExecute(new RechargePwdFreeColseProto(pToken)).map(RechargeRepoImp::toClosePswFreeResult);
    }

    @Override
    public LiveData<GLResult> lockGame(String gameId, String serverId, String roleId, String cityName, int account) {
        MutableLiveData r = new MutableLiveData<>();
        // account is an int passed through with cityName; RechargeRepoImp$17 posts the status
        // only, so callers get no payload even on success.
        LiveData<GameLockActionProto> source = protoExecutor.execute(new GameLockActionProto(gameId, serverId, roleId, cityName, account));
        source.observeForever(new RechargeRepoImp$17(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<GameLockQueryResult>> queryGameLockStatus(String gameId, String serverId, String roleId, String lockId) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<GameLockQueryProto> source = protoExecutor.execute(new GameLockQueryProto(gameId, serverId, roleId, lockId));
        // RechargeRepoImp$16 posts the proto's query result as data.
        source.observeForever(new RechargeRepoImp$16(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult> offlineRole(String gameId, String serverId, String roleId, String clientMsg) {
        MutableLiveData r = new MutableLiveData<>();
        LiveData<KickRolesProto> source = protoExecutor.execute(new KickRolesProto(gameId, serverId, roleId, clientMsg));
        // clientMsg goes to the proto unchanged; RechargeRepoImp$18 posts the status only.
        source.observeForever(new RechargeRepoImp$18(this, source, r));
        return r;
    }

    @Override
    public Observable<GLResult<RechargePayRule>> getRechargePayRule(String gameId, @Nullable String channelId, @Nullable String cId, @Nullable String pToken) {
        // Observable form mapped by toPayRuleResult; gameId is not marked nullable, unlike the
        // channel and token arguments.
        return protoExecutor.rxExecute(new RechargePayRuleProto(gameId, channelId, cId, pToken)).map(RechargeRepoImp::toPayRuleResult);
    }

    @Override
    public LiveData<GLResult<Boolean>> SendVerificationCode(String phone,@Nullable String pToken, String signature) {
        MutableLiveData r = new MutableLiveData<>();
        // RechargeRepoImp$15 posts the proto's isSuccess flag as Boolean data next to the result
        // status.
        LiveData<SendVerificationCodeProto> source = protoExecutor.execute(new SendVerificationCodeProto(phone, pToken, signature));
        source.observeForever(new RechargeRepoImp$15(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<VerifyBindPhoneResult>> verifyBindPhone(String phone, String code,@Nullable String channel, @VerifyBindPhoneProto.ServiceType int serviceType) {
        MutableLiveData r = new MutableLiveData<>();
        // Passes null as the last argument; the five-argument overload passes billId there
        // instead, and both register RechargeRepoImp$14.
        LiveData<VerifyBindPhoneProto> source = protoExecutor.execute(new VerifyBindPhoneProto(phone, code, channel, serviceType, null));
        source.observeForever(new RechargeRepoImp$14(this, source, r));
        return r;
    }

    @Override
    public LiveData<GLResult<VerifyBindPhoneResult>> verifyBindPhone(@Nullable String phone, @Nullable String code, @Nullable String pToken, @VerifyBindPhoneProto.ServiceType int serviceType, @Nullable String billId) {
        MutableLiveData r = new MutableLiveData<>();
        // The third proto argument is pToken here but channel in the four-argument overload.
        LiveData<VerifyBindPhoneProto> source = protoExecutor.execute(new VerifyBindPhoneProto(phone, code, pToken, serviceType, billId));
        source.observeForever(new RechargeRepoImp$14(this, source, r));
        return r;
    }

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is, with
        // no ClassCastException or wrapping. At a throw rethrow(t) call site T is inferred as
        // RuntimeException, so callers need no throws clause, and the RuntimeException return
        // type, never actually produced, lets the throw statement compile and mark that path as
        // ending.
        throw (T) thrown;
    }
}
