/*
 * Sends OAuth and third-party account requests for WeChat, QQ and creator authorizations by
 * building one proto object per call and handing it to the protoExecutor inherited from
 * UserRepoImp. Observable methods return the rxExecute pipeline, often mapped down to one value.
 * Block methods call executeSynchronous and return null when input is empty or the server reports
 * failure. Every method except the constructor, and each lambda or anonymous mapping function,
 * first passes its arguments and their types to PatchProxy.proxy and returns that result instead
 * of its own body when isSupported is true.
 */
package com.netease.gl.serviceoauth.repo;

import android.text.TextUtils;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceoauth.model.ThirdAccountList;
import com.netease.gl.serviceoauth.model.ThirdAuthInfo;
import com.netease.gl.serviceoauth.model.ThirdExtInfo;
import com.netease.gl.serviceoauth.model.WeChatUserInfo;
import com.netease.gl.serviceoauth.proto.BindWeChatProto;
import com.netease.gl.serviceoauth.proto.ExchangeUniTicketByUrsTokenProto;
import com.netease.gl.serviceoauth.proto.GetBindWeChatInfoProto;
import com.netease.gl.serviceoauth.proto.OAuthAppInfoProto;
import com.netease.gl.serviceoauth.proto.OAuthAuthorizeProto;
import com.netease.gl.serviceoauth.proto.UnBindWeChatProto;
import com.netease.gl.serviceoauth.proto.third.BindQQAuthProto;
import com.netease.gl.serviceoauth.proto.third.BindWeChatAuthProto;
import com.netease.gl.serviceoauth.proto.third.CheckQQAuthProto;
import com.netease.gl.serviceoauth.proto.third.GetCreatorAuthListProto;
import com.netease.gl.serviceoauth.proto.third.ThirdAuthCodeProto;
import com.netease.gl.serviceoauth.proto.third.ThirdBindListProto;
import com.netease.gl.serviceoauth.proto.third.UnbindThirdAuthProto;
import com.netease.gl.serviceoauth.proto.third.WeChatOauthProto;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * OAuth and third-party account calls built on the protoExecutor inherited from UserRepoImp.
 * Methods returning Observable hand back the request pipeline. Methods ending in Block run the request
 * synchronously on the calling thread, so keep them off the main thread.
 */
@NeteaseJ2CProtect
public class OAuthRepoImp extends UserRepoImp implements OAuthRepo {
    /**
     * Static hook passed to the PatchProxy.proxy calls in this class and its lambdas; each
     * anonymous Function below declares its own field of the same name, which shadows this one
     * inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passes the existing repo and the repos holder straight to UserRepoImp; this class has no
     * instance fields of its own to set up.
     */
    public OAuthRepoImp(UserRepoImp other, UserRepos repos) {
        super(other, repos);
    }

    @Override
    public Observable<OAuthAppInfoProto> getOpenAuthAppInfo(final String clientId) {
        // When PatchProxy reports isSupported, its result replaces the whole method and no request
        // is made; otherwise the normal body below runs. The same guard opens each method here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clientId}, this, changeQuickRedirect, false, 117739, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Emits the executed proto itself, unmapped, so subscribers read both the app info and the
        // result status from it.
        return protoExecutor.rxExecute(new OAuthAppInfoProto(clientId));
    }

    @Override
    public Observable<OAuthAuthorizeProto> openAuthorize(final String clientId, final String scope) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clientId, scope}, this, changeQuickRedirect, false, 117740, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Like getOpenAuthAppInfo, the proto is emitted unmapped and scope is forwarded as given,
        // without validation.
        return protoExecutor.rxExecute(new OAuthAuthorizeProto(clientId, scope));
    }

    @Override
    public Observable<String> exchangeUniTicketByUrsToken(String ursToken, String clientId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ursToken, clientId}, this, changeQuickRedirect, false, 117753, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new ExchangeUniTicketByUrsTokenProto(ursToken, clientId))
                .map(protoResult -> {
                    // A lambda has no enclosing instance here, so the guard passes a null target
                    // with the static flag set to true, unlike the instance-method guards.
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoResult}, null, changeQuickRedirect, true, 117754, new Class[]{ExchangeUniTicketByUrsTokenProto.class}, String.class);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                    // A ticket is passed on only when the response exists, reports success, and
                    // carries a non-empty ticket. Any other case yields "", so callers cannot
                    // tell a failed exchange from an empty ticket.
                    if (protoResult != null && protoResult.getResult().isSuccess() && !TextUtils.isEmpty(protoResult.getTicket())) {
                        return protoResult.getTicket();
                    }
                    return "";
                });
    }

    @Override
    public Observable<GLResult<CreatorThirdAuthInfo>> authCode(final String code, final long uid, final String authType) {
        // uid is boxed into a Long for the argument array, while Long.TYPE records its primitive
        // type in the signature handed to the proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code, new Long(uid), authType}, this, changeQuickRedirect, false, 117752, new Class[]{String.class, Long.TYPE, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The mapping never checks success: it pairs the proto's status with its auth info, so a
        // failed call still emits a GLResult and callers must inspect its status.
        return protoExecutor.rxExecute(new ThirdAuthCodeProto(code, uid, authType))
                .map(new Function() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Typed overload that holds the real mapping; it carries its own guard,
                    // separate from the Object overload's.
                    public GLResult<CreatorThirdAuthInfo> apply(ThirdAuthCodeProto protoResult) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{protoResult}, this, changeQuickRedirect, false, 117760, new Class[]{ThirdAuthCodeProto.class}, GLResult.class);
                        if (proxyResult.isSupported) {
                            return (GLResult) proxyResult.result;
                        }
                        return new GLResult<>(protoResult.getResult(), protoResult.getAuthInfo());
                    }

                    @Override
                    public Object apply(Object o) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117761, new Class[]{Object.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return apply((ThirdAuthCodeProto) o);
                    }
                });
    }

    @Override
    public Observable<GLProtoResult> bindWeChat(final String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 117741, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Only the status object is emitted; this mapping does not turn a failed status into an
        // error, so subscribers must check isSuccess.
        return protoExecutor.rxExecute(new BindWeChatProto(code))
                .map(GLBaseProto::getResult);
    }

    @Override
    public Observable<Boolean> unbindWeChat() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117742, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new UnBindWeChatProto())
                .map(unBindWeChatProto -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unBindWeChatProto}, null, changeQuickRedirect, true, 117757, new Class[]{UnBindWeChatProto.class}, Boolean.class);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    }
                    // Collapses the status to a Boolean, so every non-success outcome becomes
                    // false.
                    return Boolean.valueOf(unBindWeChatProto.getResult().isSuccess());
                });
    }

    @Override
    public Observable<WeChatUserInfo> getBindWeChatInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117743, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Emits whatever getWeChatUserInfo returns without checking the status; under RxJava 2 a
        // null there makes map signal a NullPointerException instead of emitting.
        return protoExecutor.rxExecute(new GetBindWeChatInfoProto())
                .map(GetBindWeChatInfoProto::getWeChatUserInfo);
    }

    @Override
    public ThirdAuthInfo thirdAuthWeChatBlock(String authCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authCode}, this, changeQuickRedirect, false, 117746, new Class[]{String.class}, ThirdAuthInfo.class);
        if (result.isSupported) {
            return (ThirdAuthInfo) result.result;
        }
        // A null or empty code returns null without any request, so callers see the same null for
        // missing input and for a failed check.
        if (TextUtils.isEmpty(authCode)) {
            return null;
        }
        // executeSynchronous blocks the calling thread until the response arrives; the auth info
        // is returned only when the result reports success.
        WeChatOauthProto proto = protoExecutor.executeSynchronous(new WeChatOauthProto(authCode));
        return proto.getResult().isSuccess() ? proto.getThirdAuthInfo() : null;
    }

    @Override
    public ThirdExtInfo thirdBindWeChatBlock(GLAuth.Authed shortAuth, String longAuthCode, String creatorGuid, String ursAccessToken) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shortAuth, longAuthCode, creatorGuid, ursAccessToken}, this, changeQuickRedirect, false, 117747, new Class[]{GLAuth.Authed.class, String.class, String.class, String.class}, ThirdExtInfo.class);
        if (result.isSupported) {
            return (ThirdExtInfo) result.result;
        }
        // The long auth code and the creator guid are both required; shortAuth is not checked here
        // and is forwarded as given.
        if (TextUtils.isEmpty(longAuthCode) || TextUtils.isEmpty(creatorGuid)) {
            return null;
        }
        // A missing URS access token also ends the call with null before any request, so a null
        // return alone does not say which input was absent.
        if (TextUtils.isEmpty(ursAccessToken)) {
            return null;
        }
        BindWeChatAuthProto proto = protoExecutor.executeSynchronous(new BindWeChatAuthProto(shortAuth, longAuthCode, creatorGuid, ursAccessToken));
        // On a failed status the bind info is dropped and null returned.
        return proto.getResult().isSuccess() ? proto.getThirdExtInfo() : null;
    }

    @Override
    public Observable<List<CreatorThirdAuthInfo>> getCreatorAuthList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117751, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetCreatorAuthListProto())
                .map(new Function() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object apply(Object o) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 117759, new Class[]{Object.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return apply((GetCreatorAuthListProto) o);
                    }

                    public List<CreatorThirdAuthInfo> apply(GetCreatorAuthListProto getCreatorAuthListProto) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{getCreatorAuthListProto}, this, changeQuickRedirect, false, 117758, new Class[]{GetCreatorAuthListProto.class}, List.class);
                        if (proxyResult.isSupported) {
                            return (List) proxyResult.result;
                        }
                        // The list is returned without checking the status, unlike
                        // getCreatorAuthListBlock, which returns null on failure.
                        return getCreatorAuthListProto.getCreatorThirdAuthList();
                    }
                });
    }

    @Override
    public List<CreatorThirdAuthInfo> getCreatorAuthListBlock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117750, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Blocks the calling thread for the same request that getCreatorAuthList sends
        // asynchronously.
        GetCreatorAuthListProto proto = protoExecutor.executeSynchronous(new GetCreatorAuthListProto());
        // null marks a failed request, which keeps it apart from an empty list returned on
        // success.
        return proto.getResult().isSuccess() ? proto.getCreatorThirdAuthList() : null;
    }

    @Override
    public Observable<ThirdAccountList> rxThirdBindList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117749, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new ThirdBindListProto())
                .map(getThirdBindListProto -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{getThirdBindListProto}, null, changeQuickRedirect, true, 117755, new Class[]{ThirdBindListProto.class}, ThirdAccountList.class);
                    if (proxyResult.isSupported) {
                        return (ThirdAccountList) proxyResult.result;
                    }
                    // A failed status and a null list both lead to a freshly built empty
                    // ThirdAccountList, so the unpatched path never emits null and subscribers
                    // cannot tell failure from having no bound accounts.
                    ThirdAccountList thirdAccountList = getThirdBindListProto.getResult().isSuccess() ? getThirdBindListProto.getThirdAccountList() : null;
                    if (thirdAccountList == null) {
                        thirdAccountList = new ThirdAccountList();
                    }
                    return thirdAccountList;
                });
    }

    @Override
    public Observable<String> rxThirdUnbindAuth(String thirdId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{thirdId}, this, changeQuickRedirect, false, 117748, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // An empty id emits a single "" without any request; the mapping below also emits "" on
        // failure, so "" means nothing was unbound.
        if (TextUtils.isEmpty(thirdId)) {
            return Observable.just("");
        }
        return protoExecutor.rxExecute(new UnbindThirdAuthProto(thirdId))
                .map(unbindThirdAuthProto -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{unbindThirdAuthProto}, null, changeQuickRedirect, true, 117756, new Class[]{UnbindThirdAuthProto.class}, String.class);
                    if (proxyResult.isSupported) {
                        return (String) proxyResult.result;
                    }
                    // On success the uid carried in the response is emitted; any other status
                    // gives "".
                    return unbindThirdAuthProto.getResult().isSuccess() ? unbindThirdAuthProto.getUid() : "";
                });
    }

    @Override
    public ThirdAuthInfo thirdAuthQQBlock(String authCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authCode}, this, changeQuickRedirect, false, 117744, new Class[]{String.class}, ThirdAuthInfo.class);
        if (result.isSupported) {
            return (ThirdAuthInfo) result.result;
        }
        // Same contract as thirdAuthWeChatBlock: an empty code gives null with no request.
        if (TextUtils.isEmpty(authCode)) {
            return null;
        }
        // Runs the QQ check synchronously and keeps its auth info only on success.
        CheckQQAuthProto proto = protoExecutor.executeSynchronous(new CheckQQAuthProto(authCode));
        return proto.getResult().isSuccess() ? proto.getThirdAuthInfo() : null;
    }

    @Override
    public ThirdExtInfo thirdBindQQBlock(GLAuth.Authed authed, String authCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authed, authCode}, this, changeQuickRedirect, false, 117745, new Class[]{GLAuth.Authed.class, String.class}, ThirdExtInfo.class);
        if (result.isSupported) {
            return (ThirdExtInfo) result.result;
        }
        // Only the code is validated; authed is forwarded unchecked, unlike the WeChat bind, which
        // also requires a creator guid and a token.
        if (TextUtils.isEmpty(authCode)) {
            return null;
        }
        BindQQAuthProto proto = protoExecutor.executeSynchronous(new BindQQAuthProto(authed, authCode));
        // A failed bind yields null, matching the other Block methods, so callers must null-check
        // every result.
        return proto.getResult().isSuccess() ? proto.getThirdExtInfo() : null;
    }
}
