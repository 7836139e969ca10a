/*
 * Defines third-party account operations: QQ and WeChat login and binding, listing and unbinding
 * linked accounts, WeChat profile lookup, open-platform app authorization and creator auth data.
 * Methods ending in Block return their result directly instead of through an Observable. The
 * others return RxJava Observables.
 */
package com.netease.gl.serviceoauth.repo;

import io.reactivex.Observable;

import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceoauth.model.ThirdAccountList;
import com.netease.gl.serviceoauth.model.ThirdAuthInfo;
import com.netease.gl.serviceoauth.model.ThirdExtInfo;
import com.netease.gl.serviceoauth.model.WeChatUserInfo;
import com.netease.gl.serviceoauth.proto.OAuthAppInfoProto;
import com.netease.gl.serviceoauth.proto.OAuthAuthorizeProto;

import java.util.List;

public interface OAuthRepo extends UserRepo {
    ThirdAuthInfo thirdAuthQQBlock(String code);
    ThirdAuthInfo thirdAuthWeChatBlock(String code);
    /**
     * The binding methods take an authenticated token, while the auth methods above take only the
     * third-party code.
     */
    ThirdExtInfo thirdBindQQBlock(GLAuth.Authed token, String code);
    ThirdExtInfo thirdBindWeChatBlock(GLAuth.Authed token, String code, String unionId, String appId);

    Observable<ThirdAccountList> rxThirdBindList();
    Observable<String> rxThirdUnbindAuth(String thirdType);

    Observable<Boolean> unbindWeChat();

    /**
     * 获取微信用户信息
     */
    Observable<WeChatUserInfo> getBindWeChatInfo();

    /**
     * 绑定微信
     */
    Observable<GLProtoResult> bindWeChat(String code);

    Observable<GLResult<CreatorThirdAuthInfo>> authCode(String appId, long timestamp, String nonce);

    Observable<String> exchangeUniTicketByUrsToken(String uniToken, String appId);

    /**
     * These two emit the request objects themselves. Callers read getAppInfo or getOAuthResult
     * from them, and both getters can return null.
     */
    Observable<OAuthAppInfoProto> getOpenAuthAppInfo(String appId);

    Observable<OAuthAuthorizeProto> openAuthorize(String appId, String state);

    Observable<List<CreatorThirdAuthInfo>> getCreatorAuthList();

    List<CreatorThirdAuthInfo> getCreatorAuthListBlock();


}
