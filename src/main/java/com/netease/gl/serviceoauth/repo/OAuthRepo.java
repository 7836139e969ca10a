package com.netease.gl.serviceoauth.repo;

import be.m_2;

import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo;
import com.netease.gl.servicenet.executor.UserExecuteRepo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceoauth.model.ThirdAccountList;
import com.netease.gl.serviceoauth.model.ThirdAuthInfo;
import com.netease.gl.serviceoauth.model.ThirdExtInfo;
import com.netease.gl.serviceoauth.model.WeChatUserInfo;
import com.netease.gl.serviceoauth.proto.OAuthAppInfoProto;
import com.netease.gl.serviceoauth.proto.OAuthAuthorizeProto;

import java.util.List;

public interface OAuthRepo extends UserExecuteRepo {
    ThirdAuthInfo thirdAuthQQBlock(String code);
    ThirdAuthInfo thirdAuthWeChatBlock(String code);
    ThirdExtInfo thirdBindQQBlock(GLAuth.Authed token, String code);
    ThirdExtInfo thirdBindWeChatBlock(GLAuth.Authed token, String code, String unionId, String appId);

    m_2<ThirdAccountList> rxThirdBindList();
    m_2<String> rxThirdUnbindAuth(String thirdType);

    m_2<Boolean> unbindWeChat();

    /**
     * 获取微信用户信息
     */
    m_2<WeChatUserInfo> getBindWeChatInfo();

    /**
     * 绑定微信
     */
    m_2<GLProtoResult> bindWeChat(String code);

    m_2<GLResult<CreatorThirdAuthInfo>> authCode(String appId, long timestamp, String nonce);

    m_2<String> exchangeUniTicketByUrsToken(String uniToken, String appId);

    m_2<OAuthAppInfoProto> getOpenAuthAppInfo(String appId);

    m_2<OAuthAuthorizeProto> openAuthorize(String appId, String state);

    m_2<List<CreatorThirdAuthInfo>> getCreatorAuthList();

    List<CreatorThirdAuthInfo> getCreatorAuthListBlock();


}
