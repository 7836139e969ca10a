package com.netease.gl.servicewallet.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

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
import com.netease.gl.servicewallet.proto.GetEcardPublicKeyProto;
import com.netease.gl.servicewallet.proto.QueryBalanceProto;
import com.netease.gl.servicewallet.proto.QueryCbgWalletBalanceProto;
import com.netease.gl.servicewallet.proto.RechargeGetEcardCashierProto;
import com.netease.gl.servicewallet.proto.RechargePayRuleProto;
import com.netease.gl.servicewallet.proto.RechargePwdFreeColseProto;
import com.netease.gl.servicewallet.proto.RechargePwdFreeInfoProto;
import com.netease.gl.servicewallet.proto.VerifyBindPhoneProto;

import java.util.List;

/**
 * Wallet recharge repository. The overridden methods are native, so their bodies are not in Java.
 * The static to*Result helpers turn a finished proto into a GLResult.
 */
@NeteaseJ2CProtect
public class RechargeRepoImp extends UserRepoImp implements RechargeRepo{

    /**
     * This is the Robust patch hook. When a patch is installed for a method, PatchProxy reports
     * isSupported and its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor adds no state of its own; both arguments are handed to UserRepoImp.
     */
    public RechargeRepoImp(UserRepoImp userRepoService, UserRepos userRepos) {
        super(userRepoService, userRepos);
    }

    /**
     * Converts a wallet-balance proto. A throwable from the conversion, checked or not, reaches
     * the caller unchanged, so callers do not have to catch Exception.
     */
    public static GLResult toCbgWalletInfoResult(QueryCbgWalletBalanceProto proto) {
        try {
            return createCbgWalletInfoResult(proto);
        } catch (Throwable throwable) {
            // rethrow never returns normally. The throw keyword is here only so the compiler sees
            // that this path ends.
            throw rethrow(throwable);
        }
    }

    /**
     * Wraps the proto's pay rule. Failures propagate the same way as in toCbgWalletInfoResult.
     */
    public static GLResult toPayRuleResult(RechargePayRuleProto proto) {
        try {
            return createPayRuleResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wraps the password-free info. Failures propagate the same way as in toCbgWalletInfoResult.
     */
    public static GLResult toPswFreeInfoResult(RechargePwdFreeInfoProto proto) {
        try {
            return createPswFreeInfoResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wraps the cashier result. Failures propagate the same way as in toCbgWalletInfoResult.
     */
    public static GLResult toEpayCashierResult(RechargeGetEcardCashierProto proto) {
        try {
            return createEpayCashierResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Produces a result code with no data payload.
     */
    public static GLResult toClosePswFreeResult(RechargePwdFreeColseProto proto) {
        try {
            return createClosePswFreeResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wraps the public key. Failures propagate the same way as in toCbgWalletInfoResult.
     */
    public static GLResult toEcardPublicKeyResult(GetEcardPublicKeyProto proto) {
        try {
            return createEcardPublicKeyResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Wraps the balance result. Failures propagate the same way as in toCbgWalletInfoResult.
     */
    public static GLResult toQueryBalanceResult(QueryBalanceProto proto) {
        try {
            return createQueryBalanceResult(proto);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The patch check runs before proto is used, so a patch may handle a null proto. Without a
     * patch, a null proto throws NullPointerException here.
     */
    private static GLResult createClosePswFreeResult(RechargePwdFreeColseProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125649, new Class[]{RechargePwdFreeColseProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        // Only the result code is kept; the GLResult data is absent.
        return new GLResult(proto.getResult());
    }

    /**
     * The key is read through the class, and only the result code is taken from the proto
     * instance.
     */
    private static GLResult createEcardPublicKeyResult(GetEcardPublicKeyProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125655, new Class[]{GetEcardPublicKeyProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), GetEcardPublicKeyProto.getPublicKey());
    }

    /**
     * Without a patch, a null proto throws NullPointerException when getResult is called.
     */
    private static GLResult createPswFreeInfoResult(RechargePwdFreeInfoProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125650, new Class[]{RechargePwdFreeInfoProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getPswFreeInfo());
    }

    /**
     * Without a patch, a null proto throws NullPointerException when getResult is called.
     */
    private static GLResult createPayRuleResult(RechargePayRuleProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125651, new Class[]{RechargePayRuleProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getPayRule());
    }

    /**
     * Without a patch, a null proto throws NullPointerException when getResult is called.
     */
    private static GLResult createQueryBalanceResult(QueryBalanceProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125654, new Class[]{QueryBalanceProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getQueryBalanceProtoResult());
    }

    /**
     * Without a patch, a null proto throws NullPointerException when getResult is called.
     */
    private static GLResult createCbgWalletInfoResult(QueryCbgWalletBalanceProto proto) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 125653, new Class[]{QueryCbgWalletBalanceProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult(proto.getResult(), proto.getWalletInfoResult());
    }

    /**
     * Without a patch, a null proto throws NullPointerException when getResult is called.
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
    public native LiveData<GLResult<QueryBalanceProtoResult>> queryBalance(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId);

    @Override
    public native Observable<GLResult<QueryBalanceProtoResult>> queryBalanceObservable(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId);

    @Override
    public native Observable<GLResult<CbgWalletInfoResult>> queryCbgWalletInfo(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId, int militaryPort, @Nullable String militaryChannel);


    @Override
    public native Observable<GLResult<RechargeEpayEntity>> queryEpayCashier(@Nullable String gameId, @Nullable String serverId);

    @Override
    public native Observable<GLResult<RechargePswFreeInfo>> getEpayPswFreeInfo();

    @Override
    public native LiveData<GLResult<QueryHistoryProtoResult>> queryHistory(@Nullable String gameId, @Nullable String serverId, @Nullable String roleId);

    @Override
    public native LiveData<GLResult<List<GetSpecPointGameListProtoResult.Item>>> getSpecPointGameList();

    @Override
    public native LiveData<GLResult<String>> getGenerateOrderUrl(@Nullable String gameId, @Nullable String channel, @Nullable String cid, int amount, int payType, @Nullable String pToken);

    /**
     * Create-order overload that takes a pay type, bank code and the password-free and
     * account-first flags.
     */
    @Override
    public native LiveData<GLResult<RechargeCreateOrderResult>> createOrder(@Nullable String gameId, @Nullable String channel, @Nullable String cid, int amount, int payType, String bankCode, boolean payPswFree, boolean accountPayFirst, @Nullable String pToken, @Nullable String signature);

    /**
     * Create-order overload that takes a currency symbol and a list of point data instead of a pay
     * type.
     */
    @Override
    public native LiveData<GLResult<RechargeCreateOrderResult>> createOrder(@Nullable String gameId, @Nullable String channel, @Nullable String cid, int amount, @Nullable String currencySymbol, List<RechargePointData> pointDataList, @Nullable String appName, @Nullable String pToken);

    @Override
    public native LiveData<GLResult<String>> getOrderByQrCodeUrl(@Nullable String gameId, @Nullable String channel, @Nullable String cid, @Nullable String pToken);

    @Override
    public native LiveData<GLResult<RechargeCreateOrderResult>> createOrderByQrCode(@Nullable String qrCodeToken, @Nullable String gameId, @Nullable String channel, @Nullable String cid, boolean payPswFree, boolean accountPayFirst, @Nullable String pToken);

    /**
     * The LiveData form of the public-key request. getEcardPublicKeyObservable returns the same
     * data as an Observable.
     */
    @Override
    public native LiveData<GLResult<String>> getEcardPublicKey();

    @Override
    public native Observable<GLResult<String>> getEcardPublicKeyObservable();

    @Override
    public native LiveData<GLResult<EpayOrderResult>> payOrderByEpayV2(@Nullable String billId, @Nullable String gameId, @Nullable String channel, @Nullable String cid, @Nullable String payPassword, @Nullable Integer payChannel, @Nullable String bankCode, @Nullable String payNumber);

    @Override
    public native LiveData<GLResult<String>> payOrderByAlipay(@Nullable String billId, @Nullable String gameId, int payChannel);

    @Override
    public native LiveData<GLResult<String>> payOrderByWX(@Nullable String billId, @Nullable String gameId, int payChannel, @Nullable String bankCode);

    @Override
    public native LiveData<GLResult<String>> payOrderByUnion(@Nullable String billId, @Nullable String gameId);

    @Override
    public native Observable<GLResult<String>> closeEpayPswFree(@Nullable String pToken);

    @Override
    public native LiveData<GLResult> lockGame(String gameId, String serverId, String roleId, String cityName, int account);

    @Override
    public native LiveData<GLResult<GameLockQueryResult>> queryGameLockStatus(String gameId, String serverId, String roleId, String lockId);

    @Override
    public native LiveData<GLResult> offlineRole(String gameId, String serverId, String roleId, String clientMsg);

    @Override
    public native Observable<GLResult<RechargePayRule>> getRechargePayRule(String gameId, @Nullable String channelId, @Nullable String cId, @Nullable String pToken);

    @Override
    public native LiveData<GLResult<Boolean>> SendVerificationCode(String phone,@Nullable String pToken, String signature);

    /**
     * Two verifyBindPhone overloads exist. This one takes a channel, and the next one takes a
     * pToken and billId.
     */
    @Override
    public native LiveData<GLResult<VerifyBindPhoneResult>> verifyBindPhone(String phone, String code,@Nullable String channel, @VerifyBindPhoneProto.ServiceType int serviceType);

    @Override
    public native LiveData<GLResult<VerifyBindPhoneResult>> verifyBindPhone(@Nullable String phone, @Nullable String code, @Nullable String pToken, @VerifyBindPhoneProto.ServiceType int serviceType, @Nullable String billId);

    // Throws any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it cannot fail. The original throwable is thrown
        // as-is, with its own stack trace.
        throw (T) thrown;
    }
}
